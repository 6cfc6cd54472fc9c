/*
 * Shows a list of speech-recognition records together with a record button, a running time label
 * and two language labels, all driven by an AsrPresenter. The presenter publishes languages and
 * records through observable values that initDatas subscribes to. Button clicks go back to the
 * presenter, which calls setRecordStatus and setRecordTime on this screen. initDatas needs the
 * recyclerView that initViews looks up, so initViews must run first.
 */
package com.elbelor.yunboat.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.fy.ui.utils.LogUtil
import com.fy.ui.utils.UiUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.AsrAdapter
import com.elbelor.yunboat.adapter.MyDividerItemDecoration
import com.elbelor.yunboat.bean.TranslatorRecordBean
import com.elbelor.yunboat.databinding.ActivityAsrBinding
import com.elbelor.yunboat.presenter.AsrPresenter
import com.elbelor.yunboat.util.AutoScrollHelper
import com.elbelor.yunboat.util.LanguageUtils
import com.elbelor.yunboat.view.SimultaneousTranslatorView

class AsrActivity : BaseTranslatorActivity<SimultaneousTranslatorView, AsrPresenter>(),
    SimultaneousTranslatorView {

    private lateinit var adapter: AsrAdapter

    private lateinit var recyclerView: RecyclerView

    private var iv_record: ImageView? = null

    private var tv_time: TextView? = null

    private lateinit var autoScrollHelper: AutoScrollHelper


    override fun initViews() {
        super.initViews()
        recyclerView = findViewById(R.id.recyclerView)
        tv_time = findViewById(R.id.tv_time)
        iv_record = findViewById(R.id.ivStartRecord)
        (getRealBinding() as ActivityAsrBinding).tvLeftLanguage.setOnClickListener {
            // only the first nine languages are offered, without Traditional Chinese
            val list = LanguageUtils.getAllLanguageInfo(this)
                .take(9)
                .filter { it.code != "zh-tw" }
            showLanguageSelectDialog(true, list)
        }
    }

    override fun initDatas() {
        super.initDatas()
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        val itemDecoration =
            MyDividerItemDecoration(applicationContext, R.drawable.divider_item_6dp)
        recyclerView.addItemDecoration(itemDecoration)
        adapter = AsrAdapter()
        recyclerView.adapter = adapter
        // The helper gets the same adapter instance that the list displays, so that both refer to
        // the same rows.
        autoScrollHelper = AutoScrollHelper(recyclerView, adapter)
        autoScrollHelper.attach()
        // The time is reset here, before the observers below are registered.
        mPresenter!!.resetRecordTime()

        mPresenter!!.leftLanguage.observe(this) {
            (getRealBinding() as ActivityAsrBinding).tvLeftLanguage.text = it.name
        }
        mPresenter!!.rightLanguage.observe(this) {
            (getRealBinding() as ActivityAsrBinding).tvRightLanguage.text = it.name
        }
        // A record with a new timeStamp becomes a new row. A record whose timeStamp is already
        // listed is treated as an update and overwrites the last row. For example, with three
        // rows, index 2 is replaced and refreshed.
        mPresenter!!.asrBean.observe(this) {
            if (adapter.data.firstOrNull { bean -> it.timeStamp == bean.timeStamp } == null) {
                LogUtil.d("add")
                adapter.addData(it)
            } else {
                LogUtils.d("notify")
                adapter.data[adapter.itemCount - 1] = it
                adapter.notifyItemChanged(adapter.itemCount - 1)
                // Only the in-place update is reported to the scroll helper, as a one-item range.
                // Rows appended with addData are not passed to it here.
                autoScrollHelper.onItemRangeChanged(adapter.itemCount - 1,1)
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        // iv_record is looked up in initViews, so this click listener must be set after that call.
        iv_record!!.setOnClickListener {
            mPresenter!!.changeRecordStatus()
        }
    }

    /**
     * This is paired with stopRecordTimer in onStop, so the presenter's handler only runs while the
     * screen is visible.
     */
    override fun onStart() {
        super.onStart()
        mPresenter!!.startRecordTimer()
    }

    override fun onStop() {
        super.onStop()
        mPresenter!!.stopRecordTimer()
    }

    /**
     * The record state switches two groups of views. While recording, the time label and the
     * recording frame are visible and the left language label is hidden. When stopped, it is the
     * other way round.
     */
    override fun setRecordStatus(isStart: Boolean) {
        UiUtil.setImageResource(iv_record,if(isStart) R.mipmap.ic_device_record_pause else R.mipmap.ic_device_record_start)
        (getRealBinding() as ActivityAsrBinding).tvLeftLanguage.visibility = if(isStart) View.GONE else View.VISIBLE
        (getRealBinding() as ActivityAsrBinding).tvTime.visibility = if(isStart) View.VISIBLE else View.GONE
        (getRealBinding() as ActivityAsrBinding).flRecording.visibility = if(isStart) View.VISIBLE else View.GONE
    }

    override fun setRecordTime(format: String) {
        // The text is shown exactly as the presenter formats it.
        UiUtil.setText(tv_time,format)
    }

    override fun isBinding(): Boolean {
        return true
    }

    override fun setData(bean: TranslatorRecordBean) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_asr
    }

    override fun getTitleText(): Int {
       return R.string.text_device_asr
    }
}
