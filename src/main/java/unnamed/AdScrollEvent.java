/*
 * Carries a single direction flag, set when the event is created.
 */
package unnamed;

/**
 * The list scrolled one ad height: down (true) or up (false).
 */
public class AdScrollEvent {
    public boolean scrollDown;

    public AdScrollEvent(boolean scrollDown) {
        this.scrollDown = scrollDown;
    }
}
