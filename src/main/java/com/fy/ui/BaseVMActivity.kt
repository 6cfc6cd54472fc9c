package com.fy.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType

/**
 * Activity base whose presenter is a [BaseVm] ViewModel, created from the type argument before
 * initViews/initDatas run. Its layout is inflated through data binding unless a screen says
 * otherwise; the title bar (root_view, iv_repack, tv_title) is found by name as in BaseLeftActivity.
 */
abstract class BaseVMActivity<VM : BaseVm> : BaseActivity(), LoadingDialogView {
    lateinit var mPresenter: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mPresenter = ViewModelProvider(this)[vmClass]
        super.onCreate(savedInstanceState)
    }

    override fun isBinding(): Boolean = true

    /** Override with a string resource id. 0 hides the title. */
    protected open fun getTitleText(): Int = 0

    /** Top padding of the status bar's height on root_view. */
    protected open fun isSetRootViewPaddingTop(): Boolean = true

    override fun initViews() {
        super.initViews()
        findByName<ImageView>("iv_repack")?.setOnClickListener { finish() }
    }

    override fun initDatas() {
        super.initDatas()
        findByName<TextView>("tv_title")?.let {
            if (getTitleText() == 0) it.visibility = View.GONE else it.setText(getTitleText())
        }
        if (isSetRootViewPaddingTop()) {
            findByName<View>("root_view")?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
    }

    private fun <T : View> findByName(name: String): T? {
        val id = resources.getIdentifier(name, "id", packageName)
        return if (id == 0) null else findViewById(id)
    }
}
