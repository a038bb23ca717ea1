// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/** An image: a thumbnail, the local original and, once sent, the media URL receivers load. */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean isFull;
    private String extra;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = readJson(data);
        thumUri = uri(optString(json, "thumUri"));
        remoteUri = uri(optString(json, "imageUri"));
        isFull = json.optBoolean("full");
        extra = optString(json, "extra");
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        message.isFull = isFull;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = newJson();
        put(json, "thumUri", thumUri == null ? null : thumUri.toString());
        put(json, "imageUri", remoteUri == null ? null : remoteUri.toString());
        put(json, "full", isFull);
        put(json, "extra", extra);
        return toBytes(json);
    }

    private static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /** The URL of the sent image; null until it is sent. */
    public Uri getMediaUrl() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
