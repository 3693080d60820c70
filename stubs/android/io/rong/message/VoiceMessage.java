package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's io.rong.message.VoiceMessage: body {"uri": audio uri}.
 */
@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends MessageContent {
    private final Uri uri;

    /**
     * IMLib's body holds base64 audio and duration instead.
     */
    public VoiceMessage(byte[] data) {
        uri = Uri.parse(Json.get(data, "uri"));
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public byte[] encode() {
        return Json.put("uri", uri.toString());
    }
}
