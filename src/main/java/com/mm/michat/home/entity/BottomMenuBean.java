/*
 * The fields are private with no setters, so a bean never changes after construction. The
 * constructor takes them in the order ico, ico_gray, key, name.
 */
package com.mm.michat.home.entity;

/**
 * One bottom tab of the home screen: icon urls (may be empty), key and name.
 */
public class BottomMenuBean {
    private String ico;
    private String ico_gray;
    private String key;
    private String name;

    public BottomMenuBean(String ico, String ico_gray, String key, String name) {
        this.ico = ico;
        this.ico_gray = ico_gray;
        this.key = key;
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public String getIco_gray() {
        return ico_gray;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
