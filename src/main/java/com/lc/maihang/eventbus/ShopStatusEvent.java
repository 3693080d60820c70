/*
 * Marker type with no fields; receivers react to its arrival alone.
 */
package com.lc.maihang.eventbus;

public class ShopStatusEvent {
}
