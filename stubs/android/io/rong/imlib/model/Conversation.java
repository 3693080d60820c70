package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation: a conversation of the in-memory
 * store (RongIMClient.getConversationList) with its latest message. Private chats only.
 */
public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public enum ConversationType {
        /**
         * Only PRIVATE exists in this stub; IMLib's ConversationType also has GROUP, CHATROOM,
         * SYSTEM and others.
         */
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
