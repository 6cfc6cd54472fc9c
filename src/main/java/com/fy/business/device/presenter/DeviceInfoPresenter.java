package com.fy.business.device.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fy.business.device.view.DeviceInfoView;
import com.fy.ui.BasePresenter;
import com.fy.ui.utils.ResourceUtils;

/**
 * Keeps the MAC, connection state and validity date shown on the device info screen, so they can
 * be copied together.
 */
public class DeviceInfoPresenter extends BasePresenter<DeviceInfoView> {
    private String mac;
    private String connectState;
    private String date;

    public void loadData(String mac, String connectState, String date) {
        this.mac = mac;
        this.connectState = connectState;
        this.date = date;
        getView().setData(mac, connectState, date);
    }

    /**
     * One line per value, each after its label from the app's strings.
     */
    public void copyText(Context context) {
        String text = context.getString(ResourceUtils.getStringResourceId(context, "text_device_mac2")) + mac + "\n"
                + context.getString(ResourceUtils.getStringResourceId(context, "text_device_connect_state")) + connectState + "\n"
                + context.getString(ResourceUtils.getStringResourceId(context, "text_device_validity")) + date;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("device_info", text));
    }
}
