/*
 * Event with a read-only action string and a public price, which the red-envelope action uses.
 */
package unnamed;

/**
 * 直播特效: action "update_effects" asks for a mounts check, "send_envelopes_success" tells a red
 * envelope of price was sent.
 */
public class EffectsUpdateEvent {
    private String action;
    public int price;

    public EffectsUpdateEvent(String action, int price) {
        this.action = action;
        this.price = price;
    }

    public String getAction() {
        return action;
    }
}
