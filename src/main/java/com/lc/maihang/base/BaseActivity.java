/*
 * Shared screen behaviour: title bar setters, keyboard dismissal, popup handling and empty click
 * hooks for subclasses. The setters look up their views on each call, so they work only after a
 * content view holding that title layout is set; on a layout without the view, the lookup gives
 * null and the call throws. The inputs and the popup a screen registers drive dispatchTouchEvent,
 * onBackPressed and onDestroy.
 */
package com.lc.maihang.base;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.interfaces.OnClickCallBack;
import com.fenrilio.helper.activity.AppV4Activity;
import com.fenrilio.helper.util.UtilKeyBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. The title bar comes from the layout (layout/base_title,
 * base_search_title or base_radio_title); its views are looked up when a setter is called, and its
 * clicks reach the public hooks below through android:onClick.
 */
public abstract class BaseActivity extends AppV4Activity {
    /**
     * Filled by setEditText and never emptied, so each input stays registered for the screen's
     * whole life.
     */
    private final List<EditText> editTexts = new ArrayList<>();
    /**
     * Holds at most one popup; a later setPopupWindow call replaces the earlier one.
     */
    private PopupWindow popupWindow;

    public void setTitleName(String name) {
        ((TextView) findViewById(R.id.base_title_name)).setText(name);
    }

    /**
     * colorRes 0 keeps the text colour.
     */
    public void setRightName(String name, int colorRes) {
        TextView rightName = (TextView) findViewById(R.id.base_right_name);
        rightName.setText(name);
        if (colorRes != 0) {
            rightName.setTextColor(getResources().getColor(colorRes));
        }
        // Setting a name always makes the view visible as well.
        rightName.setVisibility(View.VISIBLE);
    }

    public void setRightNameShow(boolean show) {
        findViewById(R.id.base_right_name).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightImg(int res) {
        showImage(R.id.base_right_img, res);
    }

    public void setRightImg2(int res) {
        showImage(R.id.base_right_img2, res);
    }

    /**
     * Sets the picture and makes the view visible, so a view that was GONE appears.
     */
    private void showImage(int id, int res) {
        ImageView imageView = (ImageView) findViewById(id);
        imageView.setImageResource(res);
        imageView.setVisibility(View.VISIBLE);
    }

    public void setSearchTypeName(String name) {
        ((TextView) findViewById(R.id.base_search_type_tv)).setText(name);
    }

    /**
     * A tap outside every registered input hides the keyboard.
     */
    public void setEditText(EditText editText) {
        editTexts.add(editText);
    }

    /**
     * The popup (null allowed) is dismissed on back and when the screen is destroyed.
     */
    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Wires the title's goods/events tabs to the callback. The events tab shows checked first,
     * without a call: the screen loads its events itself.
     */
    public void setRadiogroup(final OnClickCallBack callBack) {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.base_radio_group);
        radioGroup.check(R.id.base_radio_event);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known tabs call back; any other id is ignored.
                if (checkedId == R.id.base_radio_goods) {
                    callBack.onGoods();
                } else if (checkedId == R.id.base_radio_event) {
                    callBack.onEvent();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is tested, and only when inputs are registered, so moves and lifts
        // pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !editTexts.isEmpty()) {
            boolean inside = false;
            Rect rect = new Rect();
            for (EditText editText : editTexts) {
                // An input counts only if part of it is visible and the touch falls in that
                // visible rectangle; one hit among all inputs is enough.
                inside |= editText.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY());
            }
            if (!inside) {
                for (EditText editText : editTexts) {
                    // Every registered input is told to close, because the code does not track
                    // which one has focus.
                    UtilKeyBoard.closeKeybord(editText);
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard
        // closes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // An open popup takes the back press: the popup closes and the screen stays.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so its window does not outlive the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The title bar's back button, bound through android:onClick. It calls finish directly and
     * does not go through onBackPressed.
     */
    public void onBack(View view) {
        finish();
    }

    /**
     * The left, right-text and right-image hooks do nothing here; a screen overrides the ones its
     * title bar uses.
     */
    public void onLeftClick(View view) {
    }

    public void onRightClick(View view) {
    }

    public void onRightImgClick(View view) {
    }

    public void onRightImgClick2(View view) {
    }
}
