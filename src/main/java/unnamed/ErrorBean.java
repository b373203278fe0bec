/*
 * Plain data holder for a refusal message and a target url.
 */
package unnamed;

/**
 * 列表请求被拒绝时服务器给出的提示和跳转地址
 */
public class ErrorBean {
    public String message;
    public String gotourl;
}
