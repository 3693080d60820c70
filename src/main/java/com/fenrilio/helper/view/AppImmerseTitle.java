/*
 * An abstract title bar that reacts to a RecyclerView's scrolling: boundView hooks a listener onto
 * the list that calls the subclass's onScroll with the given layout manager on every scroll
 * change.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * @ClassName AppImmerseTitle
 * @Description 沉浸式标题是一个RelativeLayout子类，必须与{@link RecyclerView}配合使用。
 */
public abstract class AppImmerseTitle extends RelativeLayout{

    public AppImmerseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onScroll(RecyclerView.LayoutManager layoutManager);

    public void boundView(final RecyclerView view, final RecyclerView.LayoutManager layoutManager) {
        // From API 23 the View-level scroll-change listener is used; older versions fall back to
        // RecyclerView's scroll listener, and either setter replaces any listener already set
        // there.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onScroll(layoutManager);
                }
            });
        }else{
            view.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    onScroll(layoutManager);
                }
            });
        }
    }
}
