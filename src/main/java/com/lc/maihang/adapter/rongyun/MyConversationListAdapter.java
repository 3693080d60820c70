/*
 * Replaces the Rong IM conversation list adapter's row creation and binding. newView inflates the
 * app's rc_item_conversation layout, collects its sub-views into a ViewHolder and stores that
 * holder in the view's tag. bindView reads the holder back, picks the template provider registered
 * for the conversation's type, and lets it inflate and fill the content container. newView must
 * therefore run for a view before bindView receives it. A portrait click listener can be set
 * through setOnPortraitItemClick.
 */
package com.lc.maihang.adapter.rongyun;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 覆盖ConversationListAdapter,修改数据绑定过程
 */
public class MyConversationListAdapter extends ConversationListAdapter {

    private static final String TAG = "MyConverListAdapter";
    /**
     * Kept from the constructor, and the inflater is created once there and reused for every row.
     */
    Context mContext;
    LayoutInflater mInflater;
    private OnPortraitItemClick mOnPortraitItemClick;


    public void setOnPortraitItemClick(OnPortraitItemClick mOnPortraitItemClick) {
        this.mOnPortraitItemClick = mOnPortraitItemClick;
    }

    public MyConversationListAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Click and long-click callbacks for a row's portrait, each receiving the tapped view and its
     * conversation.
     */
    public interface OnPortraitItemClick {
        void onPortraitItemClick(View view, UIConversation data);

        boolean onPortraitItemLongClick(View view, UIConversation data);
    }

    /**
     * 覆盖基类newView方法，返回自定义layout
     *
     * @param context 参数
     * @param i       参数
     * @param viewGrp 参数
     * @return 自定义layout
     */
    @Override
    protected View newView(Context context, int i, ViewGroup viewGrp) {
        // Inflated with a null root, so layout_ attributes on the XML root are not applied at
        // inflate time.
        View view = mInflater.inflate(R.layout.rc_item_conversation, null);
        // Logs the adapter's current count at error level each time a row view is created.
        Log.e(TAG, "newView: " + getCount());
        ViewHolder holder = new ViewHolder();

        holder.layout = findViewById(view, R.id.rc_item_conversation);
        holder.leftImageLayout = findViewById(view, R.id.rc_item1);
        holder.rightImageLayout = findViewById(view, R.id.rc_item2);

        holder.leftUnReadView = findViewById(view, R.id.rc_unread_view_left);
        holder.rightUnReadView = findViewById(view, R.id.rc_unread_view_right);

        // These casts throw ClassCastException if the layout uses other view types for these ids.
        holder.leftImageView = (AsyncImageView) findViewById(view, R.id.rc_left);
        holder.rightImageView = (AsyncImageView) findViewById(view, R.id.rc_right);

        holder.contentView = (ProviderContainerView) findViewById(view, R.id.rc_content);
        holder.unReadMsgCount = (TextView) findViewById(view, R.id.rc_unread_message);
        holder.unReadMsgCountRight = (TextView) findViewById(view, R.id.rc_unread_message_right);

        holder.unReadMsgCountIcon = (ImageView) findViewById(view, R.id.rc_unread_message_icon);
        holder.unReadMsgCountRightIcon = (ImageView) findViewById(view, R.id.rc_unread_message_icon_right);

        // bindView depends on this tag to get the holder back without looking up views again.
        view.setTag(holder);
        return view;
    }

    /**
     * 覆盖基类bindView方法
     *
     * @param view 参数
     * @param i    参数
     * @param data 参数
     */
    @Override
    protected void bindView(View view, int i, UIConversation data) {

        Log.e(TAG, "bindView" + i);
        ViewHolder holder = (ViewHolder) view.getTag();

        // The template is looked up by the conversation type's name, so each conversation type can
        // render differently.
        IContainerItemProvider<UIConversation> provider =
                RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
        // inflate(provider) yields the provider's view inside the container, and the provider then
        // binds position i and data into it.
        provider.bindView(holder.contentView.inflate(provider), i, data);

    }

    protected class ViewHolder {

        //根布局
        public View layout;

        public View leftUnReadView;//左侧未读图标所在父布局
        public View rightUnReadView;//右侧未读图标所在父布局
        //左右两边的头像所在的子布局
        public View leftImageLayout;
        public View rightImageLayout;
        //左右两边的头像
        public AsyncImageView leftImageView;
        public AsyncImageView rightImageView;
        //会话消息体
        public ProviderContainerView contentView;
        public ImageView unReadMsgCountIcon;//左侧未读图标
        public ImageView unReadMsgCountRightIcon;//右侧未读图标
        public TextView unReadMsgCount;//未读
        public TextView unReadMsgCountRight;
    }
}
