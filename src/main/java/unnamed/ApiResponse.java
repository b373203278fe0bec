/*
 * Gson fills the package-private fields from each reply. isSuccess tests only errno, so a reply
 * without errno counts as a success.
 */
package unnamed;

import com.google.gson.JsonElement;

/**
 * 服务器的统一回复：errno（0 为成功）、content（提示文字）、data 和 result
 */
public class ApiResponse {
    int errno;
    String content;
    JsonElement data;
    JsonElement result;

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public JsonElement getData() {
        return data;
    }

    public JsonElement getResult() {
        return result;
    }
}
