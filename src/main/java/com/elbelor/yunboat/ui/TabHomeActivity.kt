/*
 * Hosts a two-page home screen, a device page and a "my" page, in a ViewPager linked to a
 * TabLayout. initDatas builds the pager and gives each tab an inflated custom view with a title,
 * icon and colour. changeTab then restyles those views whenever the selection changes. The
 * activity also turns the result of the Bluetooth settings request into an EventBus event, or a
 * toast if the result was not OK.
 */
package com.elbelor.yunboat.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fx.model.BluetoothStateEvent
import com.fy.ui.BaseMvpActivity
import com.fy.ui.BasePaddingBottomFragment
import com.fy.ui.utils.BluetoothUtils
import com.fy.ui.utils.ToastUtil
import com.fy.ui.utils.UiUtil
import com.google.android.material.tabs.TabLayout
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.TabHomeAdapter
import com.elbelor.yunboat.presenter.TabHomePresenter
import com.elbelor.yunboat.view.TabHomeView
import org.greenrobot.eventbus.EventBus

class TabHomeActivity : BaseMvpActivity<TabHomeView, TabHomePresenter>(),
    TabHomeView {
    var viewPager: ViewPager? = null

    var tabLayout: TabLayout? = null


    override fun getLayoutResID(): Int {
        return R.layout.activity_tab_home
    }

    override fun createPresenter(): TabHomePresenter {
        return TabHomePresenter()
    }

    override fun initViews() {
        super.initViews()
        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
    }

    override fun initDatas() {
        super.initDatas()
        // titles and views must keep the same order and length, because tab i is labelled with
        // titles[i] and shows views[i].
        val titles = listOf(
            getString(R.string.text_tab_device),
            getString(R.string.text_tab_my)
        )
        val views: List<BasePaddingBottomFragment<*, *>> =
            listOf(DeviceFragment(), MyFragment())
        val fragmentPagerAdapter =
            TabHomeAdapter(
                supportFragmentManager,
                titles,
                views
            )
        viewPager!!.adapter = fragmentPagerAdapter
        // setupWithViewPager creates one tab per pager page. The loop below then replaces each
        // tab's view with tab_home, which getTextView and getImageView depend on.
        tabLayout!!.setupWithViewPager(viewPager)
        val size: Int = titles.size
        for (i in 0 until size) {
            val tab: TabLayout.Tab? = tabLayout!!.getTabAt(i)
            val view = View.inflate(this, R.layout.tab_home, null)
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            UiUtil.setText(tvTitle, titles[i])
            // tab is non-null only while i is within the number of tabs that setupWithViewPager
            // created.
            tab!!.customView = view
        }
        viewPager!!.currentItem = 0
        // Called directly because the selection listener is only registered in initEvents, so the
        // first tab would otherwise keep unstyled icons.
        changeTab(0)
    }

    override fun initEvents() {
        super.initEvents()
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }


    /**
     * Handles only positions 0 and 1: the selected tab gets the selected icon and colour, the
     * other gets the defaults. Any other position leaves both tabs as they were.
     */
    private fun changeTab(position: Int) {
        when (position) {
            0 -> {
                UiUtil.setImageResource(getImageView(0), R.mipmap.ic_tab_device_selected)
                UiUtil.setImageResource(getImageView(1), R.mipmap.ic_tab_my_default)
                UiUtil.setTextColor(getTextView(0), resources.getColor(com.fy.ui.R.color.color_selected))
                UiUtil.setTextColor(getTextView(1), resources.getColor(com.fy.ui.R.color.color_default))
            }
            1 -> {
                UiUtil.setImageResource(getImageView(0), R.mipmap.ic_tab_device_default)
                UiUtil.setImageResource(getImageView(1), R.mipmap.ic_tab_my_selected)
                UiUtil.setTextColor(getTextView(0), resources.getColor(com.fy.ui.R.color.color_default))
                UiUtil.setTextColor(getTextView(1), resources.getColor(com.fy.ui.R.color.color_selected))
            }
        }
    }

    /**
     * Throws through !! if the tab or its custom view is missing, so it is only valid after
     * initDatas has built the tabs.
     */
    private fun getTextView(position: Int): TextView {
        return tabLayout!!.getTabAt(position)!!.customView!!.findViewById(R.id.tv_title)
    }

    /**
     * Expects tab_home to contain iv_image, and has the same precondition as getTextView.
     */
    private fun getImageView(position: Int): ImageView {
        return tabLayout!!.getTabAt(position)!!.customView!!.findViewById(R.id.iv_image)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK posts a new BluetoothStateEvent on the default bus for any subscriber. Any
        // other result code only shows a short toast.
        if (requestCode == BluetoothUtils.REQUEST_BLUETOOTH_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(BluetoothStateEvent())
            } else {
                ToastUtil.showShort("Bluetooth not enabled")
            }
        }
    }
}
