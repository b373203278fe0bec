/*
 * Immutable event naming the reselected tab by its key string.
 */
package unnamed;

/**
 * Double tap on the current bottom tab; tab is its key.
 */
public class TabReselectEvent {
    private String tab;

    public TabReselectEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }
}
