/*
 * Keeps several fragments stacked in one container and shows one of them at a time. addFragment
 * must run first: it finds each class's fragment by its class-name tag or creates it, adds it
 * hidden and records it in a list. show then walks that list in one transaction, showing the
 * fragment whose class matches and hiding the rest. Both commit at once and allow state loss, so
 * the change is in place when the call returns.
 */
package com.fenrilio.helper.fragment.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes NavigationManagers.
 */
public final class NavigationManagerFactory {

    /**
     * Holds only static factory methods and is never instantiated.
     */
    private NavigationManagerFactory() {
    }

    /**
     * A manager on the activity's support FragmentManager. Fragments are tagged with their class
     * name, so after the activity is recreated the restored ones are used again.
     */
    public static NavigationManager createV4(FragmentActivity activity, final int containerId) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        return new NavigationManager() {
            // The fragments in the order they were added; show acts only on these, so a class
            // never passed to addFragment is never shown, and a class added twice is listed twice.
            private final List<Fragment> fragments = new ArrayList<>();

            @Override
            public void addFragment(Class<?>... fragmentClasses) {
                FragmentTransaction transaction = manager.beginTransaction();
                for (Class<?> c : fragmentClasses) {
                    Fragment fragment = manager.findFragmentByTag(c.getName());
                    if (fragment == null) {
                        try {
                            // Needs a public no-argument constructor; any failure, a class that is
                            // not a Fragment included, becomes a RuntimeException before the
                            // transaction commits.
                            fragment = (Fragment) c.newInstance();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        transaction.add(containerId, fragment, c.getName());
                    }
                    transaction.hide(fragment);
                    fragments.add(fragment);
                }
                transaction.commitNowAllowingStateLoss();
            }

            @Override
            public void show(Class<?> fragmentClass) {
                FragmentTransaction transaction = manager.beginTransaction();
                for (Fragment fragment : fragments) {
                    // The class must match exactly, so a subclass of fragmentClass is hidden
                    // rather than shown.
                    if (fragment.getClass() == fragmentClass) {
                        transaction.show(fragment);
                    } else {
                        transaction.hide(fragment);
                    }
                }
                transaction.commitNowAllowingStateLoss();
            }
        };
    }
}
