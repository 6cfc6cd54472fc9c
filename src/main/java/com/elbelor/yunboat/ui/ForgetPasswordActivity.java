/*
 * Password-reset screen. The account, new password, confirmation and verification-code fields are
 * read as text and handed to ForgetPasswordPresenter, which answers through the ForgetPasswordView
 * callbacks below. Tapping the code button sends only the account to getCode, and setCode and
 * resetCode then drive that button as a countdown. Tapping the reset button sends all four values
 * to forgetPassword. Results come back as short toasts, and jumpLoginActivity closes the screen.
 */
package com.elbelor.yunboat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fy.business.login.presenter.ForgetPasswordPresenter;
import com.fy.business.login.view.ForgetPasswordView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseLeftActivity<ForgetPasswordView, ForgetPasswordPresenter>
        implements ForgetPasswordView {

    /**
     * These fields stay null until initViews fills them from the layout. The click listeners
     * attached in initDatas read them, so initViews has to have run first.
     */
    EditText et_account;
    EditText et_password;
    EditText et_confirm_password;
    EditText et_code;
    Button btn_get_code;
    Button btn_forget_password;

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_forget_password;
    }

    @Override
    protected void initViews() {
        super.initViews();
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        et_code = findViewById(R.id.et_code);
        btn_get_code = findViewById(R.id.btn_get_code);
        btn_forget_password = findViewById(R.id.btn_forget_password);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        resetTitleBackground();

        // Only the account is sent when requesting a code, so the password fields may still be
        // empty at this point.
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCode(UiUtil.getText(et_account));
            }
        });

        btn_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four raw strings go to the presenter in this order: account, new password,
                // confirmation, code. Nothing is checked here; the view offers showEmptyTip and
                // passwordError for reporting empty or rejected input.
                mPresenter.forgetPassword(UiUtil.getText(et_account),
                        UiUtil.getText(et_password),
                        UiUtil.getText(et_confirm_password),
                        UiUtil.getText(et_code));
            }
        });
    }

    @Override
    public void passwordError() {
        ToastUtil.showShort(R.string.text_register_password_err);
    }

    @Override
    public void forgetPwdSuccess() {
        ToastUtil.showShort(R.string.text_forget_password_success);
    }

    @Override
    public void forgetPwdFail() {
        ToastUtil.showShort(R.string.text_forget_password_fail);
    }

    @Override
    public void jumpLoginActivity() {
        // Finishing this activity returns to the screen below it on the back stack, such as
        // LoginActivity when this screen was opened from its forget link.
        finish();
    }

    @Override
    public void setCode(int count) {
        // Shows the remaining seconds, so a count of 60 gives "60 S". The button stays disabled,
        // and no further code request can be sent until resetCode runs.
        UiUtil.setText(btn_get_code, String.format("%d S", count));
        UiUtil.setEnabled(btn_get_code, false);
    }

    @Override
    public void resetCode() {
        // Undoes setCode by restoring the original label and re-enabling the button, so another
        // code can be requested.
        UiUtil.setText(btn_get_code, R.string.text_get_code);
        UiUtil.setEnabled(btn_get_code, true);
    }

    @Override
    public void showEmptyTip() {
        ToastUtil.showShort(R.string.text_register_input_empty);
    }

    @Override
    public void getCodeSuccess() {
        ToastUtil.showShort(R.string.text_register_get_code_success);
    }

    @Override
    public void getCodeFail() {
        ToastUtil.showShort(R.string.text_register_get_code_fail);
    }
}
