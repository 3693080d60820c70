/*
 * Plain mutable holder for one configuration: an on/off flag, a list of conversation type codes
 * and three integer limits, each set and read through its own setter and getter with no checks, so
 * unset fields keep Java defaults of false, null and zero.
 */
package io.rong.imlib.navigation;

public class LocationConfig {

    private boolean configure;
    /**
     * Stays null until setConversationTypes is called.
     */
    private int[] conversationTypes;
    // 最大成员数量
    private int maxParticipant;
    // 单次获取间隔
    private int refreshInterval;
    // 过滤距离
    private int distanceFilter;

    public boolean isConfigure() {
        return configure;
    }

    public void setConfigure(boolean configure) {
        this.configure = configure;
    }

    public int[] getConversationTypes() {
        return conversationTypes;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * getConversationTypes.
     */
    public void setConversationTypes(int[] conversationTypes) {
        this.conversationTypes = conversationTypes;
    }

    public int getMaxParticipant() {
        return maxParticipant;
    }

    public void setMaxParticipant(int maxParticipant) {
        this.maxParticipant = maxParticipant;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getDistanceFilter() {
        return distanceFilter;
    }

    public void setDistanceFilter(int distanceFilter) {
        this.distanceFilter = distanceFilter;
    }
}
