/*
 * Recycler adapter for picking images, with an add-button row and image rows that each carry a
 * delete icon. Tapping the button calls the abstract onPhone(), which each subclass implements.
 * Tapping a delete icon passes the row's position to one static listener that every instance
 * shares. The constructor maps each item class to its holder class and then adds the button item.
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
 * 先创建对象 在实现抽线方法onPhone()
 */

public abstract class PictureAdapter extends AppRecyclerAdapter {
    /**
     * 是否显示加号 默认是true
     */
    public boolean isAddShow = true;

    public boolean isAddShow() {
        return isAddShow;
    }

    public void setAddShow(boolean addShow) {
        isAddShow = addShow;
    }

    public PictureAdapter(Context context) {
        super(context);
        addItemHolder(ButtonItem.class, ButtonView.class);
        addItemHolder(PhoneItem.class, PhoneView.class);
        // The field initializer has already set isAddShow to true at this point, so the button is
        // added unless a subclass overrides isAddShow(). Calling setAddShow() later neither adds
        // nor removes the button.
        if (isAddShow()) {
            addItem(new ButtonItem());
        }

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
            return R.layout.item_evaluate_phone_button;
        }

        @Override
        public void load(final int position, ButtonItem item) {
            // The listener is set again on every load because holders are reused. The cast
            // requires the owning adapter to be a PictureAdapter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PictureAdapter) adapter).onPhone();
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
            // Loads the image at item.path into the thumbnail through the shared GlideLoader.
            GlideLoader.getInstance().get(context, item.path, image);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a delete tap does nothing, and the item itself is not
                    // removed here.
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onItemDelete(position);
                    }
                }
            });
        }
    }


    /**
     * Static, so the last listener set serves every PictureAdapter and stays until it is replaced
     * or set to null.
     */
    public static onItemDeleteListener onItemDeleteListener;

    public interface onItemDeleteListener {
        void onItemDelete(int position);
    }

    public static void setOnItemDeleteListener(PictureAdapter.onItemDeleteListener onItemDeleteListener) {
        PictureAdapter.onItemDeleteListener = onItemDeleteListener;
    }
}
