/*
 * Maps each item's class to a view type, which is its index in the registration list, and maps
 * that index to a holder class built by reflection. Each holder class's layout id is read once
 * from a holder made only for that and cached in layouts. The adapter owns its list; mutators copy
 * items in and redraw the whole list. The callback helpers filter items by class, either by a
 * callback's generic type or by an explicit list of classes.
 */
package com.fenrilio.helper.adapter;

import android.app.Fragment;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilInstance;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a list of Items of several classes; each item class is shown by the
 * ViewHolder class registered for it with addItemHolder. Item views are scaled to the screen.
 * The list mutators redraw the list themselves.
 */
public class AppRecyclerAdapter extends RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {
    protected Context context;
    /**
     * The argument the constructor received; every holder gets it as object.
     */
    private final Object object;
    private final ArrayList<Item> list = new ArrayList<>();
    /**
     * Parallel to holderClasses: index i pairs itemClasses[i] with holderClasses[i], and that
     * index is the view type.
     */
    private final List<Class<? extends Item>> itemClasses = new ArrayList<>();
    private final List<Class<? extends ViewHolder>> holderClasses = new ArrayList<>();
    /**
     * Layout id per holder class, filled the first time a view of that type is created.
     */
    private final Map<Class<?>, Integer> layouts = new HashMap<>();

    /**
     * @param context a Context, an Activity, a Fragment (support or not) or a View; it is also what
     *                holders get as object
     */
    public AppRecyclerAdapter(Object context) {
        this.object = context;
        // Checked in this order; any other kind of object leaves context null, and a Fragment that
        // is not attached yields a null activity.
        if (context instanceof Context) {
            this.context = (Context) context;
        } else if (context instanceof android.support.v4.app.Fragment) {
            this.context = ((android.support.v4.app.Fragment) context).getActivity();
        } else if (context instanceof Fragment) {
            this.context = ((Fragment) context).getActivity();
        } else if (context instanceof View) {
            this.context = ((View) context).getContext();
        }
    }

    /**
     * If the same item class is registered twice, the first index wins, because indexOf finds it
     * first.
     */
    public void addItemHolder(Class<? extends Item> item, Class<? extends ViewHolder> holder) {
        itemClasses.add(item);
        holderClasses.add(holder);
    }

    public void addItem(Item item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void addList(List<? extends Item> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void setList(List<? extends Item> items) {
        // The list is cleared before the copy, so the argument must be a different list object
        // from getList().
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(Item item) {
        // Removes the first equal item; Item keeps Object's equality, so unless a subclass
        // overrides equals this is by identity.
        list.remove(item);
        notifyDataSetChanged();
    }

    public void remove(List<? extends Item> items) {
        list.removeAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list; after changing it call notifyDataSetChanged.
     */
    public ArrayList getList() {
        return list;
    }

    /**
     * Hands the callback the items of the class it is declared for (its type argument).
     */
    @SuppressWarnings("unchecked")
    public <T> void getItem(GetItemCallBack<T> callBack) {
        // The class is taken from the first interface that the callback's own class declares, so
        // that must be GetItemCallBack with a concrete type argument, as with an anonymous class.
        Class<?> c = UtilInstance.typeClass(callBack.getClass().getGenericInterfaces()[0], 0);
        List<T> items = new ArrayList<>();
        for (Item item : list) {
            if (c.isInstance(item)) {
                items.add((T) item);
            }
        }
        callBack.onItemList(items);
    }

    /**
     * Keeps the items of the classes the callback names, drops the others and appends its new list.
     */
    public void keepItem(KeepItemCallBack callBack) {
        // The result is the kept old items in their order, followed by the new list.
        List<Item> kept = new ArrayList<>();
        for (Item item : list) {
            for (Class<? extends Item> c : callBack.getKeepItem()) {
                if (c.isInstance(item)) {
                    kept.add(item);
                    break;
                }
            }
        }
        kept.addAll(callBack.getNewList());
        setList(kept);
    }

    public LinearLayoutManager verticalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public LinearLayoutManager horizontalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public GridLayoutManager gridLayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The index of the registered item class the item belongs to (its own class first, then its
     * superclasses).
     */
    @Override
    public int getItemViewType(int position) {
        // Walks up the class chain, so an unregistered subclass of a registered class uses its
        // parent's holder; a class registered itself wins over its parent.
        for (Class<?> c = list.get(position).getClass(); c != null; c = c.getSuperclass()) {
            int index = itemClasses.indexOf(c);
            if (index >= 0) {
                return index;
            }
        }
        // An item with no registered class in its chain fails here, when the list lays it out.
        throw new IllegalStateException("No holder for " + list.get(position).getClass());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends ViewHolder> holderClass = holderClasses.get(viewType);
        try {
            Constructor<? extends ViewHolder> constructor = holderClass.getDeclaredConstructor(AppRecyclerAdapter.class, Context.class, View.class);
            constructor.setAccessible(true);
            // null means the first view of this holder class is being created.
            Integer layout = layouts.get(holderClass);
            if (layout == null) {
                // The layout id is an instance method, so it is read from a holder on a stand-in view.
                layout = constructor.newInstance(this, context, new View(parent.getContext())).resourceId();
                layouts.put(holderClass, layout);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            if (view instanceof ViewGroup) {
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
            }
            ViewHolder holder = constructor.newInstance(this, context, view);
            // A holder whose reuse() returns false is never recycled by the RecyclerView.
            holder.setIsRecyclable(holder.reuse());
            return holder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's T is not checked; the two match because the item's class picks the holder
        // through the registrations.
        holder.load(position, list.get(position));
    }

    public static class Item implements Serializable {
    }

    /**
     * Shows one item. Its @BoundView fields are bound in this constructor, before the subclass's
     * constructor body runs.
     */
    public abstract static class ViewHolder<T extends Item> extends RecyclerView.ViewHolder {
        protected AppRecyclerAdapter adapter;
        protected Context context;
        /**
         * What the adapter was built with (a Context, Fragment or View).
         */
        protected Object object;

        public ViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.context = context;
            this.object = adapter.object;
            // Runs in this base constructor, so fields are bound before the subclass constructor
            // body runs; it also runs for the holder made only to read resourceId.
            BoundViewHelper.boundView(this, itemView);
        }

        public abstract int resourceId();

        public abstract void load(int position, T item);

        /**
         * false: the view of this holder is not recycled.
         */
        public boolean reuse() {
            return true;
        }
    }

    public interface GetItemCallBack<T> {
        void onItemList(List<T> items);
    }

    public interface KeepItemCallBack {
        Class<? extends Item>[] getKeepItem();

        List<Item> getNewList();
    }
}
