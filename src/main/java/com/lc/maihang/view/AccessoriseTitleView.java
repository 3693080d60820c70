/*
 * Title bar view with a city label, a search button and a car-type button. Clicks are routed to an
 * OnTitleCallBack set by the host. When the host passes its LinearLayoutManager and calls onScroll
 * on each scroll, the bar background fades from transparent to the main color as the list moves
 * up.
 */
package com.lc.maihang.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

@TargetApi(Build.VERSION_CODES.M)
public class AccessoriseTitleView extends RelativeLayout implements View.OnClickListener {

    private String cityStr = "";
    private LinearLayoutManager layoutManager;
    private View layout;
    private TextView cityTv;
    /**
     * Scroll distance, scaled by the screen helper from 440, over which the background reaches
     * full opacity.
     */
    private int hight = ScaleScreenHelperFactory.getInstance().getWidthHeight(440);

    public AccessoriseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_accessory_title, this);
        layout = findViewById(R.id.home_title_layout);

        this.setOnClickListener(this);
        cityTv = (TextView) findViewById(R.id.accessory_title_city_tv);
        // With no stored city, only the field takes the placeholder; the label keeps its layout
        // text until setCityName is called.
        cityStr = BaseApplication.BasePreferences.readCity();
        if(cityStr.equals("")){
            cityStr = "定位中...";
        }else{
            cityTv.setText(cityStr);
        }

        cityTv.setOnClickListener(this);
        findViewById(R.id.accessory_title_search).setOnClickListener(this);
        findViewById(R.id.accessory_title_carType).setOnClickListener(this);

    }

    public void setLayoutManager(LinearLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    /**
     * Needs setLayoutManager first; any exception, including a null manager or no visible child,
     * is swallowed and nothing changes.
     */
    public void onScroll(){
        try{
            if(layoutManager.findFirstVisibleItemPosition()>1){
                layout.setBackgroundColor(getResources().getColor(R.color.main_color));
            }else{
                int top = layoutManager.getChildAt(0).getTop();
                // Alpha grows with how far the first child has scrolled up: if hight were 440, a
                // top of -220 gives 0.5 × 255 = 127.
                int alpha = (int) ((new Float(Math.abs(top)) / new Float(hight)) * 255);
                // At 255 or more no color is set here; the solid color is applied once the first
                // visible position passes 1.
                if(alpha<255){
                    layout.setBackgroundColor(Color.argb(alpha, 255,80,31));
                }
            }
        }catch (Exception e){

        }
    }

    public interface OnTitleCallBack {

        void onCity();

        void onOther();

        void onCarType();

    }

    private OnTitleCallBack onTitleCallBack;

    @Override
    public void onClick(View v) {
        // An unset callback throws here and is swallowed, so clicks do nothing until
        // setOnTitleCallBack is called.
        try {
            switch (v.getId()) {
                case R.id.accessory_title_city_tv:
                    onTitleCallBack.onCity();
                    break;
                case R.id.accessory_title_search:
                    onTitleCallBack.onOther();
                    break;
                case R.id.accessory_title_carType:
                    onTitleCallBack.onCarType();
                    break;
            }
        } catch (Exception e) {

        }
    }

    public void setOnTitleCallBack(AccessoriseTitleView.OnTitleCallBack onTitleCallBack) {
        this.onTitleCallBack = onTitleCallBack;
    }

    /**
     * Null or empty names are ignored, leaving the current label.
     */
    public void setCityName(String cityName){
        if(cityName==null||cityName.equals("")){
            return;
        }
        cityTv.setText(cityName);
    }
}
