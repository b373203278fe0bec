/*
 * Immutable event holding the IM login status code, set once at construction.
 */
package unnamed;

/**
 * IM login state; status 0 means logged in.
 */
public class LoginStatusEvent {
    private int status;

    public LoginStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
