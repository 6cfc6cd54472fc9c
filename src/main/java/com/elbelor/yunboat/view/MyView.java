/*
 * Declares one no-argument callback, so no status value is passed in with it.
 */
package com.elbelor.yunboat.view;

public interface MyView {
    void setLoginStatus();
}
