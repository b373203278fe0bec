/*
 * Immutable event with a close flag and an optional url; url stays null when the one-argument
 * constructor is used.
 */
package unnamed;

/**
 * Closes the home session after a blocking server error; url, when given, is opened first.
 */
public class CloseHomeEvent {
    private boolean close;
    private String url;

    public CloseHomeEvent(boolean close) {
        this.close = close;
    }

    public CloseHomeEvent(boolean close, String url) {
        this.close = close;
        this.url = url;
    }

    public boolean isClose() {
        return close;
    }

    public String getUrl() {
        return url;
    }
}
