/*
 * Issues three POST requests and hands each reply to the given callback. The two parameter calls
 * turn the reply into a bean inside convert, after storing text in preferences with the request
 * URL as the key.
 */
package unnamed;

import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;

/**
 * 系统参数、个人页参数和登录上报
 */
public class SysParamApi extends BaseApi {

    /**
     * saveCache 为 true 时把参数存到 SP_SETTING 的 sysParamUrl 下，HomeActivity 启动时读回
     */
    public void getSysParam(final boolean saveCache, ResultCallback<SysParamBean> callback) {
        buildRequest(HttpMethod.post(), ServerConfig.SettingUrls.sysParamUrl).build()
                .enqueue(new ReplyCallback<SysParamBean>(callback, false) {
            @Override
            SysParamBean convert(String response, ApiResponse apiResponse) {
                // Only the data part of the reply is cached here, unlike getPersonalList, which
                // caches the whole reply text.
                String json = apiResponse.getData().toString();
                if (saveCache) {
                    new SpHelper(PrefsFileNames.SP_SETTING).putString(ServerConfig.SettingUrls.sysParamUrl, json);
                }
                return SysParamBean.paseSysPamData(json);
            }
        });
    }

    public void reportLoginInfo(ResultCallback<String> callback) {
        // The reply content is passed on through contentCallback, with no convert step here.
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/user/report_login.php").build()
                .enqueue(contentCallback(callback));
    }

    /**
     * 回复原文存到 PARAM_CACHE 的 myParamUrl 下，个人页先显示它再等新回复
     */
    public void getPersonalList(ResultCallback<PersonalListBean> callback) {
        buildRequest(HttpMethod.post(), ServerConfig.SettingUrls.myParamUrl).build()
                .enqueue(new ReplyCallback<PersonalListBean>(callback, false) {
            @Override
            PersonalListBean convert(String response, ApiResponse apiResponse) {
                // Written before parsing, on every call of convert.
                new SpHelper(PrefsFileNames.PARAM_CACHE).putString(ServerConfig.SettingUrls.myParamUrl, response);
                return PersonalListBean.parseJsonData(response);
            }
        });
    }
}
