package io.rong.imkit.model;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation: a row of the conversation
 * list. The title is the target's cached user name (else its id), the content the summary of the
 * latest message by its item template.
 */
public class UIConversation {
    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        UserInfo user = RongContext.getInstance().getUserInfoFromCache(conversation.getTargetId());
        return user != null ? user.getName() : conversation.getTargetId();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getConversationContent() {
        MessageContent content = conversation.getLatestMessage();
        IContainerItemProvider.MessageProvider template = RongContext.getInstance().getMessageTemplate(content.getClass());
        return template != null ? template.getContentSummary(content) : new SpannableString("");
    }
}
