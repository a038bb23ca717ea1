// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class IRongCallback {

    /** onAttached once the message is stored locally, then onSuccess or onError. */
    public interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
