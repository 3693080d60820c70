package com.fenrilio.helper.fragment.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrilio.helper.activity.AppV4Activity;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {
    private static final int CONTENT = 0x7f0affff;

    public static class HostActivity extends AppV4Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(CONTENT);
            setContentView(content);
        }
    }

    public static class HomeFragment extends AppV4Fragment {
        @BoundView(android.R.id.text1)
        TextView title;

        @Override
        protected int layoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    public static class CartFragment extends HomeFragment {
    }

    @Test
    public void showSwitchesBetweenFragmentsAddedOnce() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        NavigationManager navigation = NavigationManagerFactory.createV4(activity, CONTENT);
        navigation.addFragment(HomeFragment.class, CartFragment.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        HomeFragment home = (HomeFragment) manager.findFragmentByTag(HomeFragment.class.getName());
        CartFragment cart = (CartFragment) manager.findFragmentByTag(CartFragment.class.getName());

        navigation.show(HomeFragment.class);
        assertFalse(home.isHidden());
        assertTrue(cart.isHidden());
        assertNotNull(home.title);

        navigation.show(CartFragment.class);
        assertTrue(home.isHidden());
        assertFalse(cart.isHidden());
        assertEquals(2, manager.getFragments().size());
    }
}
