/*
 * Wraps friend-related server calls. Each one posts a form to a url built for
 * MiChatApplication.HOST or the base url and hands the reply to a BaseApi callback. follow,
 * sayHello and accuse report the server's content text. The list calls convert the data element to
 * UserListData or RandSendUserBean. Failures arrive as onFail with errno and content, -1 or -101.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.RandSendUserBean;

/**
 * 关注、打招呼、举报和随机打招呼的用户
 */
public class FollowRequest extends BaseApi {

    /**
     * from 为发起关注的页面
     */
    public void follow(String from, String userid, ResultCallback<String> callback) {
        buildRequest(HttpMethod.post(), FriendApi.getInstance().getFollowUserUrl(MiChatApplication.HOST))
                .addParam("userid", userid).addParam("from", from).build().enqueue(contentCallback(callback));
    }

    /**
     * 我关注的用户
     */
    public void getFollowList(ResultCallback<UserListData> callback) {
        buildRequest(HttpMethod.post(), FriendApi.getInstance().getFollowListUrl(MiChatApplication.HOST)).build()
                .enqueue(dataCallback(UserListData.class, callback));
    }

    /**
     * 随机取一批可打招呼的用户，次数用完时服务器回 103
     */
    public void getRandSendUsers(int type, ResultCallback<RandSendUserBean> callback) {
        // type is sent as a decimal string, so 2 becomes "2". A 103 errno reaches onFail, not
        // onSuccess.
        buildRequest(HttpMethod.post(), FriendApi.getInstance().getRandSendUsersUrl(MiChatApplication.HOST))
                .addParam("type", "" + type).build().enqueue(dataCallback(RandSendUserBean.class, callback));
    }

    /**
     * 向 userid 打招呼，from 为发起的页面
     */
    public void sayHello(String userid, String content, String from, ResultCallback<String> callback) {
        // Unlike the others, this address is fixed relative to ServerConfig.baseUrl rather than
        // built by FriendApi.
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/friend/say_hello.php")
                .addParam("userid", userid).addParam("content", content).addParam("from", from).build().enqueue(contentCallback(callback));
    }

    /**
     * 举报 userid，type 为被举报的内容种类，sid 为其 id
     */
    public void accuse(String userid, String type, String sid, String content, ResultCallback<String> callback) {
        buildRequest(HttpMethod.post(), FriendApi.getInstance().getAccusationUserUrl(MiChatApplication.HOST))
                .addParam("userid", userid).addParam("type", type).addParam("sid", sid).addParam("content", content)
                .build().enqueue(contentCallback(callback));
    }
}
