/*
 * About screen that shows the installed version name, links to the user agreement and the privacy
 * policy, and runs an update check. The check goes through AboutPresenter, which answers on this
 * view with either setLatestVersion or setCheckUpdateResponse. Confirming the update dialog asks
 * the presenter to download, and downUpdateApk then starts UpdateApkService with the URL and file
 * name. The two agreement links both open AgreementActivity and differ only in the "type" extra.
 */
package com.elbelor.yunboat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.fx.model.CheckUpdateResponse;
import com.fy.business.setting.presenter.AboutPresenter;
import com.fy.business.setting.view.AboutView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.dialog.DialogUtil;
import com.fy.ui.utils.ActivityUtil;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.service.UpdateApkService;

public class AboutActivity extends BaseLeftActivity<AboutView, AboutPresenter> implements AboutView {
    TextView tv_version;
    TextView tv_user_agreement;
    TextView tv_privacy_policy;
    Button btn_check_update;

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_my_about;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // These fields must be set here, because initDatas and initEvents use them without null
        // checks.
        tv_version = findViewById(R.id.tv_version);
        btn_check_update = findViewById(R.id.btn_check_update);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);

        View tv_title = findViewById(R.id.tv_title);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        // AppUtils.getAppVersionName returns the version name of this app's own package.
        UiUtil.setText(tv_version, AppUtils.getAppVersionName());
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        btn_check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed as the context. The outcome arrives later through
                // setLatestVersion or setCheckUpdateResponse, not as a return value.
                mPresenter.checkUpdate(AboutActivity.this);
            }
        });
        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 0 makes AgreementActivity use the user agreement title and request that
                // content.
                bundle.putInt("type", 0);

                ActivityUtil.startActivity(getActivity(), AgreementActivity.class, bundle);
            }
        });
        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 selects the privacy policy title and content instead.
                bundle.putInt("type", 1);

                ActivityUtil.startActivity(getActivity(), AgreementActivity.class, bundle);
            }
        });
    }

    @Override
    public void setLatestVersion() {
        ToastUtil.showShort(R.string.text_about_latest_version);
    }

    @Override
    public void downUpdateApk(String downUrl, String fileName) {
        // UpdateApkService downloads with a progress notification and hands the file to the
        // installer.
        Intent intent = new Intent(this, UpdateApkService.class);
        intent.putExtra("url", downUrl);
        intent.putExtra("fileName", fileName);
        startService(intent);
    }

    /**
     * The lambda captures response, so its URL is read only if the user confirms the dialog.
     */
    @Override
    public void setCheckUpdateResponse(CheckUpdateResponse response) {
        // A newer version is offered; confirming downloads it.
        DialogUtil.showUpdateDialog(getActivity(), getString(R.string.text_about_check_update), response.getVersion(),
                () -> mPresenter.downUpdateApk(getActivity(), response.getUrl()));
    }
}
