package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.fragment.SubConversationListFragment: the in-memory
 * conversations (latest first) in a ListView through the adapter from onResolveAdapter; a click
 * opens the private chat. The ListView carries the app's R.id.rc_list (looked up by name: the
 * stand-in has no resources of its own).
 */
public class SubConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private ConversationListAdapter adapter;

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setId(getResources().getIdentifier("rc_list", "id", getActivity().getPackageName()));
        adapter = onResolveAdapter(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addObserver(observer);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeObserver(observer);
        super.onPause();
    }

    private void refresh() {
        List<UIConversation> conversations = new ArrayList<>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            conversations.add(new UIConversation(conversation));
        }
        adapter.clear();
        adapter.addCollection(conversations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation conversation = adapter.getItem(position);
        RongIM.getInstance().startPrivateChat(getActivity(), conversation.getConversationTargetId(),
                conversation.getUIConversationTitle());
    }

    /**
     * The stand-in never gathers a conversation type into one row.
     */
    public boolean getGatherState(Conversation.ConversationType conversationType) {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }
}
