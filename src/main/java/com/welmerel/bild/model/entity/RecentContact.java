/*
 * Persists contact records through LitePal, with fields for name, targetId, myUid, lastSendTime
 * and avatar. Saving and loading use the methods inherited from LitePalSupport.
 */
package com.welmerel.bild.model.entity;

import org.litepal.crud.LitePalSupport;

public class RecentContact extends LitePalSupport{

    private String name;
    private String targetId;
    private String myUid;
    /**
     * A long whose unit is not fixed here; it stays 0 for instances made with the empty
     * constructor until it is set.
     */
    private long lastSendTime;
    private String avatar;

    /**
     * The no-argument constructor lets LitePal create instances by reflection when it reads rows
     * back from the database.
     */
    public RecentContact() {
    }

    /**
     * Sets all five fields at once and stores the arguments as given, with no checks.
     */
    public RecentContact(String name, String targetId, String myUid, long lastSendTime, String avatar) {
        this.name = name;
        this.targetId = targetId;
        this.myUid = myUid;
        this.lastSendTime = lastSendTime;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMyUid() {
        return myUid;
    }

    public void setMyUid(String myUid) {
        this.myUid = myUid;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
