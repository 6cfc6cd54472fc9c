/*
 * Shows a selectable list of languages in one of two modes read from the intent: the app's own
 * display language (TYPE_SYSTEM) or a language to hand back to the caller (TYPE_TRANSLATE).
 * initDatas builds the rows from one of three sources (a list passed in the intent, the list from
 * LanguageUtils, or parallel string-array resources) and scrolls the selected row to the middle. A
 * tap goes through onItemClickHandle, which picks a branch by type. In system mode the choice is
 * stored after a short delay. In translate mode the code is returned as the activity result.
 */
package com.elbelor.yunboat.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.fx.data.AppLocalData
import com.fx.model.LanguageInfo
import com.fy.business.setting.presenter.SystemLanguagePresenter
import com.fy.business.setting.view.SystemLanguageView
import com.fy.ui.BaseLeftActivity
import com.fy.ui.dp
import com.fy.ui.utils.LocaleHelper
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.MyDividerItemDecoration
import com.elbelor.yunboat.adapter.SystemLanguageAdapter
import com.elbelor.yunboat.model.LanguageInfoBean
import com.elbelor.yunboat.util.LanguageUtils

class SystemLanguageActivity : BaseLeftActivity<SystemLanguageView, SystemLanguagePresenter>(),
    SystemLanguageView {

    companion object {
        /**
         * KEY_TYPE carries TYPE_SYSTEM or TYPE_TRANSLATE. A missing extra is treated as
         * TYPE_SYSTEM.
         */
        const val KEY_TYPE = "type"
        const val TYPE_SYSTEM = 0 //系统语言
        const val TYPE_TRANSLATE = 1 //翻译语言

        /**
         * KEY_DATA carries a serializable list of LanguageInfo. KEY_SELECTED_CODE is read as the
         * preselected code and also written back as the result extra.
         */
        const val KEY_DATA = "data"
        const val KEY_SELECTED_CODE = "selectedCode"
    }

    override fun getTitleText(): Int {
        return if (type == TYPE_SYSTEM) R.string.text_my_system_language else R.string.text_selected_language_title
    }

    var recyclerView: RecyclerView? = null

    private var adapter: SystemLanguageAdapter? = null

    /**
     * Controls the title, the data source and the click handling, so it must be set before any of
     * them run.
     */
    var type = 0

    override fun getLayoutResID(): Int {
        return R.layout.activity_system_language
    }

    override fun createPresenter(): SystemLanguagePresenter {
        return SystemLanguagePresenter()
    }

    override fun initViews() {
        super.initViews()
        recyclerView = findViewById(R.id.recyclerView)
    }

    override fun initDatas() {
        // Set before super.initDatas(), so anything that reads type during that call sees the
        // intent's mode rather than 0.
        type = intent.getIntExtra(KEY_TYPE, TYPE_SYSTEM)

        super.initDatas()

        recyclerView!!.layoutManager = LinearLayoutManager(getActivity())
        //自定义的线
        val itemDecoration =
            MyDividerItemDecoration(applicationContext, R.drawable.divider_item_1dp)
        recyclerView!!.addItemDecoration(itemDecoration)

        // Starts with the system list and row 0 selected. If a branch below fails or no branch
        // matches, the adapter keeps this list.
        adapter = SystemLanguageAdapter(getSystemLanguageFunction(0).toMutableList())

        if (intent.hasExtra(KEY_DATA)) {
            val dataList = intent.getSerializableExtra(KEY_DATA)
            if (dataList is List<*>) {
                try {
                    // Unchecked cast; a wrong element type only fails when an element is used. If
                    // the list is empty, first() throws, and if the code is null, !! throws. Both
                    // are caught here, so the initial system list stays.
                    val languageInfos = dataList as List<LanguageInfo>
                    //默认选中第一个
                    val selectedCode =
                        (intent.getStringExtra(KEY_SELECTED_CODE)
                            ?: languageInfos.first().code)!!
                    setAdapterData(languageInfos, selectedCode)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else if (type == TYPE_TRANSLATE) {
            // first() throws here if the list is empty, and unlike the branch above nothing
            // catches it.
            val languageInfos = LanguageUtils.getAllLanguageInfo(this)
            //默认选中第一个
            val selectedCode = (intent.getStringExtra(KEY_SELECTED_CODE) ?: languageInfos.first().code)!!
            val list = languageInfos.map {
                LanguageInfoBean(
                    languageInfo = it,
                    title = it.name,
                    subTitle = "",
                    isSelected = it.code == selectedCode
                )
            }
            adapter?.setNewData(list.toMutableList())
            adapter!!.setPosition(0)
            scrollToCenter(0)
        } else if (type == TYPE_SYSTEM) {
            // Index into the arrays read by getSystemLanguageFunction, the same value stored when
            // a system row is tapped.
            val systemLanguagePosition = AppLocalData.getInstance().systemLanguagePosition
            adapter!!.setPosition(systemLanguagePosition)
            adapter!!.setNewData(getSystemLanguageFunction(systemLanguagePosition).toMutableList())
            scrollToCenter(systemLanguagePosition)
        } else {
            LogUtils.w("$type not data")
        }

        recyclerView!!.adapter = adapter
    }

    /**
     * Zips three parallel string arrays by index. names sets the row count, and a missing
     * showNames or codes entry becomes "". For example, with position 2, only the third row is
     * marked selected.
     */
    private fun getSystemLanguageFunction(position: Int): List<LanguageInfoBean> {
        val names = resources.getStringArray(R.array.arr_system_language).toList()

        //展示名称（每一个）
        val showNames = resources.getStringArray(R.array.arr_language).toList()

        val codes = resources.getStringArray(R.array.arr_system_language_code)
        return names.mapIndexedNotNull { index, it ->
            LanguageInfoBean(
                languageInfo = LanguageInfo("", codes.getOrNull(index) ?: ""),
                title = it,
                subTitle = showNames.getOrNull(index) ?: "",
                isSelected = position == index
            )
        }
    }

    private fun setAdapterData(
        languageInfos: List<LanguageInfo>,
        selectedCode: String
    ) {
        val list = languageInfos.map {
            LanguageInfoBean(
                languageInfo = it,
                title = it.name,
                subTitle = "",
                isSelected = it.code == selectedCode
            )
        }
        adapter?.setNewData(list.toMutableList())
        adapter!!.setPosition(0)

        scrollToCenter(0)
    }

    private fun scrollToCenter(position: Int) {
        // A fixed row height in dp, not a measured one, so the centring is only exact for rows of
        // that height.
        val itemHeight = 77.dp()
        // This is posted so it runs after layout, when height is measured. The offset puts the
        // item's centre at the middle. Example: a height of 800 px and an item of 76 px put the
        // item's top at 362 px.
        recyclerView!!.post {
            val heightOfRecyclerView = recyclerView!!.height
            (recyclerView!!.layoutManager as LinearLayoutManager).also {
                it.scrollToPositionWithOffset(
                    position,
                    heightOfRecyclerView / 2 - itemHeight / 2
                )
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        // The branch handler runs first. In translate mode it finishes the activity, so the scroll
        // that follows has no visible effect.
        adapter!!.setOnItemClickListener { _, _, position ->
            onItemClickHandle(position)
            scrollToCenter(position)
        }
    }

    private fun onItemClickHandleSystemLanguage(position: Int) {
        // The row is read now, so the delayed block below still uses the tapped item.
        val info = adapter!!.getItem(position)

        adapter?.data?.forEachIndexed { index, it ->
            it.isSelected = (index == position)
        }
        adapter!!.notifyDataSetChanged()

        // Handler() binds to this thread's looper. After 500 ms it hides the dialog, stores the
        // position for the next launch and saves the code through LocaleHelper.
        showLoadingDialog()

        Handler().postDelayed({
            hideLoadingDialog()
            AppLocalData.getInstance().systemLanguagePosition = position

            LocaleHelper.saveLanguage(getActivity(), info.languageInfo.code)

        }, 500)
    }

    private fun onItemClickHandleTranslateLanguage(position: Int) {
        val intent = Intent().apply {
            // Falls back to "" if the adapter or item is missing. The caller gets it under
            // KEY_SELECTED_CODE and can pass it back in to preselect it.
            val code = adapter?.data?.get(position)?.languageInfo?.code ?: ""
            putExtra(KEY_SELECTED_CODE, code)
        }
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    private fun onItemClickHandle(position: Int) {
        if (type == TYPE_TRANSLATE) {
            onItemClickHandleTranslateLanguage(position)
        } else if (type == TYPE_SYSTEM) {
            onItemClickHandleSystemLanguage(position)
        } else {
            // Any other type only logs, and the tap changes nothing.
            LogUtils.w("$type no handler")
        }
    }
}
