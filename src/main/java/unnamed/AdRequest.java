/*
 * Posts the app's requests for user info, config, push token, location, messages, ads and trend
 * likes through BaseApi's request builder, and each request is queued to run asynchronously. The
 * methods differ only in url, parameters and the callback that converts the reply. getAdList alone
 * passes back the raw reply text.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.PersonalInfo;

/**
 * 用户信息、配置、推送、定位、消息、广告和点赞的请求
 */
public class AdRequest extends BaseApi {

    /**
     * 自己的信息，回复的 data 按 personalInfo 的类型解析
     */
    public void getPersonalInfo(PersonalInfo personalInfo, ResultCallback<PersonalInfo> callback) {
        // getClass() gives the runtime class, so a PersonalInfo subclass passed in is the type
        // handed to dataCallback.
        buildRequest(HttpMethod.post(), ServerConfig.UserUrls.userInfoUrl).build()
                .enqueue(dataCallback(personalInfo.getClass(), callback));
    }

    public void getUserConfig(ResultCallback<UserConfigInfo> callback) {
        buildRequest(HttpMethod.post(), ServerConfig.UserConfigUrls.userConfigUrl).build()
                .enqueue(dataCallback(UserConfigInfo.class, callback));
    }

    public void sendPushToken(String token, ResultCallback<String> callback) {
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/user/set_push_token.php")
                .addParam("pushtoken", token).build().enqueue(contentCallback(callback));
    }

    /**
     * 上报加密后的定位结果或定位错误
     */
    public void uploadLocation(String gps, String error, ResultCallback<String> callback) {
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/user/upload_location.php")
                .addParam("gps", gps).addParam("error", error).build().enqueue(contentCallback(callback));
    }

    /**
     * time 之后（秒）发给自己的消息
     */
    public void getMessages(String time, ResultCallback<MessageData> callback) {
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/message/get_messages.php")
                .addParam("time", time).build().enqueue(dataCallback(MessageData.class, callback));
    }

    /**
     * 成功时交出整个回复的原文
     */
    public void getAdList(int mode, final ResultCallback<String> callback) {
        buildRequest(HttpMethod.post(), AdApi.getInstance().getAdListUrl(MiChatApplication.HOST))
                .addParam("mode", "" + mode).build().enqueue(new ReplyCallback<String>(callback, false) {
            @Override
            String convert(String response, ApiResponse apiResponse) {
                // Returns the response text as it is, instead of taking a field from apiResponse.
                return response;
            }
        });
    }

    /**
     * evaluation 为 "Y" 点赞，"N" 取消
     */
    public void evaluateTrend(String trendId, String evaluation, ResultCallback<String> callback) {
        // evaluation is sent as given; nothing here checks that it is Y or N.
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/trends/evaluation_trends.php")
                .addParam("trendid", trendId).addParam("evaluation", evaluation).build()
                .enqueue(contentCallback(callback));
    }
}
