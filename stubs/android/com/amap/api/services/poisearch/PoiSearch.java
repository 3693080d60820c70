package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stand-in for AMap's POI search (com.amap.api:search, which would call AMap's servers): searches
 * the small place list pois.json beside this class (a few charging and gas stations in Harbin).
 * A place matches when its name or type contains the keyword and, with a bound, it lies within the
 * radius; matches come nearest first, one page at a time, on the main thread with AMap's success
 * code.
 */
public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        /** The category and city are not used: the place list holds one city. */
        public Query(String query, String ctgr, String city) {
            keyword = query == null ? "" : query;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private static class Place {
        String name;
        String type;
        double lat;
        double lng;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> page = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(new PoiResult(page), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        Place[] places;
        try (Reader in = new InputStreamReader(PoiSearch.class.getResourceAsStream("pois.json"), "UTF-8")) {
            places = new Gson().fromJson(in, Place[].class);
        } catch (Exception e) {
            throw new IllegalStateException("pois.json not readable", e);
        }
        ArrayList<PoiItem> found = new ArrayList<>();
        float[] metres = new float[1];
        for (Place p : places) {
            if (!p.name.contains(query.keyword) && !p.type.contains(query.keyword)) continue;
            int distance = 0;
            if (bound != null) {
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng, metres);
                distance = Math.round(metres[0]);
                if (distance > bound.radius) continue;
            }
            found.add(new PoiItem(p.name, new LatLonPoint(p.lat, p.lng), distance));
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return a.getDistance() - b.getDistance();
            }
        });
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
    }
}
