/*
 * Checks BoundViewHelper.boundView on a plain object and a view tree built by hand: @BoundView
 * fields are filled by id, isClick makes the host the view's OnClickListener, and @BoundClick
 * methods run when views with their ids are clicked.
 */
package com.fenrilio.helper.bound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoundViewHelperTest {

    /**
     * Host implements OnClickListener because isClick makes the host itself the listener.
     */
    static class Host implements View.OnClickListener {
        @BoundView(1) TextView title;
        @BoundView(value = 2, isClick = true) TextView button;
        /**
         * No view has id 3, so this field stays null instead of failing the bind.
         */
        @BoundView(3) TextView absent;
        int clicks;

        @Override
        public void onClick(View v) {
            clicks++;
        }
    }

    @Test
    public void bindsFieldsAndWiresClicks() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(root.getContext());
        title.setId(1);
        TextView button = new TextView(root.getContext());
        button.setId(2);
        root.addView(title);
        root.addView(button);

        Host host = new Host();
        assertSame(root, BoundViewHelper.boundView(host, root));

        assertSame(title, host.title);
        assertSame(button, host.button);
        assertNull(host.absent);
        assertTrue(button.isClickable());
        button.performClick();
        // title was bound without isClick, so its click reaches no listener and clicks stays at 1.
        title.performClick();
        assertEquals(1, host.clicks);
    }

    static class Form {
        View saved;
        int cleared;

        /**
         * One method can serve several ids, and the clicked view is passed in.
         */
        @BoundClick({1, 2})
        public void onSave(View view) {
            saved = view;
        }

        /**
         * A method without a View parameter is accepted too and is still called.
         */
        @BoundClick(3)
        public void onClear() {
            cleared++;
        }
    }

    @Test
    public void boundClickMethodsRunWithOrWithoutTheView() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int id = 1; id <= 3; id++) {
            TextView button = new TextView(root.getContext());
            button.setId(id);
            root.addView(button);
        }
        Form form = new Form();
        BoundViewHelper.boundView(form, root);

        root.findViewById(2).performClick();
        assertSame(root.findViewById(2), form.saved);
        root.findViewById(3).performClick();
        assertEquals(1, form.cleared);
    }
}
