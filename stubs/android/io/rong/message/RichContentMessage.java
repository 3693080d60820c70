package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's io.rong.message.RichContentMessage: body {"content": text}.
 */
@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RichContentMessage extends MessageContent {
    private final String content;

    /**
     * Content only here; IMLib's also has title, image, link.
     */
    public RichContentMessage(byte[] data) {
        content = Json.get(data, "content");
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return Json.put("content", content);
    }
}
