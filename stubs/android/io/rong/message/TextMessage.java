package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's io.rong.message.TextMessage: body {"content": text}.
 */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {
    private String content;

    /**
     * Reads content only; IMLib's TextMessage also decodes extra and user.
     */
    public TextMessage(byte[] data) {
        content = Json.get(data, "content");
    }

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return Json.put("content", content);
    }
}
