/*
 * Marker type with no fields, signalled by its class alone.
 */
package com.lc.maihang.eventbus;

public class SignOutEvent {
}
