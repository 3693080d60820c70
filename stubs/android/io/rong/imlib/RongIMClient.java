package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient, replacing the IM service: no server,
 * no network. Conversations and their messages are kept in memory in this process, one
 * conversation per target id. Sent messages are stored here (SENT when connected, else FAILED).
 * There is no peer, so nothing arrives by itself: receive(targetId, objectName, data) is the
 * inbound path (what the server's delivery does in the real library): it decodes the registered
 * type, stores the message and calls the OnReceiveMessageListener. setConnectionStatus changes
 * the status and tells the ConnectionStatusListener. Call both on the main thread.
 */
public class RongIMClient {
    private static RongIMClient instance;

    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final LinkedHashMap<String, List<Message>> conversations = new LinkedHashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener onReceiveMessageListener;

    private RongIMClient() {
        putMessageType(TextMessage.class);
        putMessageType(ImageMessage.class);
        putMessageType(VoiceMessage.class);
        putMessageType(RichContentMessage.class);
    }

    /**
     * Starts a fresh client, as in a new process: empty store, disconnected, no listeners.
     */
    public static void init() {
        instance = new RongIMClient();
    }

    public static RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        getInstance().putMessageType(type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        getInstance().onReceiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        getInstance().connectionStatusListener = listener;
    }

    private void putMessageType(Class<? extends MessageContent> type) {
        messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public void sendMessage(Message message) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(status == ConnectionStatusListener.ConnectionStatus.CONNECTED
                ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        add(message);
    }

    /**
     * A message of the registered type objectName (its @MessageTag value) with the encoded body
     * data arrives from targetId in a private conversation.
     */
    public Message receive(String targetId, String objectName, byte[] data) {
        MessageContent content;
        try {
            content = messageTypes.get(objectName).getConstructor(byte[].class).newInstance(data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(objectName, e);
        }
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        add(message);
        if (onReceiveMessageListener != null) {
            onReceiveMessageListener.onReceived(message, 0);
        }
        return message;
    }

    /**
     * The messages of the conversation with targetId, oldest first.
     */
    public List<Message> getHistoryMessages(String targetId) {
        List<Message> messages = conversations.get(targetId);
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    /**
     * All conversations, the one with the latest message first.
     */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (List<Message> messages : conversations.values()) {
            Message last = messages.get(messages.size() - 1);
            list.add(0, new Conversation(last.getConversationType(), last.getTargetId(), last.getContent()));
        }
        return list;
    }

    /**
     * The observer runs after each message stored (the screens refresh with it).
     */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    private void add(Message message) {
        List<Message> messages = conversations.remove(message.getTargetId());
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
        conversations.put(message.getTargetId(), messages);
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * No network, so the stand-in reports no errors.
     */
    public enum ErrorCode {
        ;

        public String getMessage() {
            return name();
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
