/*
 * Lays out the framework's custom views inside a real activity and checks their measured size,
 * visibility, alpha and touch interception. Shared builders make every list row 40 pixels tall, so
 * expected heights follow from row counts. Each test sets content on the activity and idles the
 * main looper before asserting, because layout and posted updates only happen once the looper
 * runs.
 */
package com.fenrilio.helper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The framework's views that no layout of the app shows, used as a caller's screen would. */
@RunWith(RobolectricTestRunner.class)
public class AppViewsTest {
    /**
     * Built anew for each test, since JUnit makes a fresh instance per test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static View row(Context context) {
        View row = new View(context);
        // A fixed 40 px height lets layout heights be checked as multiples of 40.
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        return row;
    }

    /**
     * Each call returns a fresh adapter whose rows are new 40 px views; convertView is never
     * reused.
     */
    private static BaseAdapter rows(final int count) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(parent.getContext());
            }
        };
    }

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> recyclerRows(final int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    @Test
    public void countBadgeFollowsSendCount() {
        AppCount badge = new AppCount(activity, null);
        activity.setContentView(badge);
        // A new badge starts invisible; SendCount sets its text and shows it for 3, then hides it
        // again for 0.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        AppCount.SendCount(activity, 3);
        // Idling lets any update posted to the main looper reach the badge before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        AppCount.SendCount(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void adaptListsInAScrollViewShowEveryRow() {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        ListView plain = new ListView(activity);
        AppAdaptList list = new AppAdaptList(activity);
        AppAdaptGrid grid = new AppAdaptGrid(activity);
        AppAdaptRecycler recycler = new AppAdaptRecycler(activity);
        for (AbsListView view : new AbsListView[]{plain, list, grid}) {
            view.setAdapter(rows(10));
            column.addView(view);
        }
        // Dividers removed so heights are exact multiples of the 40 px rows.
        plain.setDivider(null);
        list.setDivider(null);
        grid.setNumColumns(2);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(recyclerRows(10));
        column.addView(recycler);
        ScrollView page = new ScrollView(activity);
        page.addView(column);
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();

        // Inside the ScrollView a plain ListView gets one row's height, 40, while the adapting
        // list shows all ten rows, 10 × 40 = 400; the two-column grid needs five rows, 5 × 40 =
        // 200; the recycler also shows 400.
        assertEquals(40, plain.getHeight());
        assertEquals(400, list.getHeight());
        assertEquals(200, grid.getHeight());
        assertEquals(400, recycler.getHeight());
    }

    static class FadingTitle extends AppImmerseTitle {
        FadingTitle(Context context) {
            super(context, null);
        }

        @Override
        public void onScroll(RecyclerView.LayoutManager layoutManager) {
            // Opaque once the first row has scrolled fully out of view, transparent while any of
            // it is visible.
            setAlpha(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 0 ? 1f : 0f);
        }
    }

    @Test
    public void immerseTitleFollowsItsList() {
        RecyclerView recycler = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(recyclerRows(30));
        recycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        FadingTitle title = new FadingTitle(activity);
        // After binding, scrolling the list must call onScroll with this layout manager; the
        // assertions below depend on it.
        title.boundView(recycler, layoutManager);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(title);
        screen.addView(recycler);
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();

        // 200 px in a 200 px tall list moves past the first five 40 px rows, so the first visible
        // position is 5 and the title turns opaque; scrolling back shows row 0 again.
        recycler.scrollBy(0, 200);
        assertEquals(1f, title.getAlpha(), 0f);
        recycler.scrollBy(0, -200);
        assertEquals(0f, title.getAlpha(), 0f);
    }

    /**
     * Feeds a down, one move per later coordinate pair, and an up to onInterceptTouchEvent,
     * returning whether the last move was intercepted; xy holds x,y pairs with the first pair as
     * the touch-down point.
     */
    private static boolean drag(ScrollView view, float... xy) {
        long time = SystemClock.uptimeMillis();
        view.onInterceptTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        boolean intercepted = false;
        for (int i = 2; i < xy.length; i += 2) {
            // Move times step by 20 ms (i = 2, 4, ...), and the up comes at 100 ms.
            intercepted = view.onInterceptTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.onInterceptTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        return intercepted;
    }

    @Test
    public void scrollViewTakesOnlyVerticalDrags() {
        AppScrollView page = new AppScrollView(activity, null);
        AppAdaptList content = new AppAdaptList(activity);
        content.setAdapter(rows(50));
        page.addView(content);
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();

        // Straight up by 50 px per step is taken; 60 px sideways for each 15 px up is left to the
        // child.
        assertTrue(drag(page, 100, 300, 100, 250, 100, 200));
        assertFalse(drag(page, 100, 300, 160, 285, 220, 270));
    }
}
