/*
 * Posts one page request and maps every outcome onto the ResultCallback.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

import okhttp3.Call;

/**
 * 推荐/附近用户列表，按 lasttime 翻页：每页回来后 param.lasttime 记下下一页的起点。
 * 连不上服务器时 onFail(-2)；errno -1 时 message 为服务器给的 ErrorBean json
 */
public class UserListRequester extends BaseApi {

    public void load(final UserListData param, final ResultCallback<UserListData> callback) {
        // Each field of param is sent as a form value, with lasttime as decimal text.
        buildRequest(HttpMethod.post(), FriendApi.getInstance().getUserListUrl(MiChatApplication.HOST))
                .addParam("tab", param.tab)
                .addParam("lasttime", "" + param.lasttime)
                .addParam("longitude", param.longitude)
                .addParam("latitude", param.latitude)
                .build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object response, long id) {
                UserListData result;
                ApiResponse apiResponse;
                try {
                    apiResponse = parseResponse((String) response);
                    // A non-success answer yields null here and is sorted out by errno below.
                    result = apiResponse.isSuccess() ? gson.fromJson(apiResponse.getData(), UserListData.class) : null;
                } catch (Exception e) {
                    // Unparsable text or data gives -101 before any other branch is tried.
                    callback.onFail(-101, "数据解析失败");
                    return;
                }
                if (result != null) {
                    // Stored before onSuccess, so a load called from the callback with the same
                    // param asks for the following page.
                    param.lasttime = result.lasttime;
                    callback.onSuccess(result);
                } else if (apiResponse.getErrno() == -1 && apiResponse.getData() != null) {
                    callback.onFail(-1, apiResponse.getData().toString());
                } else {
                    // Other failures pass the server's errno and content through unchanged.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-2, "网络连接失败");
            }
        });
    }
}
