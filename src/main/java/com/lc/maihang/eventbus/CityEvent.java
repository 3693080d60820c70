/*
 * Carries a city's id and display name; there is no constructor, so callers set both fields
 * directly.
 */
package com.lc.maihang.eventbus;

public class CityEvent {
    public String cityId;
    public String cityName;
}
