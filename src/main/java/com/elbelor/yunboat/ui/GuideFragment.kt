/*
 * Guide tab that shows a single image item, chosen from the saved locale. Chinese selects the zh
 * image and any other language selects the en image. The item is rebuilt whenever an
 * UpdateLocaleEvent arrives through EventBus, which is registered from onCreate to onDestroy.
 * Tapping the item opens GuideDetailsActivity with the item passed in a bundle. The presenter is
 * attached only between onStart and onStop, and the list it delivers through setData is ignored.
 */
package com.elbelor.yunboat.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fx.model.GuideResponse
import com.fx.model.UpdateLocaleEvent
import com.fy.business.guide.presenter.GuidePresenter
import com.fy.business.guide.view.GuideView
import com.fy.ui.BasePaddingBottomFragment
import com.fy.ui.utils.ActivityUtil
import com.fy.ui.utils.LocaleHelper
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.GuideAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class GuideFragment : BasePaddingBottomFragment<GuideView, GuidePresenter>(), GuideView {
    var recyclerView: RecyclerView? = null
    private var adapter: GuideAdapter? = null
    private var isDataLoaded = false // 标记数据是否已经加载

    override fun createPresenter(): GuidePresenter = GuidePresenter()

    override fun getLayoutResID(): Int = R.layout.fragment_guide

    override fun initViews() {
        super.initViews()
        recyclerView = findViewById(R.id.recyclerView)
    }

    override fun initDatas() {
        super.initDatas()
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        adapter = GuideAdapter()

        recyclerView!!.adapter = adapter
        val data = GuideResponse()
        val language = LocaleHelper.getSavedLocale(requireContext()).language

        // Locale.CHINA and Locale.CHINESE both have the language code "zh", so the two checks
        // match the same value. For example, "zh" gives ic_guide_zh, while "en" or "fr" gives
        // ic_guide_en.
        if (language == Locale.CHINA.language
            || language == Locale.CHINESE.language
        ) {
            data.imgRes=R.mipmap.ic_guide_zh
        } else {
            data.imgRes=R.mipmap.ic_guide_en
        }

        // Replaces the whole adapter list with this single item.
        adapter?.setNewInstance(mutableListOf(data))
    }

    /**
     * Repeats the image choice from initDatas, so the guide follows a language change without
     * recreating the fragment. Under EventBus's default thread mode it runs on the thread that
     * posted the event.
     */
    @Subscribe
    fun onUpdateLocaleEvent(event: UpdateLocaleEvent) {

        val data = GuideResponse()
        val language = LocaleHelper.getSavedLocale(requireContext()).language
        if (language == Locale.CHINA.language
            || language == Locale.CHINESE.language
        ) {
            data.imgRes=R.mipmap.ic_guide_zh
        } else {
            data.imgRes=R.mipmap.ic_guide_en
        }

        adapter?.setNewInstance(mutableListOf(data))

    }

    override fun initEvents() {
        super.initEvents()
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = adapter.getItem(position) as GuideResponse?
            val bundle = Bundle()
            // GuideResponse must be Serializable for this call. The item is stored under the key
            // "item" and may be null.
            bundle.putSerializable("item", item)
            ActivityUtil.startActivity(activity, GuideDetailsActivity::class.java, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun setData(responseList: List<GuideResponse?>) {

    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart and detaching in onStop limits presenter callbacks to the period
        // when the fragment is started.
        mPresenter!!.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        mPresenter!!.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps locale events arriving
        // while the fragment is stopped, not only while it is visible.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
