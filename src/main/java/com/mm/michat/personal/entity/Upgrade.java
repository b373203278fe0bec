/*
 * Public fields filled from server data and read by the upgrade dialog.
 */
package com.mm.michat.personal.entity;

/**
 * 版本升级: the newest version code and its download url. version 0 means no upgrade.
 */
public class Upgrade {
    public int version;
    public String url;
}
