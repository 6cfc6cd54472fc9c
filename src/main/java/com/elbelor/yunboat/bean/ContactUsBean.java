/*
 * Holds three Android resource ids: an icon, for which MockData passes R.mipmap values, and a
 * title and an info string, for which it passes R.string values. The getters, setters and toString
 * expose the raw ints.
 */
package com.elbelor.yunboat.bean;

import java.io.Serializable;

/**
 * Serializable needs no extra code here because every field is a primitive int.
 */
public class ContactUsBean implements Serializable {

    private int resId;
    private int titleId;
    private int infoId;

    public ContactUsBean(int resId, int titleId, int infoId) {
        this.resId = resId;
        this.titleId = titleId;
        this.infoId = infoId;
    }


    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }


    @Override
    public String toString() {
        return "ContactUsBean{" +
                "resId=" + resId +
                ", titleId=" + titleId +
                ", infoId=" + infoId +
                '}';
    }
}
