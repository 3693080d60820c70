package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.IExtensionModule: supplies the plugins of the chat
 * input bar.
 */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
