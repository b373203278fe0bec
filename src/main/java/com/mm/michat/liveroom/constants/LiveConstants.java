/*
 * Groups constants for the live features; so far it holds only the close-reason enum.
 */
package com.mm.michat.liveroom.constants;

/**
 * 直播相关常量
 */
public class LiveConstants {

    /**
     * Why a live take-two session closes. BACKGROUND: another screen (e.g. a location error
     * dialog) sends it to the background.
     */
    public enum ENUM_LIVE_TAKE_TWO_CLOSE_TYPE {
        BACKGROUND
    }
}
