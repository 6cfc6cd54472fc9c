package com.elbelor.yunboat.view;

public interface MyView {
    /**
     * Takes no arguments, so the status to show is not passed in.
     */
    void setLoginStatus();
}
