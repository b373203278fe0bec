/*
 * Immutable event wrapping one URI string, fixed when constructed and read through getUri.
 */
package unnamed;

/**
 * A URL that another app asked to open, handled by HomeActivity through UrlRouter.
 */
public class ThirdLaunchUrlEvent {
    private String uri;

    public ThirdLaunchUrlEvent(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
