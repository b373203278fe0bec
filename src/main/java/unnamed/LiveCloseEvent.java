/*
 * Event carrying which room to close and the close type taken from LiveConstants.
 */
package unnamed;

import com.mm.michat.liveroom.constants.LiveConstants;

/**
 * Closes the live take-two session; roomId null means whatever room is open.
 */
public class LiveCloseEvent {
    public String roomId;
    /**
     * Passed through unchanged; this class does not read it.
     */
    public LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type;

    public LiveCloseEvent(String roomId, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type) {
        this.roomId = roomId;
        this.type = type;
    }
}
