package com.mm.michat.personal.entity;

/**
 * 用户配置 (get_user_config). HomeActivity fetches it and reads nothing of it yet.
 */
public class UserConfigInfo {
}
