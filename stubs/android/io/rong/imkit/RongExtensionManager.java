package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongExtensionManager: holds the extension modules,
 * the DefaultExtensionModule only.
 */
public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
