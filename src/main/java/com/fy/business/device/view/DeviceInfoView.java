/*
 * View interface that DeviceInfoPresenter.loadData fills with the values it later copies.
 */
package com.fy.business.device.view;

public interface DeviceInfoView {
    void setData(String mac, String connectState, String date);
}
