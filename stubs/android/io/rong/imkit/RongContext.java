package io.rong.imkit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongContext: the registered message item templates
 * (by their @ProviderTag content class), the conversation row template, the user info cache and
 * the conversation behaviour listener.
 */
public class RongContext {
    private static RongContext instance;

    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> messageTemplates = new HashMap<>();
    final Map<String, UserInfo> userInfos = new HashMap<>();
    RongIM.ConversationBehaviorListener conversationBehaviorListener;

    private final IContainerItemProvider<UIConversation> privateTemplate = new IContainerItemProvider<UIConversation>() {
        @Override
        public View newView(Context context, ViewGroup group) {
            TextView view = new TextView(context);
            view.setPadding(24, 24, 24, 24);
            return view;
        }

        @Override
        public void bindView(View v, int position, UIConversation data) {
            ((TextView) v).setText(data.getUIConversationTitle() + "\n" + data.getConversationContent());
        }
    };

    static void init() {
        instance = new RongContext();
    }

    public static RongContext getInstance() {
        if (instance == null) {
            instance = new RongContext();
        }
        return instance;
    }

    void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        messageTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /**
     * The template registered for the content class, or null.
     */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    /**
     * The stand-in has private conversations only, so there is one row template.
     */
    public IContainerItemProvider<UIConversation> getConversationTemplate(String type) {
        return privateTemplate;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return userInfos.get(userId);
    }
}
