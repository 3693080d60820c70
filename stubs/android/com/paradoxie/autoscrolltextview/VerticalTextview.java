package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Stand-in for VerticalTextview (AutoVerticalTextview, JitPack only): a TextSwitcher that shows
 * its lines one after another, each for the still time, sliding up between them; a click reports
 * the index of the line shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final ArrayList<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                currentId++;
                setText(textList.get(currentId % textList.size()));
            }
            handler.postDelayed(this, stillTime);
        }
    };
    private float textSize;
    private int padding;
    private int textColor;
    private long stillTime;
    private int currentId = -1;
    private OnItemClickListener itemClickListener;

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Text size (sp), padding (px) and colour of the lines; makes the switcher's two text views. */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        return t;
    }

    public void setAnimTime(long animDuration) {
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        setInAnimation(in);
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        currentId = -1;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        handler.post(next);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
