/*
 * Carries a date string plus two boolean flags, one for AM and one for PM.
 */
package com.welmerel.bild.model.entity;

/**
 * <b>功能描述：</b>  每日提醒返回<br>
 */
public class DailyRemindEntity extends BaseEntity {
    /**
     * The date's format is not checked or parsed anywhere in this class.
     */
    private String date;
    private boolean isShowAM;
    private boolean isShowPM;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isShowAM() {
        return isShowAM;
    }

    /**
     * Because the boolean getter is named isShowAM(), JavaBeans introspection sees a property
     * called showAM, while tools that read fields directly see isShowAM; the PM pair behaves the
     * same way.
     */
    public void setShowAM(boolean isShowAM) {
        this.isShowAM = isShowAM;
    }

    public boolean isShowPM() {
        return isShowPM;
    }

    public void setShowPM(boolean isShowPM) {
        this.isShowPM = isShowPM;
    }

    @Override
    public String toString() {
        return "DailyRemindEntity{" +
                "date='" + date + '\'' +
                ", isShowAM=" + isShowAM +
                ", isShowPM=" + isShowPM +
                '}';
    }
}
