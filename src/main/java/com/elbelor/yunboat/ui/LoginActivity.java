/*
 * Login screen. The account and password text go to LoginPresenter.login, and the outcome comes
 * back through loginSuccess, loginFail or showEmptyTip. Two links open RegisterActivity and
 * ForgetPasswordActivity on top of this screen, which stays in place to return to. Views are bound
 * in initViews and listeners in initEvents, which depends on those fields already being set.
 */
package com.elbelor.yunboat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fy.business.login.presenter.LoginPresenter;
import com.fy.business.login.view.LoginView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.ActivityUtil;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;

/**
 * 登录
 */
public class LoginActivity extends BaseLeftActivity<LoginView, LoginPresenter>
        implements LoginView {

    EditText et_account;
    EditText et_password;
    Button btn_login;
    TextView tv_register;
    TextView tv_forget;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_login_login;
    }

    @Override
    protected void initViews() {
        super.initViews();
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        tv_register = findViewById(R.id.tv_register);
        tv_forget = findViewById(R.id.tv_forget);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        resetTitleBackground();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read at click time, so the latest input is sent; any checks on it are
                // left to the presenter.
                mPresenter.login(UiUtil.getText(et_account), UiUtil.getText(et_password));
            }
        });

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(getActivity(), RegisterActivity.class);
            }
        });
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(getActivity(), ForgetPasswordActivity.class);
            }
        });
    }

    @Override
    public void loginSuccess() {
        ToastUtil.showShort(R.string.text_login_success);
        // The home screen is started before finish so there is always an activity to show.
        // Finishing removes login from the back stack, so Back from TabHomeActivity does not
        // return here.
        ActivityUtil.startActivity(getActivity(), TabHomeActivity.class);
        finish();
    }

    @Override
    public void loginFail() {
        ToastUtil.showShort(R.string.text_login_fail);
    }

    @Override
    public void showEmptyTip() {
        // Reuses the registration screen's empty-input message.
        ToastUtil.showShort(R.string.text_register_input_empty);
    }
}
