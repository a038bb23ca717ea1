/*
 * Forwards each received RongIM message unchanged to the default EventBus, where Message
 * subscribers receive it; left goes unused.
 */
package com.welmerel.bild.rongim.listener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int left) {
        EventBus.getDefault().post(message);
        return false;
    }
}
