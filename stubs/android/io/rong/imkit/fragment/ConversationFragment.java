package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit's private chat screen (io.rong.imkit.fragment.ConversationFragment).
 * Shows the in-memory conversation with the targetId of the hosting activity's intent data
 * (rong://<package>/conversation/private?targetId=..), each message drawn by the item template
 * registered for its content class (messages without one are not shown), sent ones at the end
 * side; a click goes to ConversationBehaviorListener.onMessageClick, then, unless it returns true,
 * to the template's onItemClick. The send button sends the typed text as a TextMessage. Below the
 * input bar, one button per plugin of the registered extension modules (RongExtensionManager) calls
 * the plugin's onClick. Views are made in code.
 */
public class ConversationFragment extends Fragment {
    private final List<UIMessage> messages = new ArrayList<>();
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private String targetId;
    private ListView list;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UIMessage message = messages.get(position);
            IContainerItemProvider.MessageProvider<?> template = template(message);
            ProviderContainerView container = (ProviderContainerView) convertView;
            if (container == null || container.getTag() != template) {
                container = new ProviderContainerView(getActivity());
                container.setTag(template);
                container.addView(template.newView(getActivity(), container), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View view = container.getChildAt(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START;
            view.setLayoutParams(params);
            template.bindView(view, position, message);
            return container;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        targetId = getActivity().getIntent().getData().getQueryParameter("targetId");
        list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIMessage message = messages.get(position);
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener == null || !listener.onMessageClick(getActivity(), view, message.getMessage())) {
                    ((IContainerItemProvider.MessageProvider) template(message))
                            .onItemClick(((ViewGroup) view).getChildAt(0), position, message.getContent(), message);
                }
            }
        });
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.isEmpty()) {
                    return;
                }
                input.setText("");
                RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                        TextMessage.obtain(text)));
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        // These plugin buttons are always visible under the input bar, whereas the real input bar
        // keeps its plugins in a panel opened from a plus button.
        LinearLayout plugins = new LinearLayout(context);
        final RongExtension extension = new RongExtension();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(Conversation.ConversationType.PRIVATE)) {
                TextView button = new TextView(context);
                button.setText(plugin.obtainTitle(context));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(ConversationFragment.this, extension);
                    }
                });
                plugins.addView(button);
            }
        }
        root.addView(plugins);
        return root;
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

    private IContainerItemProvider.MessageProvider<?> template(UIMessage message) {
        return RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
    }

    private void refresh() {
        messages.clear();
        for (Message message : RongIMClient.getInstance().getHistoryMessages(targetId)) {
            UIMessage uiMessage = new UIMessage(message);
            if (template(uiMessage) != null) {
                messages.add(uiMessage);
            }
        }
        adapter.notifyDataSetChanged();
        list.setSelection(messages.size() - 1);
    }
}
