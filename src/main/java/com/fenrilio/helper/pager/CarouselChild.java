/*
 * Maps page n to itemList element n, builds its view with getView, and sends taps on the whole
 * page view to onItemClick with that item.
 */
package com.fenrilio.helper.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A carousel with one item per page.
 */
public abstract class CarouselChild<T> extends Carousel<T> {

    public CarouselChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract View getView(T item);

    @Override
    protected int pageCount() {
        return itemList.size();
    }

    @Override
    protected View pageView(int page) {
        // Captured when the page is built, so a tap reports the item this page was made from.
        final T item = itemList.get(page);
        View view = getView(item);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
        return view;
    }
}
