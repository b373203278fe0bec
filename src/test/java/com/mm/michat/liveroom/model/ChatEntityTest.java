/*
 * Checks that a plain Gson maps ChatEntity's short JSON keys onto its getters, including the
 * nested gift under "u" and the warning under "cc". It also checks that keys missing from the JSON
 * leave the fields at their initial values. No custom adapter is registered, so any key renaming
 * has to live on the entity classes themselves.
 */
package com.mm.michat.liveroom.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ChatEntityTest {

    @Test
    public void shortKeysFillTheMessageTheGiftAndTheWarning() {
        // The same short key can mean different fields at different levels: top-level "g" is the
        // nickname, while "g" inside "u" is the gift price.
        ChatEntity chat = new Gson().fromJson("{\"i\":\"http://h/1.png\",\"l\":\"20001\",\"n\":\"点单人\",\"k\":7,"
                + "\"m\":\"12\",\"o\":\"g1\",\"p\":\"30\",\"q\":\"跑车\",\"h\":\"10001\",\"g\":\"小满\",\"t\":\"880001\","
                + "\"j\":\"你好\",\"v\":3,\"msg_id\":99,\"a1\":\"http://h/car.svga\",\"w\":\"e1\",\"x\":\"1\",\"y\":\"铁粉\","
                + "\"z\":\"5\",\"c_is\":\"1\",\"c_room\":\"r9\","
                + "\"u\":{\"a2\":\"送出\",\"a\":\"http://h/gift.png\",\"b\":\"10002\",\"c\":2,\"d\":\"g7\",\"e\":\"玫瑰\","
                + "\"f\":\"1\",\"g\":520,\"a3\":\"enc\",\"a5\":10},"
                + "\"cc\":{\"cc1\":\"提示\",\"cc2\":\"#111111\",\"cc3\":\"请文明发言\",\"cc4\":\"#222222\",\"cc5\":\"知道了\","
                + "\"cc6\":\"#333333\",\"cc7\":\"#444444\"}}", ChatEntity.class);
        assertEquals("http://h/1.png", chat.getHeadurl());
        assertEquals("20001", chat.getPointid());
        assertEquals("点单人", chat.getPointnickname());
        assertEquals(7, chat.getType());
        assertEquals("12", chat.getUser_level());
        assertEquals("g1", chat.getGuard_id());
        assertEquals("30", chat.getGuard_days());
        assertEquals("跑车", chat.getMounts_name());
        assertEquals("10001", chat.getUserid());
        assertEquals("小满", chat.getNickname());
        assertEquals("880001", chat.getUsernum());
        assertEquals("你好", chat.getMsgContent());
        assertEquals(3, chat.getDan_dazzle());
        assertEquals(99, chat.getMsg_id());
        assertEquals("http://h/car.svga", chat.getMount_url());
        assertEquals("e1", chat.getEnvelopes_id());
        assertEquals("1", chat.getFirst_punch());
        assertEquals("铁粉", chat.getFans_medal_name());
        assertEquals("5", chat.getFans_medal_level());
        assertEquals("1", chat.getIs_close());
        assertEquals("r9", chat.getClose_liveroom());

        // The object under "u" becomes GiftdataBean; its "a5" fills doubleHintCount and "c" fills
        // count.
        ChatEntity.GiftdataBean gift = chat.getGiftdata();
        assertEquals("送出", gift.getDesc());
        assertEquals("http://h/gift.png", gift.getGifturl());
        assertEquals("10002", gift.getUserid());
        assertEquals(2, gift.getCount());
        assertEquals("g7", gift.getGiftid());
        assertEquals("玫瑰", gift.getName());
        assertEquals("1", gift.getAnimaltype());
        assertEquals(520, gift.getGift_price());
        assertEquals(10, gift.getDoubleHintCount());

        // The keys cc1 to cc7 under "cc" fill, in order, the title, title colour, description,
        // description colour, button text, button colour and button background colour.
        ChatEntity.WarningMsgBean warning = chat.getWarningMsg();
        assertEquals("提示", warning.getUsertitle());
        assertEquals("#111111", warning.getUsertitlecolor());
        assertEquals("请文明发言", warning.getUserdescribe());
        assertEquals("#222222", warning.getUserdescribecolor());
        assertEquals("知道了", warning.getUserbutton());
        assertEquals("#333333", warning.getUserbuttoncolor());
        assertEquals("#444444", warning.getUserbuttonbackgroundcolor());
    }

    @Test
    public void missingKeysKeepTheirDefaults() {
        // Only "j" is present, so every other field keeps its initial value.
        ChatEntity chat = new Gson().fromJson("{\"j\":\"hi\"}", ChatEntity.class);
        assertEquals(0, chat.getType());
        // These initial values are not Java's zero defaults: -1 for dan_dazzle and msg_id, "0" for
        // is_close and "" for pointid. Readers of an incomplete message see these values, not 0 or
        // null.
        assertEquals(-1, chat.getDan_dazzle());
        assertEquals(-1, chat.getMsg_id());
        assertEquals("0", chat.getIs_close());
        assertEquals("", chat.getPointid());
    }
}
