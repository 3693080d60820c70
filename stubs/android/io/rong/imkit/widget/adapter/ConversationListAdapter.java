package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ConversationListAdapter: the rows of
 * the conversation list, drawn by the conversation template unless a subclass overrides
 * newView/bindView.
 */
public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        conversations.clear();
    }

    public void addCollection(Collection<UIConversation> collection) {
        conversations.addAll(collection);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return RongContext.getInstance().getConversationTemplate(getItem(position).getConversationType().getName())
                .newView(context, group);
    }

    protected void bindView(View v, int position, UIConversation data) {
        RongContext.getInstance().getConversationTemplate(data.getConversationType().getName()).bindView(v, position, data);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }
}
