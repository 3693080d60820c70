/*
 * Shows shops fetched by ShopSOSGet as numbered markers on an AMap map, along with a button that
 * leads to the help screen. onCreate sets up the map and location tracking, then runs the request.
 * Its success callback replaces markerItems and draws one marker per item, titled with the item's
 * title. Tapping a marker makes getInfoWindow look up the item with that title, fill in logo,
 * distance and label images, and keep the item in shopItem for the window's own help button. Both
 * help buttons go through a login check before SosHelpActivity.goOneKeyHelp is called.
 */
package com.lc.maihang.activity.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.LabelItemAdapter;
import com.lc.maihang.activity.home.itemview.LabelItem;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ShopSOSGet;
import com.lc.maihang.model.MarkerItem;
import com.lc.maihang.model.ShopSOSModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class SosActivity extends BaseActivity implements View.OnClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {
    @BoundView(R.id.mapView)
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    @BoundView(value = R.id.sos_btn, isClick = true)
    private Button sosBtn;
    /**
     * Holds the shop items from the last successful request; markers and info windows are matched
     * to them by title.
     */
    private ArrayList<MarkerItem> markerItems = new ArrayList<>();
    /**
     * Recreated on every getInfoWindow call, so it only holds the labels of the latest window.
     */
    private LabelItemAdapter labelItemAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so it has to receive the bundle as well.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos);
        setTitleName("SOS");
        // MapView has to receive onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        // shopSOSGet is a field initialised when the activity object is constructed, so it already
        // exists here; its results come back in onSuccess.
        shopSOSGet.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            // The map starts at zoom level 17, and markers added later do not move the camera.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            aMap.setTrafficEnabled(true);
            //普通模式，卫星现实，夜晚模式，导航模式
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            setUpMap();
        }
    }

    /**
     * Sets up the location layer and its style, then starts a location client whose listener saves
     * city, coordinates and address into preferences on each callback.
     */
    private void setUpMap() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        AMapLocationClient mLocationClient = new AMapLocationClient(context);
        mLocationOption.setNeedAddress(true);
        // 定义一个蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
        mUiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        mUiSettings.setZoomControlsEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 自定义系统定位小蓝点样式
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_point));
        myLocationStyle.strokeColor(Color.argb(255, 118, 217, 126));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(13, 31, 174, 126));//设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                BaseApplication.BasePreferences.saveCity(aMapLocation.getCity());
                BaseApplication.BasePreferences.saveLat(aMapLocation.getLatitude() + "");
                BaseApplication.BasePreferences.saveLng(aMapLocation.getLongitude() + "");
                BaseApplication.BasePreferences.saveAddress(aMapLocation.getAddress());
            }

        });
        // The option with address lookup is attached before startLocation so that it applies from
        // the first fix.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();


    }

    /**
     * 绘制带序号的Marker
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void setfromandtoMarker(double latitude, double longitude, int number, MarkerItem item) {

        // fromView renders this view into the icon, so the number must be set before addMarker.
        View view = LayoutInflater.from(context).inflate(R.layout.marker_view, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        TextView markerNumberTv = (TextView) view.findViewById(R.id.marker_number_tv);

        markerNumberTv.setText("" + number);
        LatLonPoint fromPoint = new LatLonPoint(latitude, longitude);
        // The marker title is the item's title, the key getInfoWindow uses to find the item again;
        // equal titles resolve to the first match.
        aMap.addMarker(new MarkerOptions()
                .snippet("内容")
                .position(convertToLatLng(fromPoint))
                .icon(BitmapDescriptorFactory.fromView(view))).setTitle(item.title);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 将LatLonPoint转为（高德SDK专用类）LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sos_btn:
                // The callback runs only once the user is logged in; this button passes false and
                // "0", while the window's button passes true and the shop's member_id.
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        SosHelpActivity.goOneKeyHelp(context, false, "0");
                    }
                });
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.map_infor_window_layout, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        RecyclerView sosItemLableRecyclerview = (RecyclerView) view.findViewById(R.id.sos_item_lable_recyclerview);
        ImageView markerPopupImg = (ImageView) view.findViewById(R.id.marker_popup_img);
        TextView markerPopupTitleTv = (TextView) view.findViewById(R.id.marker_popup_title_tv);
        TextView markerPopupDistanceTv = (TextView) view.findViewById(R.id.marker_popup_distance_tv);
        TextView sosItemBtn = (TextView) view.findViewById(R.id.sos_item_btn);
        // The title is shown straight from the marker, even when no item matches.
        markerPopupTitleTv.setText(marker.getTitle());
        labelItemAdapter = new LabelItemAdapter(context);
        // Label images are laid out in a grid of 8 columns.
        sosItemLableRecyclerview.setLayoutManager(new GridLayoutManager(context, 8));
        sosItemLableRecyclerview.setAdapter(labelItemAdapter);
        // The first item whose title equals the marker's becomes shopItem; with no match, shopItem
        // keeps its earlier value and logo, distance and labels are left unset.
        for (int i = 0; i < markerItems.size(); i++) {
            if (marker.getTitle().equals(markerItems.get(i).title)) {
                Log.e("title", markerItems.get(i).title);
                shopItem = markerItems.get(i);
                GlideLoader.getInstance().get(context, shopItem.logo, markerPopupImg);
                // Distances above 999 are divided by 1000 and shown in km; 999 or less shows
                // metres, e.g. 300 gives "距您300m".
                if (shopItem.distance > 999) {
                    markerPopupDistanceTv.setText("距您" + shopItem.distance / 1000 + "km");
                } else {
                    markerPopupDistanceTv.setText("距您" + shopItem.distance + "m");
                }
                // Each label string becomes the picture URL of one LabelItem; a null or empty list
                // adds nothing.
                if (shopItem.label != null && shopItem.label.size() > 0) {
                    for (int je = 0; je < shopItem.label.size(); je++) {
                        LabelItem labelItem = new LabelItem();
                        labelItem.picUrl = shopItem.label.get(je);
                        labelItemAdapter.addItem(labelItem);
                    }
                }
                break;
            }
        }
        sosItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shopItem is read when the button is clicked, so it refers to the item matched by
                // the most recently built window.
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        SosHelpActivity.goOneKeyHelp(context, true, shopItem.member_id);
                    }
                });
            }
        });

        return view;
    }

    /**
     * Holds the item matched by the last getInfoWindow call; the window's help button reads it
     * later.
     */
    private MarkerItem shopItem;

    private ShopSOSGet shopSOSGet = new ShopSOSGet(new AsyCallBack<ShopSOSModel>() {
        @Override
        public void onSuccess(String toast, int type, ShopSOSModel m) throws Exception {
            // Only code 200 changes anything; other codes leave markerItems and the drawn markers
            // as they were.
            if (m.getCode() == 200) {
                markerItems.clear();
                markerItems.addAll(m.getData());
                for (int i = 0; i < markerItems.size(); i++) {
                    // Latitude and longitude arrive as strings and are parsed with Double.valueOf,
                    // which throws on non-numeric text; markers are numbered from 1.
                    setfromandtoMarker(Double.valueOf(markerItems.get(i).latitude), Double.valueOf(markerItems.get(i).longitude), i + 1, markerItems.get(i));
                }
            }
        }
    });

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the whole window view.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the default click handling, which opens the info window built by
        // getInfoWindow.
        return false;
    }
}
