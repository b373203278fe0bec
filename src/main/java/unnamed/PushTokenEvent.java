/*
 * Immutable event carrying one push token string, set once in the constructor.
 */
package unnamed;

/**
 * A push token arrived from the push SDK.
 */
public class PushTokenEvent {
    private String token;

    public PushTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
