/*
 * Horizontal row of star images whose count, images and clickability come from overridable hooks
 * called in the constructor. Each star records its own index; a tap lights that star and all
 * before it through setSelect, then reports the index. stars holds the ImageViews themselves, so
 * setSelect still works when getView wraps each one in another view.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of max() stars (a rating); stars up to the selected index show selectYes, the others
 * selectNo. When isClick is true a tap on a star selects it.
 */
public class AppStart extends LinearLayout {
    private final List<ImageView> stars = new ArrayList<>();
    private OnItemSelectListener onItemSelectListener;

    public AppStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < max(); i++) {
            // The anonymous listener can only capture a final local, so each star gets its own
            // copy of i.
            final int index = i;
            ImageView star = new ImageView(context);
            star.setImageResource(selectNo());
            stars.add(star);
            // isClick, like max and the image hooks, runs during construction, before subclass
            // fields are set, so overrides should return constants.
            if (isClick()) {
                star.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelect(index);
                        if (onItemSelectListener != null) {
                            // The listener receives the same 0-based index that was passed to
                            // setSelect.
                            onItemSelectListener.onItemSelect(index);
                        }
                    }
                });
            }
            addView(getView(star));
        }
    }

    protected int selectYes() {
        return 0;
    }

    protected int selectNo() {
        return 0;
    }

    protected int max() {
        return 5;
    }

    protected boolean isClick() {
        return true;
    }

    /**
     * Sizes a star; returns the view to add.
     */
    protected View getView(View star) {
        return star;
    }

    /**
     * index is 0-based: 4 lights five stars, -1 none.
     */
    public void setSelect(int index) {
        // Calling setSelect directly does not notify the listener; an index at or beyond the star
        // count lights every star.
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(i <= index ? selectYes() : selectNo());
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int pos);
    }
}
