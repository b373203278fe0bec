/*
 * Eager singleton that sends error strings and page-selection events to Umeng analytics through
 * the application context.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 错误与页面统计 (友盟)
 */
public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(String url, String description, String message) {
        MobclickAgent.reportError(MiChatApplication.getContext(), message + " url=" + url + " error=" + description);
    }

    /**
     * 消息页选中的子页类型; 没有该位置的类型时不上报
     */
    public void reportPageSelected(List<String> types, int position) {
        // A position at or past types.size() sends nothing; for example, with three types,
        // position 3 is skipped.
        if (position < types.size()) {
            MobclickAgent.onEvent(MiChatApplication.getContext(), "message_page_selected", types.get(position));
        }
    }
}
