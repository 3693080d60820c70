/*
 * Same picker layout as PictureAdapter, but with its own item classes, its own button layout and
 * an add button that is always present. The button's click calls onPhone(), and delete taps send
 * the row position to a static listener. That listener outlives any one adapter, so a page sets it
 * and clears it with null when the page is destroyed.
 */
package com.lc.maihang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

/**
 * 用法步骤
 * 1.先重写PhoneItem类属性path(路径),用与显示图片和下标等
 * 2.创建对象 在实现抽线方法onPhone()
 * 4.通过post或者get请求拿到返回值刷新集合
 * 3.记得在页面销毁时调用setOnItemDeleteListener(null)方法,代理处理完删除相应图片操作之后,代理置为空
 */

public abstract class PictureAddAdapter extends AppRecyclerAdapter {


    public PictureAddAdapter(Context context) {
        super(context);
        addItemHolder(ButtonItem.class, ButtonView.class);
        addItemHolder(PhoneItem.class, PhoneView.class);
        // Added unconditionally, with no flag to hide it, unlike PictureAdapter.
        addItem(new ButtonItem());

    }

    public abstract void onPhone();

    /**
     * 图片添加button
     */

    public static class ButtonItem extends Item {

    }


    public static class ButtonView extends ViewHolder<ButtonItem> {

        public ButtonView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            // Uses the _add button layout, while the image rows share item_evaluate_phone with
            // PictureAdapter.
            return R.layout.item_evaluate_phone_button_add;
        }

        @Override
        public void load(final int position, ButtonItem item) {
            // Rebound on every load since holders are reused. The cast requires the owning adapter
            // to be a PictureAddAdapter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PictureAddAdapter) adapter).onPhone();
                }
            });
        }
    }

    /**
     * 图片添加 item
     */

    public static class PhoneItem extends Item {
        public String path;//图片路径
    }


    public static class PhoneView extends ViewHolder<PhoneItem> {
        @BoundView(R.id.evaluate_image)
        private ImageView image;
        @BoundView(R.id.evaluate_delete)
        private ImageView delete;

        public PhoneView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public int resourceId() {
            return R.layout.item_evaluate_phone;
        }

        @Override
        public void load(final int position, PhoneItem item) {
            // Loads item.path into the thumbnail through GlideLoader.
            GlideLoader.getInstance().get(context, item.path, image);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one passed to load, and removing the item is left to the
                    // listener.
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onItemDelete(position);
                    }
                }
            });
        }
    }

    /**
     * One listener for all instances, separate from PictureAdapter's field of the same name.
     */
    public static onItemDeleteListener onItemDeleteListener;

    public interface onItemDeleteListener {
        void onItemDelete(int position);
    }

    public static void setOnItemDeleteListener(onItemDeleteListener onItemDeleteListener) {
        PictureAddAdapter.onItemDeleteListener = onItemDeleteListener;
    }
}
