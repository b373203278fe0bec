/*
 * Holds the request method name; post() always hands back the one shared POST instance.
 */
package unnamed;

/**
 * 请求方式
 */
public class HttpMethod {
    private static final HttpMethod POST = new HttpMethod("POST");

    public final String name;

    private HttpMethod(String name) {
        this.name = name;
    }

    public static HttpMethod post() {
        return POST;
    }
}
