/*
 * Builds absolute page urls from ServerConfig's scheme and port and the application HOST.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

/**
 * 短链接转网页地址: 带协议的原样返回, 相对路径补上应用服务器地址
 */
public class UrlUtil {
    public static String buildUrl(String shortLink) {
        if (StringUtil.isEmpty(shortLink) || shortLink.contains("://")) {
            return shortLink;
        }
        // Example: "a.html" and "/a.html" both end as …:port/a.html, since a slash is added only
        // when it is missing.
        return ServerConfig.scheme + MiChatApplication.HOST + ":" + ServerConfig.port
                + (shortLink.startsWith("/") ? "" : "/") + shortLink;
    }
}
