/*
 * Holds one live-room chat message as mapped by Gson, with each field bound to a short JSON key
 * such as "j" for the message text or "u" for gift data. Sender details, the ordering user, level,
 * guard, mount, fan-medal and close-room values sit at the top level. Gift details and a system
 * prompt are nested in GiftdataBean and WarningMsgBean under "u" and "cc". Accessors store and
 * return values unchanged, except setSvg_url, which decrypts its input. Fields with initializers
 * keep those values when their key is missing from the JSON, because Gson builds these classes
 * through their no-argument constructors.
 */
package com.mm.michat.liveroom.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.app.MiChatApplication;

import unnamed.CipherUtil;
import unnamed.CryptoConfig;

/**
 * Keys are reused across nesting levels: "g" is the nickname here but the gift price inside
 * GiftdataBean, and "b" or "c" mean different things in the nested beans. A key's meaning
 * therefore depends on which object it sits in.
 */
public class ChatEntity {
	@SerializedName(value = "i")
	private String headurl;
	@SerializedName(value = "l")
	private String pointid = "";//点单人ID
	@SerializedName(value = "n")
	private String pointnickname = "";//点单人昵称
	@SerializedName(value = "k")
	private int type;
	@SerializedName(value = "m")
	private String user_level = "";//等级
	@SerializedName(value = "o")
	private String guard_id = "";//守护
    @SerializedName(value = "p")
    private String guard_days = "";//守护天数
	@SerializedName(value = "q")
	private String mounts_name = "";//坐骑
	@SerializedName(value = "h")
    private String userid;
	@SerializedName(value = "g")
	private String nickname;
    @SerializedName(value = "t")
    private String usernum;
	@SerializedName(value = "j")
	private String msgContent;
	@SerializedName(value = "u")
	private GiftdataBean giftdata;//礼物公共信息
	@SerializedName(value = "cc")
	private WarningMsgBean warningMsg;//系统提示
	@SerializedName(value = "v")//电魅榜等级
	private int dan_dazzle = -1;
	@SerializedName(value = "msg_id")
	private long msg_id = -1;
    @SerializedName(value = "a1")//座驾地址
    private String mount_url = "";
    @SerializedName(value = "w")//红包雨信息
    private String envelopes_id = "";
	@SerializedName(value = "x")//首充
	private String first_punch = "";
    @SerializedName(value = "y")//粉丝徽章
    private String fans_medal_name = "";
    @SerializedName(value = "z")//粉丝徽章
    private String fans_medal_level = "";
    @SerializedName(value = "c_is")//主播下播
    private String is_close = "0";
    @SerializedName(value = "c_room")//主播下播
    private String close_liveroom = "";

    public String getClose_liveroom() {
        return close_liveroom;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public void setClose_liveroom(String close_liveroom) {
        this.close_liveroom = close_liveroom;
    }

    public String getMount_url() {
        return mount_url;
    }

    public void setMount_url(String mount_url) {
        this.mount_url = mount_url;
    }
    public String getFans_medal_name() {
        return fans_medal_name;
    }



    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }
    public String getFirst_punch() {
        return first_punch;
    }

    public void setFirst_punch(String first_punch) {
        this.first_punch = first_punch;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public int getDan_dazzle() {
        return dan_dazzle;
    }

    public void setDan_dazzle(int dan_dazzle) {
        this.dan_dazzle = dan_dazzle;
    }

    public String getGuard_days() {
        return guard_days;
    }

    public void setGuard_days(String guard_days) {
        this.guard_days = guard_days;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getPointnickname() {
        return pointnickname;
    }

    public void setPointnickname(String pointnickname) {
        this.pointnickname = pointnickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getUsernum() {
        return usernum;
    }

    public String getMounts_name() {
        return mounts_name;
    }

    public void setMounts_name(String mounts_name) {
        this.mounts_name = mounts_name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public GiftdataBean getGiftdata() {
        return giftdata;
    }

    public void setGiftdata(GiftdataBean giftdata) {
        this.giftdata = giftdata;
    }

    public WarningMsgBean getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(WarningMsgBean warningMsg) {
        this.warningMsg = warningMsg;
    }

    /**
     * System prompt nested under "cc". Its keys cc1 to cc7 map in order to title, title color,
     * description, description color, button text, button text color and button background color,
     * so each text carries its own color strings.
     */
    public static class WarningMsgBean {
        @SerializedName(value = "cc5")
        private String userbutton;
        @SerializedName(value = "cc7")
        private String userbuttonbackgroundcolor;
        @SerializedName(value = "cc6")
        private String userbuttoncolor;
        @SerializedName(value = "cc3")
        private String userdescribe;
        @SerializedName(value = "cc4")
        private String userdescribecolor;
        @SerializedName(value = "cc1")
        private String usertitle;
        @SerializedName(value = "cc2")
        private String usertitlecolor;

        public String getUsertitle() {
            return usertitle;
        }

        public void setUsertitle(String usertitle) {
            this.usertitle = usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }

        public void setUsertitlecolor(String usertitlecolor) {
            this.usertitlecolor = usertitlecolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public void setUserdescribe(String userdescribe) {
            this.userdescribe = userdescribe;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public void setUserdescribecolor(String userdescribecolor) {
            this.userdescribecolor = userdescribecolor;
        }

        public String getUserbutton() {
            return userbutton;
        }

        public void setUserbutton(String userbutton) {
            this.userbutton = userbutton;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public void setUserbuttoncolor(String userbuttoncolor) {
            this.userbuttoncolor = userbuttoncolor;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }

        public void setUserbuttonbackgroundcolor(String userbuttonbackgroundcolor) {
            this.userbuttonbackgroundcolor = userbuttonbackgroundcolor;
        }
    }

    /**
     * Gift details nested under "u", keyed by single letters a to g plus a2, a3 and a5. Its sender
     * id ("b") is held apart from the message's own userid ("h").
     */
    public static class GiftdataBean {


        @SerializedName(value = "a2")
        private String desc;
        @SerializedName(value = "a")
        private String gifturl;
        @SerializedName(value = "b")
        private String userid;
        @SerializedName(value = "c")
        private int count;
        @SerializedName(value = "d")
        private String giftid;
        @SerializedName(value = "e")
        private String name;
        @SerializedName(value = "f")
        private String animaltype;
        @SerializedName(value = "g")
        private long gift_price;
        @SerializedName(value = "a3")
        private String svg_url;
        @SerializedName(value = "a5")//X个礼物 最大连击数量
        private int doubleHintCount = 0;

        public int getDoubleHintCount() {
            return doubleHintCount;
        }

        public void setDoubleHintCount(int doubleHintCount) {
            this.doubleHintCount = doubleHintCount;
        }

        public String getSvg_url() {
            return svg_url;
        }

        /**
         * Non-empty input is decrypted with MiChatApplication.cipherKey and CryptoConfig.CIPHER_IV
         * before it is stored. Null and "" both become "", so after this setter runs the getter
         * returns "" rather than null. Gson assigns the annotated field directly rather than
         * calling setters, so a value read from JSON is stored exactly as received.
         */
        public void setSvg_url(String svg_url) {
            // TextUtils.isEmpty is true for both null and "", so the decrypt call only ever
            // receives text with at least one character.
            if (!TextUtils.isEmpty(svg_url)){
                this.svg_url =  CipherUtil.decrypt(svg_url,MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV);
            }else{
                this.svg_url = "";
            }
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getGifturl() {
            return gifturl;
        }

        public void setGifturl(String gifturl) {
            this.gifturl = gifturl;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAnimaltype() {
            return animaltype;
        }

        public void setAnimaltype(String animaltype) {
            this.animaltype = animaltype;
        }

        public long getGift_price() {
            return gift_price;
        }

        public void setGift_price(long gift_price) {
            this.gift_price = gift_price;
        }
    }
}
