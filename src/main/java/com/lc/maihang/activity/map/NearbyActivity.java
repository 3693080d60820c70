/*
 * Shows a map of places that match a name passed in the launching intent, found by an AMap POI
 * search around the latitude and longitude stored in application preferences. onCreate sets up the
 * map and then starts an asynchronous search. onPoiSearched turns each result into a MarkerItem,
 * kept in markerItems, and into a numbered marker whose title is the POI title. When a marker is
 * tapped, getInfoWindow finds the MarkerItem with the same title to fill in the name and distance,
 * and stores it in markerItem so the navigation button can read it. MapView receives the
 * activity's lifecycle calls in step.
 */
package com.lc.maihang.activity.map;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.model.MarkerItem;
import com.lc.maihang.utils.MapUtil;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

/**
 * 附近搜索
 */
public class NearbyActivity extends BaseActivity implements
        PoiSearch.OnPoiSearchListener,
        AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter {
    @BoundView(R.id.nearby_mapView)
    private MapView mapView;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private AMap aMap;
    private UiSettings mUiSettings;
    private String searchName;
    /**
     * Holds every search result in arrival order; getInfoWindow looks items up here by title, so
     * it has to be filled before any marker window can show details.
     */
    private ArrayList<MarkerItem> markerItems = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so it has to receive the bundle as well.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_layout);
        // The "name" extra is both the search keyword and part of the title; if it is absent,
        // string concatenation writes the title as "附近null".
        searchName = getIntent().getStringExtra("name");
        setTitleName("附近" + searchName);
        // MapView has to receive onCreate before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initMap();
        // The empty second argument leaves the POI type open, and the city read from preferences
        // scopes the query; the bound set below narrows it further to a circle.
        query = new PoiSearch.Query(searchName, "", BaseApplication.BasePreferences.readCity());
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The centre is built from the latitude and longitude strings saved in preferences;
        // Double.valueOf throws NumberFormatException if either is not numeric, and 3000 is the
        // circle radius.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.valueOf(BaseApplication.BasePreferences.readLat()), Double.valueOf(BaseApplication.BasePreferences.readLng())), 3000));//设置周边搜索的中心点以及半径
        // Results arrive later through onPoiSearched on this listener, so markers appear only
        // after this call has returned.
        poiSearch.searchPOIAsyn();
    }

    private void initMap() {
        // The null check keeps the map setup from running twice if initMap is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setTrafficEnabled(true);
            //普通模式，卫星现实，夜晚模式，导航模式
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            setUpMap();

        }
    }

    /**
     * Enables the my-location layer with a custom dot icon and accuracy circle colours; the
     * location client built here only gets a listener, which writes city, coordinates and address
     * into preferences when it is called.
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


    }

    /**
     * 将LatLonPoint转为（高德SDK专用类）LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 绘制带序号的Marker
     *
     * @param point 位置
     * @param type  显示的序号
     */
    private void setfromandtoMarker(LatLonPoint point, int type, MarkerItem item) {

        // fromView renders this view into the marker icon, so the number text must be set before
        // addMarker.
        View view = LayoutInflater.from(context).inflate(R.layout.marker_view, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        TextView markerNumberTv = (TextView) view.findViewById(R.id.marker_number_tv);

        markerNumberTv.setText("" + type);
        // The marker title is the item's shop_address, the key getInfoWindow uses to find the item
        // again; two results with the same title both resolve to the first of them.
        aMap.addMarker(new MarkerOptions()
                .snippet("内容")
                .position(convertToLatLng(point))
                .icon(BitmapDescriptorFactory.fromView(view))).setTitle(item.shop_address);
        // The listeners and the window adapter are registered again for each marker; each call
        // sets this same activity.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the base activity runs its own onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed search, a null result or a null list draws nothing and leaves the count label
        // unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
            return;
        }
        Log.e("PoiResult", poiResult.getPois().size() + "----个");
        // Shows the result count in the title bar, e.g. "20个" for a full first page.
        setRightName(poiResult.getPois().size() + "个", R.color.text_gray_dark);
        if (poiResult.getPois().size() > 0) {
            for (int j = 0; j < poiResult.getPois().size(); j++) {
                LatLonPoint lmfrompoint = poiResult.getPois().get(j).getLatLonPoint();
                MarkerItem markerItem = new MarkerItem();
                markerItem.latitude=lmfrompoint.getLatitude()+"";
                markerItem.longitude=lmfrompoint.getLongitude()+"";
                markerItem.shop_address=poiResult.getPois().get(j).getTitle();
                markerItem.distance=poiResult.getPois().get(j).getDistance();
                markerItems.add(markerItem);
                // Markers are numbered from 1, so the third result (j = 2) shows "3".
                setfromandtoMarker(lmfrompoint, j + 1, markerItem);
            }
            //设置地图中心
            LatLonPoint lonPoint = poiResult.getPois().get(0).getLatLonPoint();
            LatLng postion = new LatLng(lonPoint.getLatitude(), lonPoint.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(postion, 12));//缩放地图
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Holds the item matched by the most recent getInfoWindow call; the navigation listener reads
     * this field when it is clicked, not when it is built.
     */
    MarkerItem markerItem;

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.map_nearby_window_layout, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        TextView markerPopupTitleTv = (TextView) view.findViewById(R.id.nearby_marker_popup_title_tv);
        TextView markerPopupDistanceTv = (TextView) view.findViewById(R.id.nearby_marker_popup_distance_tv);
        TextView nearbyNavTv = (TextView) view.findViewById(R.id.nearby_nav_tv);
        // This is a linear search by title; if nothing matches, markerItem keeps its earlier value
        // and the title and distance texts stay as the layout has them.
        for (int i = 0; i < markerItems.size(); i++) {
            if (marker.getTitle().equals(markerItems.get(i).shop_address)) {
                markerItem = markerItems.get(i);
                markerPopupTitleTv.setText(markerItem.shop_address);
                // Distances above 999 are divided by 1000 and shown in km; 999 or less stays in
                // metres, e.g. 850 shows "距您850m".
                if (markerItem.distance > 999) {
                    markerPopupDistanceTv.setText("距您" + markerItem.distance / 1000 + "km");
                } else {
                    markerPopupDistanceTv.setText("距您" + markerItem.distance + "m");
                }
                break;
            }
        }
        nearbyNavTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the address of the item matched last to MapUtil.
                new MapUtil(context, markerItem.shop_address);
            }
        });

        return view;
    }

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
        // Returning false keeps the map's default click handling, which opens the info window
        // built above.
        return false;
    }
}
