/*
 * Event carrying a young-mode value that stays fixed after creation.
 */
package unnamed;

/**
 * 青少年模式 turned on ("1") or off.
 */
public class YoungModeEvent {
    private String mode;

    public YoungModeEvent(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
