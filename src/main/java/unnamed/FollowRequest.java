package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.RandSendUserBean;

/**
 * 关注和随机打招呼的用户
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
     * 随机取一批可打招呼的用户，次数用完时服务器回 103
     */
    public void request(int type, ResultCallback<RandSendUserBean> callback) {
        buildRequest(HttpMethod.post(), FriendApi.getInstance().getRandSendUsersUrl(MiChatApplication.HOST))
                .addParam("type", "" + type).build().enqueue(dataCallback(RandSendUserBean.class, callback));
    }
}
