/*
 * Sends each request as a POST form to ServerConfig.baseUrl plus a PHP path, then enqueues it with
 * a callback adapter from BaseApi. Most calls hand the whole reply to the caller through
 * replyCallback. getTrendDetail uses dataCallback instead, and sendTrendDiscuss wraps ApiResponse
 * in its own ReplyCallback.
 */
package unnamed;

import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.LiveMountsEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;
import com.mm.michat.zego.model.TrendDetailEntity;

/**
 * 直播特效、动态详情与评论、发红包的请求
 */
public class LiveMountsManager extends BaseApi {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static LiveMountsManager instance = new LiveMountsManager();

    public static LiveMountsManager getInstance() {
        return instance;
    }

    /**
     * 特效列表，整个回复交给 onSuccess
     */
    public void loadMounts(int type, ResultCallback<LiveMountsEntity> callback) {
        // Numbers go into the form as strings; for example, type 2 becomes "2".
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/live/get_mounts_list.php")
                .addParam("type", "" + type).build().enqueue(replyCallback(LiveMountsEntity.class, callback));
    }

    public void getTrendDetail(String trendid, ResultCallback<TrendsModel> callback) {
        // The only request here that uses dataCallback, parsing into TrendsModel.
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/trends/get_trend_info.php")
                .addParam("trendid", trendid).build().enqueue(dataCallback(TrendsModel.class, callback));
    }

    /**
     * 第 page 页评论（从 0 起），整个回复交给 onSuccess
     */
    public void getTrendDiscussList(String trendid, int page, ResultCallback<TrendDetailEntity> callback) {
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/trends/get_discuss_list.php")
                .addParam("trendid", trendid).addParam("page", "" + page).build()
                .enqueue(replyCallback(TrendDetailEntity.class, callback));
    }

    public void sendTrendDiscuss(String trendid, String content, ResultCallback<ApiResponse> callback) {
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/trends/send_discuss.php")
                .addParam("trendid", trendid).addParam("content", content).build()
                .enqueue(new ReplyCallback<ApiResponse>(callback, false) {
            @Override
            ApiResponse convert(String response, ApiResponse apiResponse) {
                return apiResponse;
            }
        });
    }

    /**
     * 整个回复交给 onSuccess：errno 0 成功，502 余额不足（data.gotourl 为充值地址）
     */
    public void sendRedEnvelopes(SendRedEnvelopesEntity entity, ResultCallback<SendRedEnvelopesEntity> callback) {
        // Each field is copied from the entity by its getter under the server's snake_case name,
        // and the same entity type is used to parse the reply.
        buildRequest(HttpMethod.post(), ServerConfig.baseUrl + "/live/send_red_envelopes.php")
                .addParam("room_id", entity.getRoom_id())
                .addParam("user_id", entity.getUser_id())
                .addParam("total", entity.getTotal())
                .addParam("num", entity.getNum())
                .addParam("count_down", entity.getCount_down())
                .addParam("send_type", entity.getSend_type())
                .build().enqueue(replyCallback(SendRedEnvelopesEntity.class, callback));
    }
}
