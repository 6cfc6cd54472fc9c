package com.fy.business.device.view;

/**
 * The Device tab as DevicePresenter drives it.
 */
public interface DeviceView {
    void setMac(String mac);

    void setDate(String date);

    void showLoginDialog();

    void showDisconnectDialog();

    void showUnauthorizedDialog();

    void showExpiredDialog();
}
