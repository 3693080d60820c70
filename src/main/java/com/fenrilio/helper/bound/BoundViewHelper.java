/*
 * Fills annotated fields of an object with views found under a root view and attaches click
 * listeners, all by reflection. Fields are handled first, then methods. Both scans see only
 * members declared on the object's own class, not inherited ones. A failure for one member is
 * caught, so the remaining members are still bound.
 */
package com.fenrilio.helper.bound;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class BoundViewHelper {

    private BoundViewHelper() {
    }

    /**
     * 绑定属性控件
     */
    public static View boundView(Object target, View root) {
        Class<?> clazz = target.getClass();
        //findViewById
        for (Field field : clazz.getDeclaredFields()) {
            if (!field.isAnnotationPresent(BoundView.class)) {
                continue;
            }
            try {
                BoundView bound = field.getAnnotation(BoundView.class);
                View view = root.findViewById(bound.value());
                // An ID not found under root leaves the field as it was and skips the click
                // wiring.
                if (view != null) {
                    field.setAccessible(true);
                    field.set(target, view);
                    field.setAccessible(false);
                    if (bound.isClick()) {
                        view.setClickable(true);
                        // With isClick set, the target must itself implement View.OnClickListener;
                        // otherwise the cast throws and is caught, and only the field assignment
                        // made above remains.
                        view.setOnClickListener((View.OnClickListener) target);
                    }
                }
            } catch (Exception e) {
            }
        }
        //Click
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.isAnnotationPresent(BoundClick.class)) {
                BoundClick click = method.getAnnotation(BoundClick.class);
                for (int id : click.value()) {
                    try {
                        View view = root.findViewById(id);
                        view.setClickable(true);
                        // Each ID gets its own ClickProxy; an ID with no matching view makes this
                        // throw, and that ID alone is skipped.
                        view.setOnClickListener(new ClickProxy(target, method));
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Returning root lets a caller bind and use the view in one expression.
        return root;
    }
}
