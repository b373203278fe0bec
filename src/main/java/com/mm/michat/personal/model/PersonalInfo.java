/*
 * Plain holder of the signed-in user's profile as the server sends it. Every field, prices and
 * flags included, is a string, so callers must parse or compare text themselves.
 */
package com.mm.michat.personal.model;

/**
 * 自己的用户信息 (get_user_info_byself).
 */
public class PersonalInfo {
    public String userid;
    public String usernum;
    public String nickname;
    public String sex;
    public String headpho;
    public String smallheadpho;
    public String videoprice;
    public String soundprice;
    public String pricedesc;
    public String canvoice;
    public String canvideo;
    public String verify;
    public String is_certified;
    public String bind_phonenumber;
    public String live_resolution;
    public String show_reverse_call;
    public String level_info;
    public String area;
    public String invite_num;
}
