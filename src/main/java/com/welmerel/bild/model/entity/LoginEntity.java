/*
 * Collects the data that comes with a login: a PersonEntity, unread and push objects, a token,
 * several int and string fields, two string-to-integer maps, an Integer list and two flags. Each
 * field is read and written through its own accessor with no checks, and it defaults to null, 0 or
 * false until set.
 */
package com.welmerel.bild.model.entity;

import java.util.List;
import java.util.Map;

/**
 * <b>功能描述：</b>  登录 实体类<br>
 */
public class LoginEntity extends BaseEntity {

    private UnReadEntity unread;
    private UserPushInfo push;
    private String coordinates;
    private int status;
    private int rank;
    /**
     * is_perfect is an int, so it can hold values other than 0 and 1; nothing here limits its
     * range.
     */
    private int is_perfect;
    private String loginType;

    /**
     * This is a String, unlike the int rank field, so the two are set independently and nothing
     * here keeps them consistent.
     */
    private String long_rank;

    public String getLong_rank() {
        return long_rank;
    }

    public void setLong_rank(String long_rank) {
        this.long_rank = long_rank;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }


    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }


    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserPushInfo getPush() {
        return push;
    }

    public void setPush(UserPushInfo push) {
        this.push = push;
    }

    public UnReadEntity getUnread() {
        return unread;
    }

    public void setUnread(UnReadEntity unread) {
        this.unread = unread;
    }

    public PersonEntity getUser() {
        return user;
    }

    public void setUser(PersonEntity user) {
        this.user = user;
    }

    public boolean isExam() {
        return exam;
    }

    public void setExam(boolean exam) {
        this.exam = exam;
    }

    public Map<String, Integer> getValues() {
        return values;
    }

    public void setValues(Map<String, Integer> values) {
        this.values = values;
    }

    public Map<String, Integer> getActivitiesJoined() {
        return activitiesJoined;
    }

    public void setActivitiesJoined(Map<String, Integer> activitiesJoined) {
        this.activitiesJoined = activitiesJoined;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public List<Integer> getActivitiesPlayed() {
        return activitiesPlayed;
    }

    public void setActivitiesPlayed(List<Integer> activitiesPlayed) {
        this.activitiesPlayed = activitiesPlayed;
    }

    private PersonEntity user;

    /**
     * Both maps use String keys and Integer values and stay null until set; a missing key makes
     * get return null, which throws NullPointerException if it is unboxed to int.
     */
    private Map<String, Integer> values;
    private Map<String, Integer> activitiesJoined;
    /**
     * exam and created have isExam/isCreated getters, so bean tools see them as properties named
     * exam and created.
     */
    private boolean exam;
    private boolean created;
    private String token;
    private List<Integer> activitiesPlayed;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints unread, user, both maps, both flags, token and activitiesPlayed; push, coordinates,
     * status, rank, is_perfect, loginType and long_rank are left out.
     */
    @Override
    public String toString() {
        return "LoginEntity{" +
                "unread=" + unread +
                ", user=" + user +
                ", values=" + values +
                ", activitiesJoined=" + activitiesJoined +
                ", exam=" + exam +
                ", created=" + created +
                ", token='" + token + '\'' +
                ", activitiesPlayed=" + activitiesPlayed +
                '}';
    }
}
