/*
 * Holds the static server settings used to build request URLs: a scheme, a port and a base host,
 * taken from the michat.server system property when it is set, plus a table of named hosts. The
 * nested Urls classes fix full URLs from baseUrl when each class is first loaded. The Api classes
 * instead read scheme and port on every call. parseHostList and parseIpList turn an encoded JSON
 * string array into a list of strings, and getHostForApp picks one host from the table.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器访问配置
 */
public class ServerConfig {
    /**
     * 服务器地址
     */
    public static String server = System.getProperty("michat.server"); // "host:port"，设置时所有地址指向该服务器
    /**
     * When the property is set, takes the text before the first colon, so host:9000 gives host.
     */
    public static String baseHost = server == null ? "alpha.example" : server.split(":")[0];

    /**
     * Every URL builder here and in the Api classes puts the host right after this prefix, so it
     * must end with the separator.
     */
    public static String scheme = "http://";
    /**
     * The property must contain a colon followed by an integer. Without a colon the split has one
     * element, so reading index 1 throws and class initialization fails for every field here.
     */
    public static int port = server == null ? 8009 : Integer.parseInt(server.split(":")[1]);
    /**
     * Computed once during static initialization, so later writes to scheme, baseHost or port
     * leave baseUrl unchanged.
     */
    public static String baseUrl = scheme + baseHost + ":" + port;

    public static String michatHost = "bravo.example";
    public static String leliaoHost = "charlie.example";
    public static String shanshanzhiboHost = "delta.example";
    /**
     * Has the same value as shanshanzhiboHost, so both of their branches below resolve to the same
     * server.
     */
    public static String huahuazhiboHost = "delta.example";
    public static String fennenHost = "echo.example";
    public static String huliaoHost = "foxtrot.example";
    public static String yueliaoHost = "golf.example";
    public static String leliaoHost2 = "golf.example";
    public static String peiliaoHost = "hotel.example";
    public static String fengliaoLiveHost = "hotel.example";
    public static String zhiyaHost = "hotel.example";
    public static String douliaoHost = "hotel.example";
    public static String youliaoHost = "india.example";
    public static String niuliaoHost = "india.example";
    public static String jiaoliaoHost = "india.example";
    public static String miliaoHost = "juliet.example";
    public static String shanliaoHost = "juliet.example";
    public static String tongchengHost = "kilo.example";
    public static String xingliaoHost = "kilo.example";
    public static String douquHost = "kilo.example";
    public static String piaoliupingHost = "lima.example";
    public static String yaoyiyaoHost = "mike.example";
    public static String boliaoHost = "november.example";
    public static String moliaoHost = "oscar.example";
    public static String xiaohuangHost = "papa.example";
    public static String tchyueliaoHost = "quebec.example";
    public static String tutuHost =  "romeo.example";
    public static String miaomiaoHost = "sierra.example";
    /**
     * Falls back to baseHost when the property is set, so every caller that uses defaultHost
     * reaches the configured server.
     */
    public static String defaultHost = server == null ? "kilo.example" : baseHost;

    public static String extraHost = "tango.example";
    public static String alternateHost = "kilo.example";

    public static class SettingUrls{
        private static String path = "/setting";
        /**
         * Built when SettingUrls is first used, from the value baseUrl has at that moment.
         */
        public static String sysParamUrl = baseUrl + path + "/get_sys_param.php";
        public static String myParamUrl = baseUrl + path + "/get_my_param.php";
    }

    public static class UserConfigUrls{
        private static String path = "/userconfig";
        public static String userConfigUrl = baseUrl + path + "/get_user_config.php";
    }

    public static class UserUrls{
        private static String path = "/user";
        public static String userInfoUrl = baseUrl + path + "/get_user_info_byself.php";
    }

    public static class GiftUrls{
        /**
         * Uses the same script as GiftApi's list getter, but is fixed to baseUrl rather than a
         * host the caller chooses.
         */
        private static String path = "/gift";
        public static String giftListUrl = baseUrl + path + "/get_gifts_list_bymode.php";
    }

    public static class PhotoUrls{
        private static String path = "/photo";
        public static String photoListUrl = baseUrl + path + "/get_photo_list.php";
    }

    public static class TrendsUrls{
        private static String path = "/trends";
        public static String trendsUrl = baseUrl + path + "/get_trends_byuser.php";
    }

    /**
     * Passes the bytes of result through UrlDecoder.decode, reads the text as a JSON array and
     * converts each element to a String, logging each one. Any exception during parsing or
     * conversion returns null, never a partial list, and an empty array gives an empty list. A
     * null result throws before the try block, because getBytes is called outside it.
     */
    public static List<String> parseHostList(String result){
        // Both getBytes and the String constructor use the platform default charset.
        result = new String(UrlDecoder.decode(result.getBytes()));
        List<String> hostList = new ArrayList<>();
        List<String> ret = null;
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(result).getAsJsonArray();
            String host;
            for (JsonElement element : array) {
                host = gson.fromJson(element, String.class);
                Logger.debug("RetryAndChangeIpInterceptor", "HOST= "+host);
                hostList.add(host);
            }
            ret = hostList;
        } catch (JsonIOException e) {
            ret = null;
        }catch (Exception ex){
            ret = null;
        }
        return ret;
    }

    /**
     * Follows the same steps and failure rules as parseHostList; only the variable names and the
     * log text differ.
     */
    public static List<String> parseIpList(String info){
        info = new String(UrlDecoder.decode(info.getBytes()));
        List<String> lines = new ArrayList<>();
        List<String> hosts = null;
        try {
            String ip;
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(info).getAsJsonArray();
            for (JsonElement element : array) {
                ip = gson.fromJson(element, String.class);
                Logger.debug("RetryAndChangeIpInterceptor", "ip= "+ip);
                lines.add(ip);
            }
                hosts = lines;
        } catch (JsonIOException e) {
            hosts = null;
        }catch (Exception ex){
            hosts = null;
        }
        return hosts;
    }

    // 按应用包名选择服务器地址
    public static String getHostForApp(){
        // Starts from defaultHost and replaces it with the table entry of the first branch whose
        // test matches. Each test compares one fixed package-style literal with another using
        // equals; if none matches, defaultHost is returned.
        String host = defaultHost;
        if("com.china.cijian".equals("com.mm.shanai")) {
            host = michatHost;
        }else if("com.china.cijian".equals("com.mm.michat")){
            host = leliaoHost;
        }else if("com.china.cijian".equals("com.mm.yueliao")){
            host = yueliaoHost;
        }else if("com.china.cijian".equals("com.mm.tchyueliao")){
            host = tchyueliaoHost;
        }else if("com.china.cijian".equals("com.mm.peiliao")){
            host = peiliaoHost;
        }else if("com.china.cijian".equals("com.mm.youliao")){
            host = youliaoHost;
        }else if("com.china.cijian".equals("com.mm.miliao")){
            host = miliaoHost;
        }else if("com.china.cijian".equals("com.mm.piaoliuping")){
            host = piaoliupingHost;
        }else if("com.china.cijian".equals("com.mm.yaoyiyao")){
            host = yaoyiyaoHost;
        }else if("com.china.cijian".equals("com.mm.leliao")){
            host = leliaoHost2;
        }else if("com.china.cijian".equals("com.mm.boliao")){
            host = boliaoHost;
        }else if("com.china.cijian".equals("com.mm.tongchengshanyue")){
            host = tongchengHost;
        }else if("com.china.cijian".equals("com.mm.moliao")){
            host = moliaoHost;
        }else if("com.china.cijian".equals("com.mm.shanshanzhibo")){
            host = shanshanzhiboHost;
        }else if("com.china.cijian".equals("com.mm.xingliao")){
            host = xingliaoHost;
        }else if("com.china.cijian".equals("com.fengliao.app.live")){
            host = fengliaoLiveHost;
        }else if("com.china.cijian".equals("com.mm.zhiya")){
            host = zhiyaHost;
        }else if("com.china.cijian".equals("com.mm.niuliao")){
            host = niuliaoHost;
        }else if("com.china.cijian".equals("com.mm.jiaoliao")){
            host = jiaoliaoHost;
        }else if("com.china.cijian".equals("cn.xiaohuang.gua")){
            host = xiaohuangHost;
        }else if("com.china.cijian".equals("com.mm.huahuazhibo")){
            host = huahuazhiboHost;
        }else if("com.china.cijian".equals("com.fungo.loveshow.fennen")){
            host = fennenHost;
        }else if("com.china.cijian".equals("com.mm.douliao")){
            host = douliaoHost;
        }else if("com.china.cijian".equals("com.mm.shanliao")){
            host = shanliaoHost;
        }else if("com.china.cijian".equals("com.mm.douquzhibo")){
            host = douquHost;
        }else if("com.china.cijian".equals("com.mm.tutu")){
            host = tutuHost;
        }else if("com.china.cijian".equals("com.shan.mmzb")){
            host = miaomiaoHost;
        }else if("com.china.cijian".equals("com.diying.huliao")){
            host = huliaoHost;
        }
        return host;
    }
}
