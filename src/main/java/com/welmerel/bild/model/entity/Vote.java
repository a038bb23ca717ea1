/*
 * Serializable holder for an ArrayList of Options, a myValue string, a dynamicId string and the
 * isloadDetails flag.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <b>功能描述：</b>  发布话题问题投票对象 <br>
 */
public class Vote implements Serializable {
    /**
     * An explicit empty constructor; every field keeps its default, with isloadDetails false and
     * the rest null.
     */
    public Vote(){
    }
    /**
     * 请求详情是否访问了 false 没有，true访问了
     */
    private boolean  isloadDetails = false;


    private String dynamicId;
    private String myValue;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public boolean isIsloadDetails() {
        return isloadDetails;
    }

    public void setIsloadDetails(boolean isloadDetails) {
        this.isloadDetails = isloadDetails;
    }

    /**
     * Because Vote is Serializable, every Options element in a non-empty list must also be
     * Serializable for writeObject to succeed; the list is null until set.
     */
    private ArrayList<Options> options;

    public ArrayList<Options> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Options> options) {
        this.options = options;
    }

    public String getMyValue() {
        return myValue;
    }

    public void setMyValue(String myValue) {
        this.myValue = myValue;
    }
}
