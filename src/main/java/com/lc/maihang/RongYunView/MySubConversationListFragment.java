/*
 * Extends the chat library's sub-conversation list so that its rows are drawn by a
 * MyConversationListAdapter and conversations are not grouped by type. The adapter is either one
 * handed in through setAdapter or one the fragment creates itself.
 */
package com.lc.maihang.RongYunView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.rongyun.MyConversationListAdapter;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class MySubConversationListFragment extends SubConversationListFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "MySubConversationListFragment";

    private MyConversationListAdapter mAdapter;

    private ListView mList;

    /**
     * Only takes effect if called before onResolveAdapter runs, because that method returns
     * whatever mAdapter holds at that moment.
     */
    public void setAdapter(MyConversationListAdapter adapter){
        mAdapter=adapter;
    }


    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Without an injected adapter, a new one is created on the first call and the same
        // instance is returned on later calls.
        if(mAdapter==null){
            mAdapter = new MyConversationListAdapter(context);
        }
        return mAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The list is looked up inside the view the superclass built, so this lookup must come
        // after super.onCreateView.
        mList = findViewById(v,R.id.rc_list);
        return v;
    }

    @Override
    public boolean getGatherState(Conversation.ConversationType conversationType) {
        // Returning false for every conversation type keeps each conversation listed on its own
        // instead of gathered into a single entry.
        return false;
    }
}
