/*
 * Adapts one reflected method on a target object to the click, long-click and item-click listener
 * interfaces. Each callback first invokes the method with the listener's own arguments. If that
 * call throws for any reason, including an exception from the method itself, it tries again with
 * no arguments. A second failure is only printed.
 */
package com.fenrilio.helper.bound;

import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * 事件代理
 *
 */
public class ClickProxy implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener {

    private Object target;
    private Method method;

    public ClickProxy(Object target, Method method) {
        this.target = target;
        this.method = method;
    }

    @Override
    public void onClick(View v) {
        try {
            method.invoke(target, v);
        } catch (Exception e) {
            try {
                method.invoke(target);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            // A long click needs a boolean result, so the method is expected to return Boolean; if
            // both attempts fail, false is returned and the long click is not consumed.
            return (Boolean) method.invoke(target, v);
        } catch (Exception e) {
            try {
                return (Boolean) method.invoke(target);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The method is tried with the four item-click arguments in this order: parent, view,
            // position, id.
            method.invoke(target, parent,view,position,id);
        } catch (Exception e) {
            try {
                method.invoke(target);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
