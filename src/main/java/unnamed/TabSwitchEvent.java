/*
 * Immutable event carrying the chosen tab's key string, fixed at construction.
 */
package unnamed;

/**
 * A bottom tab was selected by the user; position is the tab key ("first", "me" ...).
 */
public class TabSwitchEvent {
    private String position;

    public TabSwitchEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
