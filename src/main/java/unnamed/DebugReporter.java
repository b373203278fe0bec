/*
 * Passes a tagged message straight to the error-level log.
 */
package unnamed;

/**
 * 调试信息上报 (写入日志)
 */
public class DebugReporter {
    public static void report(String tag, String message) {
        Logger.error(tag, message);
    }
}
