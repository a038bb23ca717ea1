/*
 * Carries a PersonEntity, an UnReadEntity, a UserPushInfo, a string-to-integer map and a
 * FunctionSwitch. Each is read and written through plain accessors with no logic between them.
 */
package com.welmerel.bild.model.entity;

import java.util.Map;

public class AliveEntity extends BaseEntity {
    private PersonEntity user;
    private UnReadEntity unread;
    private UserPushInfo push;
    /**
     * Keys are String and values are Integer; the map is null until set.
     */
    private Map<String, Integer> unreadTribe;

    public FunctionSwitch getFunctionSwitch() {
        return functionSwitch;
    }

    public void setFunctionSwitch(FunctionSwitch functionSwitch) {
        this.functionSwitch = functionSwitch;
    }

    private FunctionSwitch functionSwitch;

    public Map<String, Integer> getUnreadTribe() {
        return unreadTribe;
    }

    public void setUnreadTribe(Map<String, Integer> unreadTribe) {
        this.unreadTribe = unreadTribe;
    }

    public UnReadEntity getUnread() {
        return unread;
    }

    public void setUnread(UnReadEntity unread) {
        this.unread = unread;
    }

    public UserPushInfo getPush() {
        return push;
    }

    public void setPush(UserPushInfo push) {
        this.push = push;
    }

    public PersonEntity getUser() {
        return user;
    }

    public void setUser(PersonEntity user) {
        this.user = user;
    }

    /**
     * This pair and getUnread/setUnread read and write the same unread field, so a value set
     * through either pair is seen through both.
     */
    public UnReadEntity getUnRead() {
        return unread;
    }

    public void setUnRead(UnReadEntity unRead) {
        this.unread = unRead;
    }

    @Override
    public String toString() {
        // Prints only user and unread; push, unreadTribe and functionSwitch are left out.
        return "AliveEntity{" +
                "user=" + user +
                ", unRead=" + unread +
                '}';
    }
}
