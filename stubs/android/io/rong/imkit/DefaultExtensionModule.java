package io.rong.imkit;

import io.rong.imkit.plugin.FilePlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.DefaultExtensionModule: the default plugins of the
 * chat screen, image then file, in a new mutable list on each call.
 */
public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new ImagePlugin());
        plugins.add(new FilePlugin());
        return plugins;
    }
}
