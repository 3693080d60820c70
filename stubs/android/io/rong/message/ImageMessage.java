package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's io.rong.message.ImageMessage: body {"imageUri": remote uri}.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private final Uri remoteUri;

    /**
     * Reads imageUri only; IMLib's ImageMessage also decodes a thumbnail and extra.
     */
    public ImageMessage(byte[] data) {
        remoteUri = Uri.parse(Json.get(data, "imageUri"));
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        return Json.put("imageUri", remoteUri.toString());
    }
}
