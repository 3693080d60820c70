/*
 * Checks AppV4Activity's lifecycle under Robolectric: views bound through @BoundView are ready by
 * the time onAsyLayoutInit runs, and a callback registered there is found by activity class in
 * AppApplication until the activity is destroyed.
 */
package com.fenrilio.helper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.widget.TextView;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppV4ActivityTest {

    public static class TitleActivity extends AppV4Activity {
        @BoundView(android.R.id.text1)
        private TextView title;
        String titleAtInit;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so an AppCompat theme is in place before any
            // view is built.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
            setContentViewAsy(android.R.layout.simple_list_item_1);
        }

        @Override
        public void onAsyLayoutInit(Bundle savedInstanceState) {
            title.setText("Cart");
            // Recording the text here lets the test see that title was already bound when init
            // ran.
            titleAtInit = title.getText().toString();
            setAppCallBack(new CallBack());
        }

        class CallBack implements AppCallBack {
        }
    }

    @Test
    public void viewsAreBoundBeforeInitAndCallBackLivesUntilDestroy() {
        // setup() drives the activity through create, start and resume, and the assertions show
        // that init has run by the time it returns.
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
        assertEquals("Cart", controller.get().titleAtInit);
        AppCallBack callBack = AppApplication.INSTANCE.getAppCallBack(TitleActivity.class);
        assertSame(TitleActivity.CallBack.class, callBack.getClass());

        controller.destroy();
        assertNull(AppApplication.INSTANCE.getAppCallBack(TitleActivity.class));
    }
}
