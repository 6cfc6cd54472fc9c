/*
 * Shows one device's name, MAC, connection state and validity date, all passed as intent extras by
 * the static startActivity helper. It also lets the user copy these details. initDatas fills the
 * views straight from the extras, then hands the MAC, the normalised state text and the date to
 * DeviceInfoPresenter, which can push them back through setData. The copy button asks the
 * presenter to copy the details and then shows a confirmation toast.
 */
package com.elbelor.yunboat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fy.business.device.presenter.DeviceInfoPresenter;
import com.fy.business.device.view.DeviceInfoView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.LogUtil;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;

import java.util.Objects;

public class DeviceInfoActivity extends BaseLeftActivity<DeviceInfoView, DeviceInfoPresenter> implements DeviceInfoView {
    TextView tvDeviceName;
    TextView tv_device_mac2;
    TextView tv_device_connect_state;
    TextView tv_device_validity;
    Button btn_copy;

    /**
     * The extra keys set here ("mac", "date", "connectState", "device_name") are the ones
     * initDatas reads back. The device name key uses an underscore, unlike the others.
     */
    public static void startActivity(Activity activity, String mac, String date, String connectState,String deviceName) {
        Intent intent = new Intent(activity, DeviceInfoActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("date", date);
        intent.putExtra("connectState", connectState);
        intent.putExtra("device_name", deviceName);
        LogUtil.d("mac:" + mac);
        activity.startActivity(intent);
    }

    @Override
    protected DeviceInfoPresenter createPresenter() {
        return new DeviceInfoPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_device_info;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_device_info;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tv_device_mac2 = findViewById(R.id.tv_device_mac2);
        tv_device_connect_state = findViewById(R.id.tv_device_connect_state);
        tv_device_validity = findViewById(R.id.tv_device_validity);
        tvDeviceName = findViewById(R.id.tvDeviceName);

        btn_copy = findViewById(R.id.btn_copy);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        String mac = getIntent().getStringExtra("mac");
        String deviceName = getIntent().getStringExtra("device_name");
        String date = getIntent().getStringExtra("date");
        String connectState = getIntent().getStringExtra("connectState");

        tv_device_mac2.setText(mac);
        tvDeviceName.setText(deviceName);
        String connectText;
        // Objects.equals tolerates a null extra. Any value other than the exact connected string
        // ("已连接"), including null, is shown as not connected ("未连接").
        if(Objects.equals(connectState, "已连接")){
            connectText = "已连接";
        }else{
            connectText = "未连接";
        }
        tv_device_connect_state.setText(connectText);

        tv_device_validity.setText(date);

        // The normalised connectText is passed on, not the raw extra, so the presenter only ever
        // sees one of the two strings.
        mPresenter.loadData(mac, connectText, date);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.copyText(DeviceInfoActivity.this);

                // The toast is shown as soon as copyText returns.
                ToastUtil.showShort("复制信息成功");
            }
        });
    }

    @Override
    public void setData(String mac, String connectState, String date) {
        UiUtil.setText(tv_device_mac2, mac);
        UiUtil.setText(tv_device_connect_state, connectState);
        UiUtil.setText(tv_device_validity, date);
    }
}
