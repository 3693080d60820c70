package io.rong.imkit;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongExtension (the chat input bar), a parameter type
 * of IPluginModule.onClick. The stand-in's chat screen hands one to its plugins' clicks; it holds
 * nothing.
 */
public class RongExtension {
}
