package com.fenrilio.helper.fragment.navigation;

/**
 * Keeps a set of fragments in one container and shows one of them at a time.
 */
public interface NavigationManager {

    /**
     * Adds one fragment of each class to the container, all hidden.
     */
    void addFragment(Class<?>... fragmentClasses);

    /**
     * Shows the fragment of that class and hides the others.
     */
    void show(Class<?> fragmentClass);
}
