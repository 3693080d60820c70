/*
 * Carries one isRefresh flag, which the only constructor sets.
 */
package com.lc.maihang.eventbus;

public class SearchStatus {

    public boolean isRefresh;

    public SearchStatus(boolean refresh) {
        isRefresh = refresh;
    }
}
