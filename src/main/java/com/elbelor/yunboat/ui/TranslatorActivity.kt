/*
 * Runs a two-sided translation chat screen by wiring buttons, a text field and two language
 * pickers to a TranslatorPresenter, then rendering that presenter's LiveData back into view
 * visibility and a chat list. User input flows one way: typing, send, speak-button presses and
 * language choices become presenter calls such as setContent, sendContent, startRecord and
 * stopRecord. Presenter state flows the other way through the observers in initDatas, which switch
 * between voice and text controls and replace the chat list. The translate mode read from the
 * "item" extra decides which controls stay hidden. Both language dialogs dereference the
 * presenter's languages with !!, so initDatas must set them before either picker is tapped.
 */
package com.elbelor.yunboat.ui

import android.Manifest
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fx.model.DeviceFunction
import com.fx.model.TranslaBean
import com.fx.model.TranslateInputMode
import com.fx.model.TranslateMode
import com.fx.model.toTranslate
import com.fy.business.device.presenter.TranslatorPresenter
import com.fy.business.device.view.TranslatorView
import com.fy.ui.BaseLeftActivity
import com.fy.ui.utils.LogUtil
import com.fy.ui.utils.ToastUtil
import com.fy.ui.widget.LanguageSelectDialog
import com.elbelor.yunboat.R
import com.elbelor.yunboat.databinding.ActivityTranslatorBinding
import com.elbelor.yunboat.util.LanguageUtils

/**
 * Acts both as the screen and as the TranslatorView type named in the base class generics.
 */
@Deprecated(message = "界面无用")
class TranslatorActivity : BaseLeftActivity<TranslatorView, TranslatorPresenter>(), TranslatorView {
    override fun createPresenter(): TranslatorPresenter {
        return TranslatorPresenter()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_translator
    }

    override fun initViews() {
        super.initViews()
        // The cast only holds while realBinding is the binding generated for activity_translator;
        // any other layout fails here with ClassCastException.
        val binding = realBinding as ActivityTranslatorBinding
        // Padding the content by the keyboard height keeps the input bar above the soft keyboard,
        // and a height of 0 on close removes the padding again.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            binding.clContent.setPadding(0, 0, 0, height)
        }
        binding.rvChat.layoutManager = LinearLayoutManager(this)
        binding.rvChat.adapter = adapter
        // The root height is set to the full screen height, and the params are reassigned
        // afterwards so the new height is applied.
        val params = binding.llRoot.layoutParams
        params.height = ScreenUtils.getScreenHeight()
        binding.llRoot.layoutParams = params
        binding.clBottom.setPadding(0,0,0, BarUtils.getNavBarHeight())
        binding.ivTranstale.setOnClickListener {
            mPresenter.toggleTranslate()
        }
        binding.btnSend.setOnClickListener {
            LogUtil.d("btnSend click")
            // In offline mode the right side is selected before sending, so offline text is always
            // sent as the right speaker.
            if(mPresenter.isOffline.value == true) {
                mPresenter.changeSelected(false)
            }
            // The text is trimmed first, so "  hi " is sent as "hi".
            mPresenter.sendContent(binding.etText.text.toString().trim())
            // Clearing the field also fires afterTextChanged with an empty string, which resets
            // the presenter's content.
            binding.etText.setText("")
        }

        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit is mirrored into the presenter, including the programmatic clears
                // made after sending and when recording starts.
                mPresenter.setContent(s.toString())
            }

        })

        binding.btnLeftSend.setOnClickListener {
            mPresenter.changeMode(TranslateInputMode.voice)
        }
        binding.ivRight.setOnClickListener {
            // Missing extras are passed on as null.
            val mac = intent.getStringExtra("mac")
            DeviceInfoActivity.startActivity(activity,
                mac,intent.getStringExtra("date"),intent.getStringExtra("connectState"),
            intent.getStringExtra("device_name"))
        }

        binding.tvChangeText.setOnClickListener {
            LogUtil.d("tvChangeText click")
            mPresenter.changeMode(TranslateInputMode.text)
        }

        binding.ivChangeVoice.setOnClickListener {
            LogUtil.d("ivChangeVoice click")
            mPresenter.changeMode(TranslateInputMode.voice)
        }

        binding.btnLeftSpeak.setOnClickListener {
            mPresenter.changeSelected(true)
        }
        binding.btnRightSpeak.setOnClickListener {
            mPresenter.changeSelected(false)
        }

        // Returning false from the touch handler leaves the event unconsumed, so the click and
        // long-click listeners on the same button still fire.
        binding.btnLeftSpeak.setOnTouchListener { view, motionEvent ->
            onLeftSpeakTouch(binding,motionEvent)
        }

        // Recording starts only after RECORD_AUDIO is granted. On grant the left side is selected,
        // the opposite button is hidden and the text field is cleared. Returning true consumes the
        // long press, so the plain click does not also fire on release.
        binding.btnLeftSpeak.setOnLongClickListener {
            PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                .callback( object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        mPresenter.changeSelected(true)
                        binding.btnLeftSpeak.setImageResource(R.mipmap.left_recording)
                        //隐藏右侧按钮
                        binding.btnRightSpeak.visibility=View.INVISIBLE
                        //开始录音
                        mPresenter.startRecord(this@TranslatorActivity,true)
                        binding.etText.setText("")
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtil.showLong(R.string.text_recording_permission_not_grant)
                    }

                }).request()
            true
        }

        // This mirrors the left long-press handler but selects the right side and hides the left
        // button during recording.
        binding.btnRightSpeak.setOnLongClickListener {
            PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                .callback( object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        mPresenter.changeSelected(false)
                        binding.btnRightSpeak.setImageResource(R.mipmap.right_recording)
                        //隐藏左侧按钮
                        binding.btnLeftSpeak.visibility=View.INVISIBLE
                        //开始录音
                        mPresenter.startRecord(this@TranslatorActivity,true)
                        binding.etText.setText("")
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtil.showLong(R.string.text_recording_permission_not_grant)
                    }

                }).request()
            true
        }

        binding.btnRightSpeak.setOnTouchListener { view, motionEvent ->
            onRightSpeakTouch(binding,motionEvent)
        }

        binding.tvLeftLanguage.setOnClickListener {
            val dialog=LanguageSelectDialog().apply {
                mTitle=this@TranslatorActivity.getString(R.string.text_selected_language_title)
                mOk=this@TranslatorActivity.getString(R.string.text_common_confirm)
                mCancel=this@TranslatorActivity.getString(R.string.text_common_cancel)
                datas= LanguageUtils.getAllLanguageInfo(this@TranslatorActivity)
                // This throws if the left language is still null, which initDatas prevents by
                // setting a default.
                selectedLanguage=mPresenter.leftLanguage.value!!
                onSelected = {
                    mPresenter.setLeftLanguage(it)
                }
            }
            dialog.show(supportFragmentManager,"language")
        }

        binding.tvRightLanguage.setOnClickListener {
            // Unlike the left picker, this dialog is given no title.
            val dialog=LanguageSelectDialog().apply {
                mOk=this@TranslatorActivity.getString(R.string.text_common_confirm)
                mCancel=this@TranslatorActivity.getString(R.string.text_common_cancel)
                datas= LanguageUtils.getAllLanguageInfo(this@TranslatorActivity)
                selectedLanguage=mPresenter.rightLanguage.value!!
                onSelected = {
                   mPresenter.setRightLanguage(it)
                }
            }
            dialog.show(supportFragmentManager,"language")
        }

        //检查权限
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
            .callback(object: PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {

                }

                override fun onDenied(
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>,
                ) {
                    // The request made when the screen opens only warns on denial; each long-press
                    // asks again before recording.
                    ToastUtil.showLong(R.string.text_recording_permission_not_grant)
                }

            }
            ).request()
    }

    private fun onLeftSpeakTouch(binding: ActivityTranslatorBinding,motionEvent: MotionEvent): Boolean  {
            // Only the finger-lift is handled, so stopRecord runs on every release, including a
            // short tap that never started recording.
            if(motionEvent.action == MotionEvent.ACTION_UP){
                binding.btnLeftSpeak.setImageResource(R.mipmap.left_speak)
                // In freeSpeak mode the right button is kept hidden, matching the GONE state set
                // by the translateMode observer.
                if(mPresenter.translateMode.value == TranslateMode.freeSpeak){

                }else{
                    binding.btnRightSpeak.visibility=View.VISIBLE
                }
                mPresenter.stopRecord()
            }
            return false
    }

    private fun onRightSpeakTouch(binding: ActivityTranslatorBinding, motionEvent: MotionEvent): Boolean {
        if(motionEvent.action == MotionEvent.ACTION_UP){
            // The left button is shown again on every release, whatever the translate mode.
            binding.btnLeftSpeak.visibility=View.VISIBLE
            binding.btnRightSpeak.setImageResource(R.mipmap.right_speak)
            mPresenter.stopRecord()

        }
        return false
    }


    override fun initDatas() {
        super.initDatas()
        val binding = realBinding as ActivityTranslatorBinding
        // freeSpeak forces voice input and hides the text switch and the right speak button.
        // offline forces text input and hides the voice entry points. Other modes leave the views
        // as they are.
        mPresenter.translateMode.observe(this){
            when(it){
                TranslateMode.freeSpeak -> {
                    mPresenter.changeMode(TranslateInputMode.voice)
                    binding.tvChangeText.visibility = View.GONE
                    binding.btnRightSpeak.visibility = View.GONE
                }
                TranslateMode.offline -> {
                    binding.btnLeftSend.visibility = View.GONE
                    binding.ivChangeVoice.visibility = View.GONE
                    mPresenter.changeMode(TranslateInputMode.text)
                }
                else -> {
                }
            }
        }

        // openSpeak and freeSpeak only act when true, so a later false does not bring the text
        // switch back.
        mPresenter.openSpeak.observe(this){
            if(it){
                mPresenter.changeMode(TranslateInputMode.voice)
                binding.tvChangeText.visibility = View.GONE
            }
        }

        mPresenter.freeSpeak.observe(this){
            if(it){
                mPresenter.changeMode(TranslateInputMode.voice)
                binding.tvChangeText.visibility = View.GONE
            }
        }


        mPresenter.isOffline.observe(this){
        }
        mPresenter.recordSeconds.observe(this){
            // For example, a value of 5 shows the recording label followed by "5s".
            binding.tvVoiceState.text=getString(R.string.text_recording)+it+"s"
        }
        mPresenter.leftLanguage.observe(this){
            binding.tvLeftLanguage.text=it.name
        }
        mPresenter.rightLanguage.observe(this){
            binding.tvRightLanguage.text=it.name
        }
        mPresenter.isRecording.observe(this){
            // 显示录音
            binding.clVoiceState.visibility= if(it) View.VISIBLE else View.GONE
            // Only in touch mode does the text switch hide while recording and reappear
            // afterwards.
            if (mPresenter.translateMode.value == TranslateMode.touch) {
                binding.tvChangeText.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
        // The voice and text panels are exclusive, and a mode that is neither hides both.
        mPresenter.mode.observe(this){
            // 语音按钮
            if (it == TranslateInputMode.voice) {
                binding.clVoice.visibility = View.VISIBLE
            } else {
                binding.clVoice.visibility = View.GONE
            }
            // 键盘输入
            if (it == TranslateInputMode.text) {
                binding.clText.visibility = View.VISIBLE
            } else {
                binding.clText.visibility = View.GONE
            }
        }
        mPresenter.leftSpeakText.observe(this){
        }
        mPresenter.rightSpeakText.observe(this){
        }
        mPresenter.translaBeans.observe(this){
            // Each emission replaces the whole list with a mutable copy rather than applying a
            // diff.
            adapter.setNewInstance(it.toMutableList())
            if(mPresenter.translateMode.value == TranslateMode.openSpeak){
                val last = it.lastOrNull()
                if(null != last){

                }
            }
            // This scrolls to the newest message after each update.
            binding.rvChat.scrollToPosition(adapter.data.size-1)
        }

        // The activity must be started with extras, or the !! throws.
        val serializable = intent.extras!!.getSerializable("item")
        if(null != serializable) {
            val item = serializable as DeviceFunction?
            LogUtil.d("item.toString() = $item")
            // The item's position is mapped to a translate mode, and that mode then drives the
            // translateMode observer above.
            mPresenter.initTranslateMode(item!!.position.toTranslate())
            binding.tvName.text = item.text
        }

        val allInfo = LanguageUtils.getAllLanguageInfo(this)
        // Requires at least three language entries. Left defaults to index 2 and right to index 0,
        // and these also give the dialogs their non-null selectedLanguage.
        mPresenter.setLeftLanguage(allInfo[2])
        mPresenter.setRightLanguage(allInfo[0])
    }

    /**
     * Property initializers run during construction, so the adapter already exists when initViews
     * attaches it. The item type selects the layout, with 0 for a left bubble and 1 for a right
     * bubble.
     */
    private val adapter = object: BaseMultiItemQuickAdapter<TranslaBean, BaseViewHolder>() {
        init {
            addItemType(0, R.layout.list_item_chat_left)
            addItemType(1, R.layout.list_item_chat_right)
        }
        override fun convert(holder: BaseViewHolder, item: TranslaBean) {
            holder.setText(R.id.tvSrc, item.srcText)
            holder.setText(R.id.tvDest, item.destText)
            holder.setText(R.id.tvDate, item.date)
            holder.getView<View>(R.id.ivSpeak).setOnClickListener{
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isBinding(): Boolean {
        return true
    }
}
