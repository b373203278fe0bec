/*
 * Two immutable event payloads. This one carries a count and a type, where CHAT_MSG is the only
 * type; TabBadgeEvent carries a tab index and a hide flag. ConversationFragmentforcijian reloads
 * on CHAT_MSG without reading the count.
 */
package com.mm.michat.home.event;

/**
 * 未读数变化
 */
public class RefreshUnReadEvent {

    public enum UnReadType {
        CHAT_MSG
    }

    private int unReadCount;
    private UnReadType unReadType;

    public RefreshUnReadEvent(int unReadCount, UnReadType unReadType) {
        this.unReadCount = unReadCount;
        this.unReadType = unReadType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public UnReadType getUnReadType() {
        return unReadType;
    }

    /**
     * Hides (hide true) or shows the red dot of the bottom tab at tabIndex.
     */
    public static class TabBadgeEvent {
        private int tabIndex;
        private boolean hide;

        public TabBadgeEvent(int tabIndex, boolean hide) {
            this.tabIndex = tabIndex;
            this.hide = hide;
        }

        public int getTabIndex() {
            return tabIndex;
        }

        public boolean isHide() {
            return hide;
        }
    }
}
