package com.elbelor.yunboat.bean;

import java.io.Serializable;

/**
 * Holds three resource ids, not text: image, title and description. Passed to
 * AIAgentDetailsActivity as the Serializable extra "bean".
 */
public class AIAgentBean implements Serializable {

    private int resId;
    private int title;
    private int desc;

    public AIAgentBean(int resId, int title, int desc) {
        this.resId = resId;
        this.title = title;
        this.desc = desc;
    }

    public int getResId() {
        return resId;
    }

    public int getTitle() {
        return title;
    }

    public int getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "AIAgentBean{" +
                "resId=" + resId +
                ", title=" + title +
                ", desc=" + desc +
                '}';
    }
}
