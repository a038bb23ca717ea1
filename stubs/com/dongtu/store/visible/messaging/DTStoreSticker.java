// Stand-in for the Dongtu sticker SDK (not served by any registry): only the members this app calls.
package com.dongtu.store.visible.messaging;

/** A sticker from a downloaded sticker package (the app sends only DTImage stickers). */
public class DTStoreSticker {
}
