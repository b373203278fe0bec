/*
 * Holds the profile, price, account, counter and menu data that a personal page reads from a
 * server response. parseJsonData builds an instance from a response string. It takes the four menu
 * lists from the response's data part and the scalar and nested fields from its result part, then
 * stores the box and line menus again as JSON text. The class extends the DBFlow BaseModel so
 * instances can be stored, and deleteByUsernum removes stored rows by usernum. Instances and the
 * nested carousel and VIP objects implement Parcelable, and each Parcel constructor must read
 * values in exactly the order its writeToParcel writes them.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.Logger;

public class PersonalListBean extends BaseModel implements Parcelable {

    /**
     * Not set by parseJsonData, so a parsed instance keeps 0 here; it is the first value written
     * to and read from the parcel.
     */
    public long id;

    /**
     * Key used by deleteByUsernum; stays "" when the response has no usable usernum.
     */
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("nickname")
    public String nickname;

    /**
     * Prices are kept as strings, exactly as delivered; getAsString turns a JSON number such as 5
     * into "5".
     */
    @SerializedName("soundprice")
    public String soundprice = "";

    @SerializedName("videoprice")
    public String videoprice = "";


    /**
     * Flags kept as raw strings with an empty default, so callers compare text values and never
     * see null unless a parcel carried one.
     */
    @SerializedName("canvideo")
    public String canvideo = "";
    @SerializedName("canvoice")
    public String canvoice = "";
    @SerializedName("ischarcharge")
    public String ischarcharge = "";
    @SerializedName("show_call_switch")
    public String show_call_switch = "";
    @SerializedName("first_pay_hint")
    public String first_pay_hint = "";

    /**
     * These fields have no initializer, so they stay null when the response omits them or sends
     * JSON null.
     */
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("videourl")
    public String videourl;
    @SerializedName("verify")
    public String verify;
    @SerializedName("verify_name")
    public String verify_name;
    @SerializedName("verify_color")
    public String verify_color;


    @SerializedName("hint")
    public String hint;

    @SerializedName("rechargemoney")
    public String rechargemoney;//当前账户信息

    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc;//充值详情
    @SerializedName("gopay")
    public String gopay;//去充值
    @SerializedName("goexchange")
    public String goexchange;//去兑换

    @SerializedName("exchangelog")
    public String exchangelog;//兑换记录
    @SerializedName("earnedmoney")
    public String earnedmoney;//收益账户
    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc;//收益详情

    @SerializedName("helps_url")
    public String helps_url;//常见问题

    /**
     * Defaults to "0" and keeps it when the key is absent or null.
     */
    @SerializedName("pay_or_exchange")
    public String pay_or_exchange = "0";

    @SerializedName("show_char_set")
    public String show_char_set = "0";

    /**
     * The Java name differs from the JSON key; parseJsonData reads "voice_set_text" by hand, and
     * the annotation matters only when Gson maps this class directly.
     */
    @SerializedName("voice_set_text")
    public String voicehinttext = "";

    @SerializedName("video_set_text")
    public String videohinttext = "";

    @SerializedName("char_set_text")
    public String charhinttext = "";

    /**
     * Color text default that survives whenever "color_set_text" is missing or JSON null.
     */
    @SerializedName("color_set_text")
    public String colorhinttext = "#999999";


    /**
     * Defaults to "0"; set_price_link below defaults to "" and both are filled from same-named
     * keys.
     */
    @SerializedName("can_set_price")
    public String can_set_price = "0";

    @SerializedName("set_price_link")
    public String set_price_link = "";

    /**
     * The three counters come from friend_num, concern_num and fans_num and stay "" when those
     * keys are absent.
     */
    @SerializedName("friend_num")
    public String friendNum = "";

    @SerializedName("concern_num")
    public String concernNum = "";

    @SerializedName("fans_num")
    public String fansNum = "";

    @SerializedName("authentication_img")
    public String authenticationImg = "";

    @SerializedName("authenjumpurl")
    public String authenjumpurl = "";

    /**
     * Each of the fourteen shop_url fields is copied from the key with the same name and defaults
     * to "".
     */
    @SerializedName("shop_url1")
    public String shop_url1 = "";

    @SerializedName("shop_url2")
    public String shop_url2 = "";

    @SerializedName("shop_url3")
    public String shop_url3 = "";

    @SerializedName("shop_url4")
    public String shop_url4 = "";

    @SerializedName("shop_url5")
    public String shop_url5 = "";

    @SerializedName("shop_url6")
    public String shop_url6 = "";

    @SerializedName("shop_url7")
    public String shop_url7 = "";

    @SerializedName("shop_url8")
    public String shop_url8 = "";

    @SerializedName("shop_url9")
    public String shop_url9 = "";

    @SerializedName("shop_url10")
    public String shop_url10 = "";

    @SerializedName("shop_url11")
    public String shop_url11 = "";

    @SerializedName("shop_url12")
    public String shop_url12 = "";

    @SerializedName("shop_url13")
    public String shop_url13 = "";

    @SerializedName("shop_url14")
    public String shop_url14 = "";


    /**
     * Not read from the response: parseJsonData fills it with the Gson JSON text of boxmenu after
     * the list is set, and the parcel carries it as a plain string.
     */
    public String boxmenujson;
    /**
     * Gson JSON text of linemenu, built the same way; lineone and linetwo get no text copy.
     */
    public String linemenujson;

    /**
     * Null unless the result object holds a non-null "vipInfo" object.
     */
    @SerializedName("vipInfo")
    public VipInfo vipInfo;


    /**
     * parseJsonData always assigns a CarouselInfo here, even when the response has no carousel
     * data.
     */
    @SerializedName("carousel_info")
    public CarouselInfo carouselInfo;


    /**
     * Taken from the data part of the response, not the result part; null when the response sends
     * JSON null for the key.
     */
    @SerializedName("boxmenu")
    public List<BoxMenuItem> boxmenu;

    @SerializedName("linemenu")
    public List<LineMenuItem> linemenu;

    /**
     * lineone and linetwo hold the same item type as linemenu and are parsed the same way from the
     * data part.
     */
    @SerializedName("lineone")
    public List<LineMenuItem> lineone;

    @SerializedName("linetwo")
    public List<LineMenuItem> linetwo;


    /**
     * parseJsonData starts from this constructor, so every field it does not overwrite keeps its
     * initializer value.
     */
    public PersonalListBean() {
    }

    /**
     * Issues a DBFlow delete on this model's table for every row whose usernum column equals this
     * instance's usernum, so rows with other ids but the same usernum are removed too.
     */
    public void deleteByUsernum() {
        Delete.table(PersonalListBean.class, Condition.column(PersonalListBean_Table.usernum.getNameAlias()).eq(this.usernum));
    }

    /**
     * One carousel entry, built by Gson from the carousel "content" array and sent through a
     * parcel as four strings.
     */
    public static class CarouselContent implements Parcelable {


        @SerializedName("img_url")
        public String carouselImg; // 轮播图

        @SerializedName("jump_url")
        public String carouselUrl; // 轮播图跳转url


        @SerializedName("title")
        public String title; //标题

        @SerializedName("slideimg_url")
        public String slideImg; //侧滑图片

        /**
         * No file descriptors are carried, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is carouselImg, carouselUrl, title, slideImg; the Parcel
         * constructor below must read in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(carouselImg);
            dest.writeString(carouselUrl);
            dest.writeString(title);
            dest.writeString(slideImg);
        }

        /**
         * An empty entry for callers; Gson can also use this no-argument constructor when it
         * builds entries.
         */
        public CarouselContent() {

        }

        protected CarouselContent(Parcel in) {
            carouselImg = in.readString();
            carouselUrl = in.readString();
            title = in.readString();
            slideImg = in.readString();
        }

        /**
         * Android rebuilds entries through this static field; CarouselInfo hands it to
         * createTypedArrayList for each element.
         */
        public static final Creator<CarouselContent> CREATOR = new Creator<CarouselContent>() {
            @Override
            public CarouselContent createFromParcel(Parcel in) {
                return new CarouselContent(in);
            }

            @Override
            public CarouselContent[] newArray(int size) {
                return new CarouselContent[size];
            }
        };
    }

    /**
     * Carousel height plus its entries; parseJsonData fills it field by field instead of mapping
     * it with Gson in one step.
     */
    public static class CarouselInfo implements Parcelable {


        @SerializedName("height")
        public int height; // 轮播图高度

        @SerializedName("content")
        public List<CarouselContent> carouselContentList; // 具体 轮播图，滑动侧边栏内容


        /**
         * The explicit 0 is the height a parsed instance keeps when "carousel_info" or its
         * "height" is missing.
         */
        public CarouselInfo() {
            height = 0;
        }


        /**
         * Reads the int first and then the list, mirroring writeToParcel.
         */
        protected CarouselInfo(Parcel in) {
            height = in.readInt();

            // Builds a new list and creates each element through CarouselContent.CREATOR; it pairs
            // with writeTypedList, which writes no class names.
            carouselContentList = in.createTypedArrayList(CarouselContent.CREATOR);
        }

        public static final Creator<CarouselInfo> CREATOR = new Creator<CarouselInfo>() {
            @Override
            public CarouselInfo createFromParcel(Parcel in) {
                return new CarouselInfo(in);
            }

            @Override
            public CarouselInfo[] newArray(int size) {
                return new CarouselInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(height);
            // Each entry writes itself with its own writeToParcel, so the reader must be given the
            // element type's CREATOR.
            dest.writeTypedList(carouselContentList);

        }

    }

    /**
     * Entry type shared by linemenu, lineone and linetwo; it is Serializable so writeList can put
     * it into the parcel.
     */
    public class LineMenuItem implements Serializable {

        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
        @SerializedName("img")
        public String img;
        @SerializedName("url")
        public String url;
        @SerializedName("hint")
        public String hint;
        @SerializedName("right_url")
        public String right_url;
        @SerializedName("right_name")
        public String right_name;
    }


    /**
     * Entry type of boxmenu; next to LineMenuItem it adds the line and location strings.
     */
    public static class BoxMenuItem implements Serializable {

        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
        @SerializedName("img")
        public String img;
        @SerializedName("url")
        public String url;
        @SerializedName("hint")
        public String hint;
        @SerializedName("line")
        public String line;
        @SerializedName("right_url")
        public String right_url;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("location")
        public String location;
    }


    /**
     * Four color-named strings from the result's "vipInfo" object, parceled in the order yellow,
     * blue, purple, red.
     */
    public static class VipInfo implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(yellow);
            dest.writeString(blue);
            dest.writeString(purple);
            dest.writeString(red);
        }

        public VipInfo() {

        }

        /**
         * These fields follow the methods, but Gson maps them by the SerializedName keys wherever
         * they are declared.
         */
        @SerializedName("yellow")
        public String yellow;
        @SerializedName("blue")
        public String blue;
        @SerializedName("purple")
        public String purple;
        @SerializedName("red")
        public String red;

        /**
         * Reads the strings in the same yellow, blue, purple, red order that writeToParcel uses.
         */
        protected VipInfo(Parcel in) {
            yellow = in.readString();
            blue = in.readString();
            purple = in.readString();
            red = in.readString();
        }

        public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel in) {
                return new VipInfo(in);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };
    }


    /**
     * Reads each value in exactly the order writeToParcel writes it. A field added, removed or
     * moved in only one of the two methods shifts every later read onto the wrong value.
     */
    protected PersonalListBean(Parcel in) {
        id = in.readLong();
        usernum = in.readString();
        nickname = in.readString();
        headpho = in.readString();
        videourl = in.readString();
        verify = in.readString();
        verify_name = in.readString();
        verify_color = in.readString();
        soundprice = in.readString();
        videoprice = in.readString();
        canvideo = in.readString();
        canvoice = in.readString();
        ischarcharge = in.readString();
        show_call_switch = in.readString();
        first_pay_hint = in.readString();
        hint = in.readString();
        rechargemoney = in.readString();
        rechargemoneydesc = in.readString();
        gopay = in.readString();
        goexchange = in.readString();
        exchangelog = in.readString();
        earnedmoney = in.readString();
        earnedmoneydesc = in.readString();
        helps_url = in.readString();
        pay_or_exchange = in.readString();
        show_char_set = in.readString();
        boxmenujson = in.readString();
        linemenujson = in.readString();
        // Uses VipInfo's class loader so the nested class named in the parcel can be resolved; a
        // null written by writeParcelable comes back as null.
        vipInfo = in.readParcelable(VipInfo.class.getClassLoader());
        voicehinttext = in.readString();
        videohinttext = in.readString();
        charhinttext = in.readString();
        colorhinttext = in.readString();

        can_set_price = in.readString();
        set_price_link = in.readString();

        carouselInfo = in.readParcelable(CarouselInfo.class.getClassLoader());

        // A fresh list is created and readList fills it, so the menu items come back as new
        // objects deserialized from their Serializable form.
        boxmenu = new ArrayList<>();
        in.readList(boxmenu, BoxMenuItem.class.getClassLoader());

        linemenu = new ArrayList<>();
        in.readList(linemenu, LineMenuItem.class.getClassLoader());

        lineone = new ArrayList<>();
        in.readList(lineone, LineMenuItem.class.getClassLoader());

        linetwo = new ArrayList<>();
        in.readList(linetwo, LineMenuItem.class.getClassLoader());

        // The counters and the authentication fields come last, matching the tail of
        // writeToParcel.
        friendNum = in.readString();
        concernNum = in.readString();
        fansNum = in.readString();
        authenticationImg = in.readString();
        authenjumpurl = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays of them from a
     * parcel.
     */
    public static final Creator<PersonalListBean> CREATOR = new Creator<PersonalListBean>() {
        @Override
        public PersonalListBean createFromParcel(Parcel in) {
            return new PersonalListBean(in);
        }

        @Override
        public PersonalListBean[] newArray(int size) {
            return new PersonalListBean[size];
        }
    };

    /**
     * Returns a filled instance, or null if any step throws; the error message is logged and no
     * partly filled object is returned.
     */
    public static PersonalListBean parseJsonData(String json) {
        PersonalListBean personalListItem = new PersonalListBean();
        try {
            // Menus are taken from getData() and scalar fields from getResult(); if either is not
            // a JSON object, getAsJsonObject throws and the method returns null.
            ApiResponse apiResponse = BaseApi.parseResponse(json);

            Gson gson = new Gson();

            // These empty lists do not survive, because the Gson results assigned below replace
            // them.
            List<BoxMenuItem> box = new ArrayList<>();
            List<LineMenuItem> line = new ArrayList<>();
            List<LineMenuItem> lineOne = new ArrayList<>();
            List<LineMenuItem> lineTwo = new ArrayList<>();

            JsonArray boxmenus = null;
            // get returns null for a missing key, so the isJsonNull call throws and the method
            // returns null; all four menu keys must be present, though each may be JSON null,
            // which leaves its array variable null.
            if (!apiResponse.getData().getAsJsonObject().get("boxmenu").isJsonNull()) {
                boxmenus = apiResponse.getData().getAsJsonObject().get("boxmenu").getAsJsonArray();
            }

            JsonArray linemenus = null;
            if (!apiResponse.getData().getAsJsonObject().get("linemenu").isJsonNull()) {
                linemenus = apiResponse.getData().getAsJsonObject().get("linemenu").getAsJsonArray();
            }

            JsonArray lineones = null;
            if (!apiResponse.getData().getAsJsonObject().get("lineone").isJsonNull()) {
                lineones = apiResponse.getData().getAsJsonObject().get("lineone").getAsJsonArray();
            }

            JsonArray linetwos = null;
            if (!apiResponse.getData().getAsJsonObject().get("linetwo").isJsonNull()) {
                linetwos = apiResponse.getData().getAsJsonObject().get("linetwo").getAsJsonArray();
            }


            // The result object is the source of every scalar field and of the vipInfo and
            // carousel_info objects below.
            JsonObject obj = apiResponse.getResult().getAsJsonObject();
            // Gson returns null for a null element, so a menu sent as JSON null ends up as a null
            // list field rather than an empty one.
            box = gson.fromJson(boxmenus, new TypeToken<List<BoxMenuItem>>() {
            }.getType());
            line = gson.fromJson(linemenus, new TypeToken<List<LineMenuItem>>() {
            }.getType());

            lineOne = gson.fromJson(lineones, new TypeToken<List<LineMenuItem>>() {
            }.getType());

            lineTwo = gson.fromJson(linetwos, new TypeToken<List<LineMenuItem>>() {
            }.getType());

            personalListItem.boxmenu = box;
            personalListItem.linemenu = line;

            personalListItem.lineone = lineOne;
            personalListItem.linetwo = lineTwo;

            // Each key is copied only when it is present and not JSON null; otherwise the field
            // keeps its initializer, for example "" for usernum. A value that is an object or an
            // array makes getAsString throw, and the whole result becomes null.
            if (obj.has("usernum") && !obj.get("usernum").isJsonNull()) {
                personalListItem.usernum = obj.get("usernum").getAsString();
            }
            if (obj.has("nickname") && !obj.get("nickname").isJsonNull()) {
                personalListItem.nickname = obj.get("nickname").getAsString();
            }
            if (obj.has("soundprice") && !obj.get("soundprice").isJsonNull()) {
                personalListItem.soundprice = obj.get("soundprice").getAsString();
            }
            if (obj.has("videoprice") && !obj.get("videoprice").isJsonNull()) {
                personalListItem.videoprice = obj.get("videoprice").getAsString();
            }

            // These four JSON keys differ from the Java field names, which is why they are read by
            // their literal keys.
            if (obj.has("voice_set_text") && !obj.get("voice_set_text").isJsonNull()) {
                personalListItem.voicehinttext = obj.get("voice_set_text").getAsString();
            }
            if (obj.has("video_set_text") && !obj.get("video_set_text").isJsonNull()) {
                personalListItem.videohinttext = obj.get("video_set_text").getAsString();
            }
            if (obj.has("char_set_text") && !obj.get("char_set_text").isJsonNull()) {
                personalListItem.charhinttext = obj.get("char_set_text").getAsString();
            }
            if (obj.has("color_set_text") && !obj.get("color_set_text").isJsonNull()) {
                personalListItem.colorhinttext = obj.get("color_set_text").getAsString();
            }
            if (obj.has("verify") && !obj.get("verify").isJsonNull()) {
                personalListItem.verify = obj.get("verify").getAsString();
            }
            if (obj.has("verify_name") && !obj.get("verify_name").isJsonNull()) {
                personalListItem.verify_name = obj.get("verify_name").getAsString();
            }
            if (obj.has("verify_color") && !obj.get("verify_color").isJsonNull()) {
                personalListItem.verify_color = obj.get("verify_color").getAsString();
            }
            if (obj.has("canvideo") && !obj.get("canvideo").isJsonNull()) {
                personalListItem.canvideo = obj.get("canvideo").getAsString();
            }

            if (obj.has("show_call_switch") && !obj.get("show_call_switch").isJsonNull()) {
                personalListItem.show_call_switch = obj.get("show_call_switch").getAsString();
            }

            if (obj.has("canvoice") && !obj.get("canvoice").isJsonNull()) {
                personalListItem.canvoice = obj.get("canvoice").getAsString();
            }
            if (obj.has("ischarcharge") && !obj.get("ischarcharge").isJsonNull()) {
                personalListItem.ischarcharge = obj.get("ischarcharge").getAsString();
            }
            if (obj.has("first_pay_hint") && !obj.get("first_pay_hint").isJsonNull()) {
                personalListItem.first_pay_hint = obj.get("first_pay_hint").getAsString();
            }
            if (obj.has("headpho") && !obj.get("headpho").isJsonNull()) {
                personalListItem.headpho = obj.get("headpho").getAsString();
            }
            if (obj.has("videourl") && !obj.get("videourl").isJsonNull()) {
                personalListItem.videourl = obj.get("videourl").getAsString();
            }
            if (obj.has("hint") && !obj.get("hint").isJsonNull()) {
                personalListItem.hint = obj.get("hint").getAsString();
            }
            if (obj.has("rechargemoney") && !obj.get("rechargemoney").isJsonNull()) {
                personalListItem.rechargemoney = obj.get("rechargemoney").getAsString();
            }
            if (obj.has("rechargemoneydesc") && !obj.get("rechargemoneydesc").isJsonNull()) {
                personalListItem.rechargemoneydesc = obj.get("rechargemoneydesc").getAsString();
            }
            if (obj.has("earnedmoney") && !obj.get("earnedmoney").isJsonNull()) {
                personalListItem.earnedmoney = obj.get("earnedmoney").getAsString();
            }
            if (obj.has("earnedmoneydesc") && !obj.get("earnedmoneydesc").isJsonNull()) {
                personalListItem.earnedmoneydesc = obj.get("earnedmoneydesc").getAsString();
            }
            if (obj.has("gopay") && !obj.get("gopay").isJsonNull()) {
                personalListItem.gopay = obj.get("gopay").getAsString();
            }
            if (obj.has("helps_url") && !obj.get("helps_url").isJsonNull()) {
                personalListItem.helps_url = obj.get("helps_url").getAsString();
            }
            if (obj.has("goexchange") && !obj.get("goexchange").isJsonNull()) {
                personalListItem.goexchange = obj.get("goexchange").getAsString();
            }
            if (obj.has("exchangelog") && !obj.get("exchangelog").isJsonNull()) {
                personalListItem.exchangelog = obj.get("exchangelog").getAsString();
            }
            if (obj.has("pay_or_exchange") && !obj.get("pay_or_exchange").isJsonNull()) {
                personalListItem.pay_or_exchange = obj.get("pay_or_exchange").getAsString();
            }
            if (obj.has("show_char_set") && !obj.get("show_char_set").isJsonNull()) {
                personalListItem.show_char_set = obj.get("show_char_set").getAsString();
            }

            if (obj.has("can_set_price") && !obj.get("can_set_price").isJsonNull()) {
                personalListItem.can_set_price = obj.get("can_set_price").getAsString();
            }
            if (obj.has("set_price_link") && !obj.get("set_price_link").isJsonNull()) {
                personalListItem.set_price_link = obj.get("set_price_link").getAsString();
            }
            if (obj.has("authentication_img") && !obj.get("authentication_img").isJsonNull()) {
                personalListItem.authenticationImg = obj.get("authentication_img").getAsString();
            }
            if (obj.has("authenjumpurl") && !obj.get("authenjumpurl").isJsonNull()) {
                personalListItem.authenjumpurl = obj.get("authenjumpurl").getAsString();
            }
            // friend_num, concern_num and fans_num map to the camel-case counter fields; a numeric
            // value such as 12 is stored as "12".
            if (obj.has("friend_num") && !obj.get("friend_num").isJsonNull()) {
                personalListItem.friendNum = obj.get("friend_num").getAsString();
            }
            if (obj.has("concern_num") && !obj.get("concern_num").isJsonNull()) {
                personalListItem.concernNum = obj.get("concern_num").getAsString();
            }
            if (obj.has("fans_num") && !obj.get("fans_num").isJsonNull()) {
                personalListItem.fansNum = obj.get("fans_num").getAsString();
            }

            if (obj.has("shop_url1") && !obj.get("shop_url1").isJsonNull()) {
                personalListItem.shop_url1 = obj.get("shop_url1").getAsString();
            }
            if (obj.has("shop_url2") && !obj.get("shop_url2").isJsonNull()) {
                personalListItem.shop_url2 = obj.get("shop_url2").getAsString();
            }
            if (obj.has("shop_url3") && !obj.get("shop_url3").isJsonNull()) {
                personalListItem.shop_url3 = obj.get("shop_url3").getAsString();
            }
            if (obj.has("shop_url4") && !obj.get("shop_url4").isJsonNull()) {
                personalListItem.shop_url4 = obj.get("shop_url4").getAsString();
            }
            if (obj.has("shop_url5") && !obj.get("shop_url5").isJsonNull()) {
                personalListItem.shop_url5 = obj.get("shop_url5").getAsString();
            }
            if (obj.has("shop_url6") && !obj.get("shop_url6").isJsonNull()) {
                personalListItem.shop_url6 = obj.get("shop_url6").getAsString();
            }
            if (obj.has("shop_url7") && !obj.get("shop_url7").isJsonNull()) {
                personalListItem.shop_url7 = obj.get("shop_url7").getAsString();
            }
            if (obj.has("shop_url8") && !obj.get("shop_url8").isJsonNull()) {
                personalListItem.shop_url8 = obj.get("shop_url8").getAsString();
            }
            if (obj.has("shop_url9") && !obj.get("shop_url9").isJsonNull()) {
                personalListItem.shop_url9 = obj.get("shop_url9").getAsString();
            }
            if (obj.has("shop_url10") && !obj.get("shop_url10").isJsonNull()) {
                personalListItem.shop_url10 = obj.get("shop_url10").getAsString();
            }

            if (obj.has("shop_url11") && !obj.get("shop_url11").isJsonNull()) {
                personalListItem.shop_url11 = obj.get("shop_url11").getAsString();
            }
            if (obj.has("shop_url12") && !obj.get("shop_url12").isJsonNull()) {
                personalListItem.shop_url12 = obj.get("shop_url12").getAsString();
            }
            if (obj.has("shop_url13") && !obj.get("shop_url13").isJsonNull()) {
                personalListItem.shop_url13 = obj.get("shop_url13").getAsString();
            }
            if (obj.has("shop_url14") && !obj.get("shop_url14").isJsonNull()) {
                personalListItem.shop_url14 = obj.get("shop_url14").getAsString();
            }

            // If "vipInfo" is absent or null, vipInfo stays null.
            if (obj.has("vipInfo") && !obj.get("vipInfo").isJsonNull()) {
                // Gson fills the colors by their SerializedName keys; a color key missing from the
                // object stays null.
                VipInfo vipInfo = gson.fromJson(obj.get("vipInfo").getAsJsonObject(), VipInfo.class);
                personalListItem.vipInfo = vipInfo;
            }

            // Created before any check, so carouselInfo is never null after parsing: with no
            // "carousel_info" it has height 0 and a null content list.
            CarouselInfo carouselInfo = new CarouselInfo();

            if (obj.has("carousel_info") && !obj.get("carousel_info").isJsonNull()) {
                JsonObject carouselInfoObj = obj.get("carousel_info").getAsJsonObject();

                if (carouselInfoObj.has("height") && !carouselInfoObj.get("height").isJsonNull()) {
                    // getAsInt accepts a JSON number or numeric text such as "300"; any other text
                    // throws and the method returns null.
                    carouselInfo.height = carouselInfoObj.get("height").getAsInt();
                }

                if (carouselInfoObj.has("content") && !carouselInfoObj.get("content").isJsonNull()) {

                    // Entries are mapped by their SerializedName keys such as img_url and
                    // jump_url.
                    carouselInfo.carouselContentList = gson.fromJson(carouselInfoObj.get("content").getAsJsonArray(), new TypeToken<List<CarouselContent>>() {
                    }.getType());

                }
            }

            personalListItem.carouselInfo = carouselInfo;


            // Runs after the lists are assigned; a null list is written as the text "null".
            personalListItem.boxmenujson = gson.toJson(personalListItem.boxmenu);
            personalListItem.linemenujson = gson.toJson(personalListItem.linemenu);

        } catch (Exception e) {
            // Once this catch runs, callers must treat the null return as a failed parse.
            Logger.error("解析个人资料信息出错：" + e.getMessage());
            personalListItem = null;
        }

        return personalListItem;
    }


    /**
     * The outer object carries no file descriptors either.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags passed in are forwarded to the nested vipInfo and carouselInfo writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(headpho);
        dest.writeString(videourl);
        dest.writeString(verify);
        dest.writeString(verify_name);
        dest.writeString(verify_color);
        dest.writeString(soundprice);
        dest.writeString(videoprice);
        dest.writeString(canvideo);
        dest.writeString(canvoice);
        dest.writeString(ischarcharge);
        dest.writeString(show_call_switch);
        dest.writeString(first_pay_hint);
        dest.writeString(hint);
        dest.writeString(rechargemoney);
        dest.writeString(rechargemoneydesc);
        dest.writeString(gopay);
        dest.writeString(goexchange);
        dest.writeString(exchangelog);
        dest.writeString(earnedmoney);
        dest.writeString(earnedmoneydesc);
        dest.writeString(helps_url);
        dest.writeString(pay_or_exchange);
        dest.writeString(show_char_set);
        dest.writeString(boxmenujson);
        dest.writeString(linemenujson);
        // writeParcelable stores the class name before the object and also accepts null, which is
        // what lets readParcelable rebuild or return null.
        dest.writeParcelable(vipInfo, flags);
        dest.writeString(voicehinttext);
        dest.writeString(videohinttext);
        dest.writeString(charhinttext);
        dest.writeString(colorhinttext);
        dest.writeString(can_set_price);
        dest.writeString(set_price_link);

        dest.writeParcelable(carouselInfo, flags);

        // writeList sends each item through writeValue, so the menu items travel in their
        // Serializable form and must stay Serializable.
        dest.writeList(boxmenu);
        dest.writeList(linemenu);

        dest.writeList(lineone);
        dest.writeList(linetwo);

        dest.writeString(friendNum);
        dest.writeString(concernNum);
        dest.writeString(fansNum);
        dest.writeString(authenticationImg);
        dest.writeString(authenjumpurl);
    }
}
