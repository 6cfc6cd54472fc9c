/*
 * Abstract base for the picker dialogs. onCreate loads the subclass layout and, by default,
 * stretches the window into a full-width strip. It then runs a fixed sequence of hooks: view
 * lookup, title, data, events and extra settings. Subclasses supply the layout, the title resource
 * and the data. A single listener field receives both cancel and confirm taps from the shared
 * buttons, and picker subclasses install it during initData or initEvent.
 */
package com.fy.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fy.ui.R;

public abstract class BaseCustomDialog extends Dialog {

    private Activity activity;

    TextView title_text;
    View cancel_button, confirm_button;
    /**
     * One listener serves both buttons. It is read at click time, so setting it any time before a
     * tap takes effect.
     */
    private OnConfirmClickListener listener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public BaseCustomDialog(Activity context) {
        super(context, R.style.Style_Dialog);
        this.activity = context;
    }

    /**
     * The hooks run in this order so that initData and initEvent can use the views found in
     * initView, and moreSetting can override what initData configured, such as the cyclic flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(getContentView());

        //点击外部可以取消
        setCanceledOnTouchOutside(true);

        if (isShowBottom()) {
            setViewLocation();
        }

        initView();
        initTitle();
        initData();
        initEvent();
        moreSetting();
    }

    /**
     * Each lookup returns null when the subclass layout lacks that id. initTitle and initEvent
     * check for null before using these views.
     */
    protected void initView() {
        title_text = findViewById(R.id.title_text);
        cancel_button = findViewById(R.id.cancel_button);
        confirm_button = findViewById(R.id.confirm_button);
    }

    /**
     * 显示在底部
     */
    protected boolean isShowBottom() {
        return true;
    }

    /**
     * 获取需要加载的布局
     */
    protected abstract int getContentView();

    /**
     * 初始化标题
     */
    private void initTitle() {
        // The title view is optional. When it is present, getTitleText must return a valid string
        // resource id.
        if (title_text != null) {
            title_text.setText(getTitleText());
        }
    }

    /**
     * 获取标题
     */
    protected abstract int getTitleText();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 初始化事件
     */
    protected void initEvent() {
        // A click only calls the listener, so closing the dialog is the listener's job.
        if (cancel_button != null) {
            cancel_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
        }
        if (confirm_button != null) {
            confirm_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirmClick();
                    }
                }
            });
        }
    }

    /**
     * 更多设置，供子类使用
     */
    protected void moreSetting(){

    }

    /**
     * Resources come from the owning activity, so subclass string lookups use the activity's
     * resources.
     */
    protected Resources getResources() {
        return activity.getResources();
    }

    /**
     * 设置显示位置为底部
     */
    protected void setViewLocation() {

        DisplayMetrics metrics = new DisplayMetrics();

        activity.getWindowManager()// 获得窗口管理器
                .getDefaultDisplay()// 获得当前屏幕
                .getMetrics(metrics);// 得到屏幕的参数

        // 控件显示到底部
        int screenHeight = metrics.heightPixels;
        // 获得窗口对象
        Window dialogWindow = getWindow();
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 添加属性
        lp.x = 0;// 新位置X坐标
        lp.y = screenHeight;// 新位置Y坐标
        // Full width with wrapped height turns the dialog into a strip. The new values are applied
        // by passing lp back through onWindowAttributesChanged.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度

        // 重新设置属性
        onWindowAttributesChanged(lp);

    }

    /**
     * Despite its name, this listener carries both button callbacks. Picker subclasses implement
     * it to cancel and, on confirm, report the selection.
     */
    public interface OnConfirmClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
