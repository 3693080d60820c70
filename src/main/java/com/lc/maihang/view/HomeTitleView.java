/*
 * Home page title bar with city, search and message areas; taps on these go to OnTitleCallBack.
 * Its background fades in as a list scrolls, which needs setLayoutManager to be called before
 * onScroll has any effect. The city comes from stored preferences. When none is stored, the view
 * registers a location callback that saves latitude, longitude, city and address, unregisters
 * itself after the first location arrives, and shows the saved city.
 */
package com.lc.maihang.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.location.LocationModular;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * 首页标题
 */

@TargetApi(Build.VERSION_CODES.M)
public class HomeTitleView extends RelativeLayout implements View.OnClickListener {

    private LinearLayoutManager layoutManager;
    private LinearLayout messageLayout;
    private ImageView messageIv;
    private OnTitleCallBack onTitleCallBack;
    private TextView cityTv;
    private String cityStr = "";
    private RelativeLayout layout;
    /**
     * The scroll distance, 440 scaled units, over which the bar fades from transparent to opaque
     * in onScroll.
     */
    private int hight = ScaleScreenHelperFactory.getInstance().getWidthHeight(440);

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_title, this);
        messageLayout = (LinearLayout) findViewById(R.id.home_title_message_layout);
        layout = (RelativeLayout) findViewById(R.id.home_title_layout);
        messageIv = (ImageView) findViewById(R.id.home_title_message_iv);
        // The bar itself is made clickable, so taps on its empty areas are consumed here and do
        // not pass to views beneath it.
        this.setOnClickListener(this);
        messageLayout.setOnClickListener(this);

        cityTv = (TextView) findViewById(R.id.home_title_city_tv);
        // An empty stored city starts the location lookup instead of showing a name. readCity must
        // return a non-null value here, or equals throws inside the constructor.
        if (!BaseApplication.BasePreferences.readCity().equals("")) {
            cityTv.setText(BaseApplication.BasePreferences.readCity());

        } else {
            BaseApplication.locationModular.addOnLocateionChangeCallBack(onLocateionChangeCallBack);
        }

        cityTv.setOnClickListener(this);
        findViewById(R.id.home_title_search).setOnClickListener(this);


    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void onScroll() {
        // Call this from the list's scroll listener. With no layout manager set, or no child at
        // index 0, it throws and the catch ignores it.
        try {
            // Once the first visible item is past position 1, the bar is fully opaque. Otherwise
            // its alpha follows how far the top child has scrolled out.
            if (layoutManager.findFirstVisibleItemPosition() > 1) {
                layout.setBackgroundColor(Color.argb(255, 231, 60, 10));
            } else {
                // Alpha = |top of child 0| / hight * 255. For example, a top of -220 px with hight
                // 440 px gives 0.5 * 255 = 127. A result of 255 or more is skipped and the
                // previous color stays.
                int t = (int) (new Float(Math.abs(layoutManager.getChildAt(0).getTop())) / new Float(hight) * 255);
                if (t < 255) {
                    layout.setBackgroundColor(Color.argb(t, 231, 60, 10));
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before setOnTitleCallBack is called throws on the null callback and is ignored.
        try {
            switch (v.getId()) {
                case R.id.home_title_city_tv:
                    onTitleCallBack.onCity();
                    break;
                case R.id.home_title_search:
                    onTitleCallBack.onSearch();
                    break;
                case R.id.home_title_message_layout:
                    onTitleCallBack.onContacts();
                    break;
            }
        } catch (Exception e) {
        }
    }

    public void setOnTitleCallBack(OnTitleCallBack onTitleCallBack) {
        this.onTitleCallBack = onTitleCallBack;
    }

    public void setMessageIv(boolean isUnread) {
        if (isUnread) {
            messageIv.setImageResource(R.mipmap.my_message_unread);
        } else {
            messageIv.setImageResource(R.mipmap.my_message);
        }
    }

    public void setCityName(String name) {
        // A null or empty name leaves the current text unchanged.
        if (name != null && !name.equals("")) {
            cityTv.setText(name);
        }
    }

    public interface OnTitleCallBack {
        void onContacts();

        void onSearch();

        void onCity();
    }

    private LocationModular.OnLocateionChangeCallBack onLocateionChangeCallBack = new LocationModular.OnLocateionChangeCallBack() {

        @Override
        public void onLocation(AMapLocation location) {
            // Latitude and longitude are stored as decimal strings through String.valueOf.
            BaseApplication.BasePreferences.saveLat(String.valueOf(location.getLatitude()));
            BaseApplication.BasePreferences.saveLng(String.valueOf(location.getLongitude()));
            BaseApplication.BasePreferences.saveCity(location.getCity());
            location.getCityCode();
            location.getAdCode();

            Log.e("定位-", "city==" + location.getCity());
            BaseApplication.BasePreferences.saveAddress(location.getAddress());

            // The callback removes itself inside its own call, so later location updates no longer
            // write preferences or change this view's text.
            BaseApplication.locationModular.removeOnLocateionChangeCallBack(onLocateionChangeCallBack);
            // Shows the city by reading it back from preferences just after saving it, not by
            // taking it from location.getCity() directly.
            cityTv.setText(BaseApplication.BasePreferences.readCity());

        }

    };

}
