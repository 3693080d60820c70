package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongExtensionManager: holds the extension modules
 * whose plugins the chat screen shows, at first the DefaultExtensionModule only.
 */
public class RongExtensionManager {
    private static RongExtensionManager instance;

    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    /**
     * Back to the default module alone, as in a new process (RongIM.init).
     */
    static void init() {
        instance = new RongExtensionManager();
    }

    public static RongExtensionManager getInstance() {
        if (instance == null) {
            instance = new RongExtensionManager();
        }
        return instance;
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }

    public void registerExtensionModule(IExtensionModule module) {
        modules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
