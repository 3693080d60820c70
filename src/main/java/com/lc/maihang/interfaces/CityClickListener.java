/*
 * Single-method callback that hands a city code together with its name to the implementer.
 */
package com.lc.maihang.interfaces;

public interface CityClickListener {
    void onCityClickListener(String cityCode, String cityName);
}
