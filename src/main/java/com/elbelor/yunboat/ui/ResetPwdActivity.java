/*
 * Changes the password of the current account. Old password, new password, confirmation and
 * verification code are read from the form and handed to the presenter without checks. Unlike
 * registration, the code request takes its account from GlobalDataManagement rather than from a
 * field. Results come back through the ResetPwdView callbacks as toasts, a countdown on the code
 * button, and finishCurrentActivity closing the screen.
 */
package com.elbelor.yunboat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fx.data.GlobalDataManagement;
import com.fy.business.login.presenter.ResetPwdPresenter;
import com.fy.business.login.view.ResetPwdView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;

/**
 * 修改密码界面
 */
public class ResetPwdActivity extends BaseLeftActivity<ResetPwdView, ResetPwdPresenter> implements ResetPwdView {
    EditText et_old,et_new,et_confirm_new,et_code;
    Button btn_get_code,btn_reset_pwd;

    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_reset_pwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        et_old = findViewById(R.id.et_old);
        et_new = findViewById(R.id.et_new);
        et_confirm_new = findViewById(R.id.et_confirm_new);
        et_code = findViewById(R.id.et_code);
        btn_get_code = findViewById(R.id.btn_get_code);
        btn_reset_pwd = findViewById(R.id.btn_reset_pwd);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen has no account field, so the code is requested for whichever account
                // GlobalDataManagement currently holds.
                mPresenter.getCode(GlobalDataManagement.getAccount());
            }
        });
        btn_reset_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are read at click time and passed in the order old, new, confirmation,
                // code.
                mPresenter.resetPwd(UiUtil.getText(et_old),UiUtil.getText(et_new),UiUtil.getText(et_confirm_new),UiUtil.getText(et_code));
            }
        });
    }

    @Override
    public void setCode(int num) {
        // Shows the seconds left, so 45 becomes "45 S", and keeps the button disabled until
        // resetCode runs.
        UiUtil.setText(btn_get_code,String.format("%d S",num));
        UiUtil.setEnabled(btn_get_code,false);
    }

    @Override
    public void resetCode() {
        UiUtil.setText(btn_get_code,R.string.text_get_code);
        UiUtil.setEnabled(btn_get_code,true);
    }

    /**
     * The empty-input, code and password messages reuse the registration screen's strings.
     */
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

    @Override
    public void passwordError() {
        ToastUtil.showShort(R.string.text_register_password_err);
    }

    @Override
    public void finishCurrentActivity() {
        // finish returns to whichever screen opened this one, such as the settings list, which
        // opens it for position 2.
        finish();
    }

    @Override
    public void resetPwdSuccess() {
        ToastUtil.showShort(R.string.text_reset_pwd_success);
    }

    @Override
    public void resetPwdFail() {
        ToastUtil.showShort(R.string.text_reset_pwd_fail);
    }
}
