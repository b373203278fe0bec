/*
 * Parses a LiveListInfo from JSON, writes it to a Parcel and reads it back through CREATOR,
 * checking that each parsed field survives the trip and that header, absent from the JSON, comes
 * back null.
 */
package com.mm.michat.liveroom.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveListInfoTest {

    @Test
    public void parsedEntrySurvivesParcelRoundTrip() {
        LiveListInfo info = new Gson().fromJson("{\"usernum\":\"1001\",\"nick_name\":\"ann\",\"room_id\":\"r9\","
                + "\"look_num\":\"12\",\"hold_time\":30,\"start_time\":1700000000000,\"clear_mode\":\"1\"}", LiveListInfo.class);
        // Set after parsing, so the round trip is checked for a field the JSON does not supply.
        info.is_live = false;
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would begin reading at the end of what
        // was written.
        parcel.setDataPosition(0);
        LiveListInfo copy = LiveListInfo.CREATOR.createFromParcel(parcel);
        assertEquals("1001", copy.usernum);
        assertEquals("ann", copy.nick_name);
        assertEquals("r9", copy.room_id);
        assertEquals("12", copy.look_num);
        assertEquals(30, copy.hold_time);
        // 1700000000000 is larger than an int can hold, so this checks that start_time is written
        // and read as a long.
        assertEquals(1700000000000L, copy.start_time);
        assertEquals("1", copy.clear_mode);
        assertFalse(copy.is_live);
        assertNull(copy.header);
    }
}
