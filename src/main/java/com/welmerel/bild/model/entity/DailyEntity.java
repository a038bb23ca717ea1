/*
 * Wraps a list of VoteEntity items named tips; the list is null until setTips runs, and toString
 * prints it through the list's own toString.
 */
package com.welmerel.bild.model.entity;

import java.util.List;

/**
 * <b>功能描述：</b>  话题 实体类<br>
 */
public class DailyEntity extends BaseEntity {
    private List<VoteEntity> tips;

    public List<VoteEntity> getTips() {
        return tips;
    }

    public void setTips(List<VoteEntity> tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "DailyEntity{" +
                "tips=" + tips +
                '}';
    }
}
