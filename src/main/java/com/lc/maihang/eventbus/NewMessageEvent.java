/*
 * Marker type with no fields; its class alone is the signal.
 */
package com.lc.maihang.eventbus;

public class NewMessageEvent {
}
