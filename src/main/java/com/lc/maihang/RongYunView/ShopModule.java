/*
 * Extends the default chat input extension so that the plugin list of every conversation gets one
 * extra ShopPlugin carrying the shop id given to the constructor.
 */
package com.lc.maihang.RongYunView;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ShopModule  extends DefaultExtensionModule {
    private ShopPlugin myPlugin;
    public String shop_id;
    public ShopModule(String shop_id){
        // At this point this.shop_id is still null, so the plugin is built with null and receives
        // the real id from the assignment made just after.
        myPlugin = new ShopPlugin(this.shop_id);
        this.shop_id = shop_id;
        myPlugin.shop_id = shop_id;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The shop plugin is appended after the default module's own plugins, and the same
        // instance is added on each call for every conversation type.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        //添加一个新的插件模块
        pluginModules.add(myPlugin);
        return pluginModules;
    }

}
