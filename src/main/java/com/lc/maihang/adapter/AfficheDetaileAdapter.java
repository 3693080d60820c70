/*
 * Renders an announcement detail as a recycler list that mixes two row kinds: a header row with
 * title, author, keyword and source text, and a row that shows a web page in a WebView. The
 * constructor pairs each item class with its holder class, so callers fill the list with
 * NickNameItem or UrlShowItem objects and the base adapter picks the holder and layout by item
 * class. Each holder's load copies that item's fields into its bound views.
 */
package com.lc.maihang.adapter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

/**
 * 类描述：公告适配器
 */
public class AfficheDetaileAdapter extends AppRecyclerAdapter {

    /**
     * The object goes straight to the base adapter; the two registrations are what let both row
     * kinds appear in one list.
     */
    public AfficheDetaileAdapter(Object object) {
        super(object);
        addItemHolder(NickNameItem.class, NickNameView.class);
        addItemHolder(UrlShowItem.class, UrlShowView.class);
    }

    public static class NickNameItem extends Item {
        public String title, author, keyword, source;
    }

    public static class NickNameView extends ViewHolder<NickNameItem> {
        @BoundView(R.id.affiche_title)
        private TextView affiche_title;
        @BoundView(R.id.affiche_auth)
        private TextView affiche_auth;
        @BoundView(R.id.affiche_danwei)
        private TextView affiche_danwei;
        @BoundView(R.id.affiche_laiyuan)
        private TextView affiche_laiyuan;

        public NickNameView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, NickNameItem nickNameItem) {
            affiche_title.setText(nickNameItem.title);
            affiche_auth.setText(nickNameItem.author);
            // The keyword field fills the view bound to affiche_danwei, so the header's third text
            // line shows keyword text.
            affiche_danwei.setText(nickNameItem.keyword);
            affiche_laiyuan.setText(nickNameItem.source);
        }

        @Override
        public int resourceId() {
            return R.layout.affiche_nickname;
        }
    }

    public static class UrlShowItem extends Item {
        public String url;
    }

    public static class UrlShowView extends ViewHolder<UrlShowItem> {
        @BoundView(R.id.affiche_web)
        private WebView affiche_web;

        public UrlShowView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, UrlShowItem urlShowItem) {
            affiche_web.loadUrl(urlShowItem.url);
            // Returning true after loading the tapped address in the same view keeps links
            // followed inside the page in this WebView instead of handing them to another app.
            affiche_web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                    view.loadUrl(url2);
                    return true;
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.url_showview;
        }
    }
}
