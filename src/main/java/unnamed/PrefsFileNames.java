package unnamed;

/**
 * SharedPreferences 文件名
 */
public class PrefsFileNames {
    // 系统配置缓存 (get_sys_param)
    public static final String SP_SETTING = "sp_setting_v2";
    // 旧版本的系统配置缓存
    public static final String OLD_SP_SETTING = "sp_setting";
    // 个人参数缓存 (get_my_param)
    public static final String PARAM_CACHE = "sp_param_cache";
}
