/*
 * Supplies RegulationsActivity's title and URL from the intent rather than fixed values. A missing
 * extra gives null.
 */
package com.lc.maihang.activity;

/**
 * A web page with a title, from the extras "url" and "title".
 */
public class WebActivity extends RegulationsActivity {

    @Override
    public String getTitleName() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
