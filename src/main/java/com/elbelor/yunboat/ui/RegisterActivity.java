/*
 * Collects account, password, confirmation and verification code, and hands the raw field text to
 * the presenter on each click without checking any of it here. The presenter answers through the
 * RegisterView callbacks implemented below: short toasts for empty input, password errors and the
 * code and registration results, a countdown on the code button, and finish when it sends the user
 * back. Views are bound in initViews, so the listeners set in initEvents depend on that having run
 * first.
 */
package com.elbelor.yunboat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fy.business.login.presenter.RegisterPresenter;
import com.fy.business.login.view.RegisterView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseLeftActivity<RegisterView, RegisterPresenter> implements RegisterView {
    EditText et_account,et_password,et_confirm_password,et_code;
    Button btn_get_code,btn_register;
    TextView tv_login;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_register_register;
    }

    @Override
    protected void initViews() {
        super.initViews();
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        et_code = findViewById(R.id.et_code);
        btn_get_code = findViewById(R.id.btn_get_code);
        btn_register = findViewById(R.id.btn_register);
        tv_login = findViewById(R.id.tv_login);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        resetTitleBackground();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is sent when requesting a code; the other fields are read
                // later, when registering.
                mPresenter.getCode(UiUtil.getText(et_account));
            }
        });
        /** 注册*/
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are read at click time and passed in a fixed order: account,
                // password, confirmation, code. The presenter's parameter order must match this.
                mPresenter.register(UiUtil.getText(et_account),UiUtil.getText(et_password),UiUtil.getText(et_confirm_password),UiUtil.getText(et_code));
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen and returns to the activity beneath it in the back
                // stack; jumpLoginActivity does the same.
                finish();
            }
        });
    }

    @Override
    public void showEmptyTip() {
        ToastUtil.showShort(R.string.text_register_input_empty);
    }

    @Override
    public void passwordError() {
        ToastUtil.showShort(R.string.text_register_password_err);
    }

    @Override
    public void registerSuccess() {
        ToastUtil.showShort(R.string.text_register_success);
    }

    @Override
    public void jumpLoginActivity() {
        finish();
    }

    @Override
    public void getCodeSuccess() {
        ToastUtil.showShort(R.string.text_register_get_code_success);
    }

    @Override
    public void setCode(int num) {
        // Shows the remaining count, so 60 becomes "60 S". The button stays disabled, which blocks
        // a second code request until resetCode enables it again.
        UiUtil.setText(btn_get_code,String.format("%d S",num));
        UiUtil.setEnabled(btn_get_code,false);
    }

    @Override
    public void resetCode() {
        // Restores the original label and re-enables the button once the countdown ends.
        UiUtil.setText(btn_get_code,R.string.text_get_code);
        UiUtil.setEnabled(btn_get_code,true);
    }

    @Override
    public void getCodeFail() {
        ToastUtil.showShort(R.string.text_register_get_code_fail);
    }

    @Override
    public void registerFail() {
        ToastUtil.showShort(R.string.text_register_fail);
    }
}
