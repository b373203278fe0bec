/*
 * Immutable event holding a tab key as a string, passed in once at construction.
 */
package unnamed;

/**
 * The visible home tab changed; position is its key, "no" while the home screen is paused.
 */
public class TabChangeEvent {
    private String position;

    public TabChangeEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
