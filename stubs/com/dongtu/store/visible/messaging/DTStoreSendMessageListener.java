// Stand-in for the Dongtu sticker SDK (not served by any registry): only the members this app calls.
package com.dongtu.store.visible.messaging;

import com.dongtu.sdk.model.DTImage;

/** The user picked a sticker to send. */
public interface DTStoreSendMessageListener {
    void onSendSticker(DTStoreSticker sticker);

    void onSendDTImage(DTImage image);
}
