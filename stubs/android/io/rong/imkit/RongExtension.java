package io.rong.imkit;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongExtension (the chat input bar), a parameter type
 * of IPluginModule.onClick. The stand-in's chat screen has no plugin panel, so nothing makes one.
 */
public class RongExtension {
}
