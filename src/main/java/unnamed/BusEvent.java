/*
 * Holds event types for trend changes. TrendChangeEvent says which trend in the caller's list
 * changed and carries the like or follow state.
 */
package unnamed;

/**
 * 动态相关事件
 */
public class BusEvent {

    /**
     * A trend changed on a detail page: action "update_discuss", "update_like" or "update_follow",
     * position is the trend's place in the caller's list.
     */
    public static class TrendChangeEvent {
        public String action;
        public int position;
        public boolean isLike;
        public String followState;
        public String userid;

        public TrendChangeEvent(String action, int position, String userid) {
            this.action = action;
            this.position = position;
            this.userid = userid;
        }

        /**
         * Like form: sets isLike and leaves followState null.
         */
        public TrendChangeEvent(String action, int position, boolean isLike, String userid) {
            this(action, position, userid);
            this.isLike = isLike;
        }

        /**
         * Follow form: sets followState and leaves isLike false.
         */
        public TrendChangeEvent(String action, int position, String followState, String userid) {
            this(action, position, userid);
            this.followState = followState;
        }
    }
}
