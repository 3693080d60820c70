/*
 * Backs ListView and GridView rows. A holder is created by reflection for each new row, and the
 * row and its holder are then reused through the view's tag. The holder class is read from the
 * adapter class's second generic argument, so the runtime class must fix H concretely. The list
 * mutators change the adapter's list and redraw.
 */
package com.fenrilio.helper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilInstance;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter whose rows are shown by the holder class H given as the second type
 * argument of the adapter's class (for a generic adapter, of an anonymous subclass). A row's view
 * is inflated from the holder's resourceId, scaled, bound to the holder's @BoundView fields and
 * reused with its holder.
 */
public abstract class AppHolderAdapter<T, H extends AppHolderAdapter.ViewHolder<T>> extends BaseAdapter {
    protected Context context;
    /**
     * Starts empty. The list constructor and setList keep the caller's list object itself, so the
     * caller's later changes show after notifyDataSetChanged.
     */
    protected List<T> list = new ArrayList<>();

    public AppHolderAdapter(Context context) {
        this.context = context;
    }

    public AppHolderAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void addList(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with items when the list changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder;
        if (convertView == null) {
            try {
                // The holder class must declare a constructor whose one parameter is exactly
                // AppHolderAdapter; any reflection failure is rethrown unchecked.
                Constructor<?> constructor = UtilInstance.GenericityClass(getClass(), 1).getDeclaredConstructor(AppHolderAdapter.class);
                constructor.setAccessible(true);
                holder = (ViewHolder<T>) constructor.newInstance(this);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Inflated with the parent so the root gets layout params, but not attached; the list
            // attaches the returned view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.resourceId(), parent, false);
            if (convertView instanceof ViewGroup) {
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
            }
            BoundViewHelper.boundView(holder, convertView);
            // The tag keeps the holder, so recycled rows skip the reflection, inflation and
            // binding.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder<T>) convertView.getTag();
        }
        // Runs for new and reused rows alike, so load must set every piece of view state it uses.
        holder.load(context, position, convertView, list.get(position));
        return convertView;
    }

    public abstract static class ViewHolder<T> {
        protected AppHolderAdapter appHolderAdapter;

        protected ViewHolder(AppHolderAdapter appHolderAdapter) {
            this.appHolderAdapter = appHolderAdapter;
        }

        protected abstract int resourceId();

        protected abstract void load(Context context, int position, View convertView, T item);
    }
}
