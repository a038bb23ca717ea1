/*
 * Wraps one WxUserInfoEntity, fixed at construction; the entity is passed by reference, so later
 * changes to it are seen by subscribers.
 */
package com.welmerel.bild.model.event;

import com.welmerel.bild.model.entity.WxUserInfoEntity;

/**
 * Posted by WXEntryActivity with the WeChat user info after an authorization succeeded.
 */
public class WxLoginEvent {

    private WxUserInfoEntity entity;

    public WxLoginEvent(WxUserInfoEntity entity) {
        this.entity = entity;
    }

    public WxUserInfoEntity getEntity() {
        return entity;
    }
}
