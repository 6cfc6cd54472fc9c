/*
 * Personal-info editing screen. initViews binds the avatar, nickname, sex, height, weight and
 * region views, and the PersonInfoView setters put given values into them. Each click handler in
 * initEvents only shows a fixed toast and changes no field or view. This class reads no value back
 * from the views and sends nothing to the presenter.
 */
package com.elbelor.yunboat.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.presenter.PersonInfoPresenter;
import com.elbelor.yunboat.view.PersonInfoView;

/**
 * 修改个人信息
 */
public class PersonInfoActivity extends BaseLeftActivity<PersonInfoView, PersonInfoPresenter>
        implements PersonInfoView {

    private View view_header;
    private ImageView iv_header;
    private EditText et_nickname;
    private TextView tv_sex;
    private TextView tv_height;
    private TextView tv_weight;
    private TextView tv_region;
    private Button btn_commit;

    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_person_info;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_my_person_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        view_header = findViewById(R.id.view_header);
        iv_header = findViewById(R.id.iv_header);
        et_nickname = findViewById(R.id.et_nickname);
        tv_sex = findViewById(R.id.tv_sex);
        tv_height = findViewById(R.id.tv_height);
        tv_weight = findViewById(R.id.tv_weight);
        tv_region = findViewById(R.id.tv_region);
        btn_commit = findViewById(R.id.btn_commit);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Avatar taps are taken by the whole header row, view_header, rather than by iv_header
        // itself.
        view_header.setOnClickListener((view) -> {
            ToastUtil.showShort("点击头像");
        });
        tv_sex.setOnClickListener((view) -> {
            ToastUtil.showShort("点击性别");
        });
        tv_height.setOnClickListener((view) -> {
            ToastUtil.showShort("点击身高");
        });
        tv_weight.setOnClickListener((view) -> {
            ToastUtil.showShort("点击体重");
        });
        tv_region.setOnClickListener((view) -> {
            ToastUtil.showShort("点击地区");
        });
        btn_commit.setOnClickListener((view) -> {
            ToastUtil.showShort("点击提交");
        });
    }

    @Override
    public void setHeader(Bitmap bitmap) {
        // The setters write straight into the bound views, so they must only be called after
        // initViews; each replaces what its view showed.
        UiUtil.setImageBitmap(iv_header, bitmap);
    }

    @Override
    public void setNickname(String nickname) {
        // The nickname goes into an EditText, so the user can still change it after it is set.
        UiUtil.setText(et_nickname, nickname);
    }

    @Override
    public void setSex(String sex) {
        UiUtil.setText(tv_sex, sex);
    }

    @Override
    public void setHeight(String height) {
        UiUtil.setText(tv_height, height);
    }

    @Override
    public void setWeight(String weight) {
        UiUtil.setText(tv_weight, weight);
    }

    @Override
    public void setRegion(String region) {
        UiUtil.setText(tv_region, region);
    }
}
