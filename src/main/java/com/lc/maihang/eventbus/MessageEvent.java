/*
 * Marker type with no fields, so only its class carries meaning.
 */
package com.lc.maihang.eventbus;

public class MessageEvent {
}
