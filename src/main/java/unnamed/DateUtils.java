/*
 * Formats second-based timestamps with a pattern, building a fresh formatter on each call in the
 * default locale and time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {
    /**
     * seconds 为秒级时间戳, 例如 formatTime("yyyy-MM-dd", 0) 为本地时区的 1970-01-01
     */
    public static String formatTime(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
