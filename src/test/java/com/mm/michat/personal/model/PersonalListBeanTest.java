/*
 * Feeds JSON strings to PersonalListBean.parseJsonData and checks the fields filled from "result",
 * the menu lists filled from "data", a Parcel round trip of the result, and the inputs that yield
 * null. MENUS is the shared "data" block: one box menu, one line menu, a null lineone and an empty
 * linetwo.
 */
package com.mm.michat.personal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalListBeanTest {

    private static final String MENUS = "\"data\":{\"boxmenu\":[{\"name\":\"钱包\",\"url\":\"in://wallet\",\"line\":\"1\"}],"
            + "\"linemenu\":[{\"name\":\"设置\",\"right_name\":\"去设置\"}],\"lineone\":null,\"linetwo\":[]}";

    @Test
    public void resultAndMenusFillTheFieldsTheyName() {
        // usernum arrives as the number 880001 and comes back as the string "880001";
        // color_set_text is null and soundprice is absent.
        PersonalListBean me = PersonalListBean.parseJsonData("{\"errno\":0," + MENUS + ",\"result\":{"
                + "\"usernum\":880001,\"nickname\":\"小满\",\"voice_set_text\":\"语音\",\"color_set_text\":null,"
                + "\"friend_num\":\"3\",\"authentication_img\":\"http://h/a.png\",\"authenjumpurl\":\"in://authen\","
                + "\"shop_url14\":\"http://h/set\",\"vipInfo\":{\"yellow\":\"1\",\"red\":\"0\"},"
                + "\"carousel_info\":{\"height\":120,\"content\":[{\"img_url\":\"http://h/c.png\",\"jump_url\":\"http://h/c\"}]}}}");
        assertEquals("880001", me.usernum);
        assertEquals("小满", me.nickname);
        assertEquals("语音", me.voicehinttext);
        // A null color_set_text gives "#999999" rather than null.
        assertEquals("#999999", me.colorhinttext);
        // An absent soundprice gives "" rather than null.
        assertEquals("", me.soundprice);
        assertEquals("3", me.friendNum);
        assertEquals("http://h/a.png", me.authenticationImg);
        assertEquals("in://authen", me.authenjumpurl);
        assertEquals("http://h/set", me.shop_url14);
        assertEquals("1", me.vipInfo.yellow);
        assertEquals("0", me.vipInfo.red);
        assertEquals(120, me.carouselInfo.height);
        assertEquals("http://h/c", me.carouselInfo.carouselContentList.get(0).carouselUrl);
        assertEquals("钱包", me.boxmenu.get(0).name);
        assertEquals("去设置", me.linemenu.get(0).right_name);
        assertNull(me.lineone);
        assertEquals(0, me.linetwo.size());
        // Besides the parsed list, linemenujson keeps the linemenu array as its raw JSON text.
        assertEquals("[{\"name\":\"设置\",\"right_name\":\"去设置\"}]", me.linemenujson);
    }

    @Test
    public void aParsedProfileWithMenusGoesThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        // Here usernum is sent as the string "1", while the first test sends a number.
        PersonalListBean.parseJsonData("{\"errno\":0," + MENUS + ",\"result\":{\"usernum\":\"1\"}}").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PersonalListBean me = PersonalListBean.CREATOR.createFromParcel(parcel);
        assertEquals("钱包", me.boxmenu.get(0).name);
        assertEquals("去设置", me.linemenu.get(0).right_name);
        assertEquals("1", me.usernum);
    }

    @Test
    public void aResponseWithoutTheMenusGivesNull() {
        // A "data" block holding only boxmenu gives null rather than a partly filled bean, and so
        // does text that is not JSON.
        assertNull(PersonalListBean.parseJsonData("{\"errno\":0,\"data\":{\"boxmenu\":[]},\"result\":{\"usernum\":\"1\"}}"));
        assertNull(PersonalListBean.parseJsonData("not json"));
    }
}
