/*
 * Swaps a camera entry into the IM input's plugin list and passes a shop id on to that plugin.
 */
package com.lc.maihang.RongYunView;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class CameraModule extends DefaultExtensionModule {
    public String shop_id;

    public CameraModule(String shop_id) {
        cameraPlugin = new CameraPlugin(this.shop_id);
        this.shop_id = shop_id;
        cameraPlugin.shop_id = shop_id;
    }

    private CameraPlugin cameraPlugin;

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        // Drops the second default plugin and appends the camera one. The list needs at least two
        // entries, or remove throws.
        pluginModules.remove(1);
        pluginModules.add(cameraPlugin);
        return pluginModules;
    }
}
