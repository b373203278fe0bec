/*
 * A plain value holder of five strings filled by one constructor; the fields are public and
 * mutable and are not checked, so any of them may be null.
 */
package com.mm.michat.login.entity;

/**
 * What the complete-info page starts from.
 */
public class NewUserInfo {
    public String headpho;
    public String sex;
    public String nickname;
    public String area;
    public String invite_num;

    public NewUserInfo(String headpho, String sex, String nickname, String area, String invite_num) {
        this.headpho = headpho;
        this.sex = sex;
        this.nickname = nickname;
        this.area = area;
        this.invite_num = invite_num;
    }
}
