/*
 * Hosts a chat screen where the user types a message or holds a button to record speech, and shows
 * the replies in a scrolling list. User actions go to `mPresenter`, which gets `sendMessage`,
 * `startRecord` and `stopRecord`. The presenter returns results through the `chatMessage` flow,
 * where appended chunks update an existing row and other messages add a new row. `adapter` and
 * `autoScrollHelper` are lateinit, so they must be set in `initViews` before the collector or
 * `onDestroy` touches them. `startY` and `isReadyToCancel` carry one press gesture from
 * finger-down to release.
 */
package com.elbelor.yunboat.ui

import android.Manifest
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.fx.common.ext.launchSafe
import com.fy.record.BleManager
import com.fy.ui.BaseVMActivity
import com.fy.ui.onDebouncedClick
import com.fy.ui.utils.ToastUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.ChatMessageAdapter
import com.elbelor.yunboat.databinding.ActivityAiChatBinding
import com.elbelor.yunboat.presenter.AiChatVm
import com.elbelor.yunboat.util.AutoScrollHelper
import kotlinx.coroutines.flow.debounce

class AiChatActivity : BaseVMActivity<AiChatVm>() {

    /**
     * This one adapter is both filled by the message collector and watched by `autoScrollHelper`.
     */
    lateinit var adapter: ChatMessageAdapter

    /**
     * Raw screen Y of the finger at `ACTION_DOWN`; every upward drag during the press is measured
     * from this value.
     */
    private var startY = 0f

    /**
     * Reset to false on each press and set to true once the finger rises far enough. On release it
     * is passed to `stopRecord` so the presenter can tell a cancelled recording from a finished
     * one.
     */
    private var isReadyToCancel = false

    override fun getLayoutResID(): Int = R.layout.activity_ai_chat

    override fun getTitleText(): Int = R.string.text_ai_chat_title

    lateinit var autoScrollHelper: AutoScrollHelper

    override fun initViews() {
        super.initViews()

        val binding = realBinding as ActivityAiChatBinding
        adapter = ChatMessageAdapter()
        binding.rvChatList.layoutManager = LinearLayoutManager(this)
        binding.rvChatList.adapter = adapter
        // With no item animator, repeated changes to an existing row are redrawn in place rather
        // than run through a change animation on each chunk.
        binding.rvChatList.itemAnimator = null

        // Attached here and detached in `onDestroy`, so the helper's lifetime matches the
        // screen's.
        autoScrollHelper = AutoScrollHelper(binding.rvChatList, adapter)
        autoScrollHelper.attach()

        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        autoScrollHelper.detach()
    }

    override fun initDatas() {
        super.initDatas()

        lifecycleScope.launchSafe {
            // debounce only passes an appended chunk once no newer emission arrives within the
            // timeout, so of a quick burst of chunks only the last, fullest text reaches the
            // adapter; a new message passes at once.
            mPresenter.chatMessage
                .debounce { if (it.isAppend) AiChatVm.debounceTimeoutMillis else 0L }
                .collect { message ->
                    if (message.isAppend) {
                        adapter.notifyMessage(message)
                        // The appended text is treated as the last row: with 5 items this reports
                        // position 4, count 1.
                        autoScrollHelper.onItemRangeChanged(adapter.itemCount - 1, 1)
                    } else {
                        adapter.addMessage(message)
                    }
                }
        }

        // The emitted value is ignored; any change resets the voice button to its idle look.
        mPresenter.isRecording.observe(this) {
            recordStopState()
        }

        mPresenter.showLoading.observe(this) {
            val binding = realBinding as ActivityAiChatBinding
            // While loading, the send button, text field and voice button are all disabled, so no
            // second request can start.
            binding.btnSend.isEnabled = !it
            binding.etInput.isEnabled = !it
            binding.stvVoice.isEnabled = !it
        }

        mPresenter.textMode.observe(this) {
            val binding = realBinding as ActivityAiChatBinding
            // Exactly one of the text row and the voice row is visible at any time.
            binding.llTextInput.visibility = if (it) View.VISIBLE else View.GONE
            binding.llVoiceInput.visibility = if (!it) View.VISIBLE else View.GONE
        }
    }

    private fun setupListeners() {
        val binding = realBinding as ActivityAiChatBinding

        // Both icons call the same toggle, so each one simply flips the current mode.
        binding.ivVoiceInput.onDebouncedClick {
            mPresenter.toggleTextOrVoiceMode()
        }

        binding.ivTextInput.onDebouncedClick {
            mPresenter.toggleTextOrVoiceMode()
        }

        binding.btnSend.onDebouncedClick {
            sendMessage()
        }

        // The keyboard's send key reuses `sendMessage` and is consumed; other editor actions fall
        // through.
        binding.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage()
                true
            } else {
                false
            }
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                (realBinding as ActivityAiChatBinding).btnSend.isEnabled = !s.isNullOrBlank()
            }
        })

        binding.stvVoice.setOnTouchListener { v, event ->
            when (event.action) {
                // `ACTION_CANCEL` is handled like a release, so recording still stops when a
                // parent view takes over the gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    recordStopState()
                    mPresenter.stopRecord(isReadyToCancel)
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                    isReadyToCancel = false
                    recordState()
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {
                    // This value is positive when the finger moves up, measured in pixels. For
                    // example, a start of 800 and a current 650 give 150, which passes the 100
                    // threshold.
                    val distance = startY - event.rawY
                    LogUtils.d("distance:$distance")
                    if (distance > 100) {
                        // This guard switches the UI to cancel mode only once per press. Moving
                        // back down does not clear the flag, so the release still cancels.
                        if (!isReadyToCancel) {
                            isReadyToCancel = true
                            //显示取消录音的UI
                            moveCancelState()
                        }
                        //松开取消录音
                    }
                    return@setOnTouchListener true
                }
            }
            // Other touch actions are left unconsumed.
            return@setOnTouchListener false
        }
    }

    /**
     * Restores the idle voice button: blue, with the talk label and the text-mode icon showing. It
     * runs on release and on every `isRecording` change.
     */
    private fun recordStopState() {
        val binding = realBinding as ActivityAiChatBinding
        binding.lavRecording.cancelAnimation()
        binding.stvVoice.setSolid(Color.parseColor("#007AFF"))
        binding.stvVoice.text = getText(R.string.ai_click_talk)
        binding.ivTextInput.visibility = View.VISIBLE
        binding.flRecording.visibility = View.GONE
        binding.tvVoiceTip.setText(R.string.ai_click_talk_tip)
    }

    /**
     * Switches the recording overlay to the red animation and the cancel hint, keeping the
     * recording itself running.
     */
    private fun moveCancelState() {
        val binding = realBinding as ActivityAiChatBinding
        binding.stvVoice.text = ""
        binding.ivTextInput.visibility = View.GONE
        binding.flRecording.visibility = View.VISIBLE
        binding.tvVoiceTip.setText(R.string.ai_click_talk_cancel_tip)
        binding.stvVoice.setSolid(Color.parseColor("#E6162D"))
        binding.lavRecording.cancelAnimation()
        binding.lavRecording.setAnimation(LOTTILE_RECORDING_RED_JSON)
        binding.lavRecording.playAnimation()
    }

    private fun recordState() {
        // Recording needs both the audio permission and a Bluetooth connection. A missing
        // connection only shows a toast.
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.d("有权限，直接去录音")
            if (BleManager.instance.mConnected) {
                val started = mPresenter.startRecord(this)
                if (started) {
                    //只有在录音真的开始了，才显示波形UI
                    val binding = realBinding as ActivityAiChatBinding
                    binding.stvVoice.setSolid(Color.parseColor("#007AFF"))
                    binding.stvVoice.text = ""
                    binding.ivTextInput.visibility = View.GONE
                    binding.flRecording.visibility = View.VISIBLE
                    binding.tvVoiceTip.setText(R.string.ai_click_talk_tip)

                    binding.lavRecording.setAnimation(LOTTILE_RECORDING_JSON)
                    binding.lavRecording.playAnimation()
                }
            } else {
                ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            }
        } else {
            LogUtils.d("没有权限，去请求")
            // When permission is granted, `onGranted` only logs. The user has to press again to
            // start recording.
            PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: List<String>) {
                        LogUtils.d("请求回来了")
                    }

                    override fun onDenied(
                        deniedForever: List<String>,
                        denied: List<String>
                    ) {
                        ToastUtil.make()
                            .setGravity(Gravity.CENTER, 0, 0)
                        ToastUtil.show(R.string.text_recording_permission_not_grant)
                    }
                }).request()
        }

    }

    private fun sendMessage() {
        val binding = realBinding as ActivityAiChatBinding
        // The input is cleared only after a successful send, so the text stays in place when there
        // is no connection.
        val text = binding.etInput.text.toString().trim()
        if (text.length > 0) {
            if (BleManager.instance.mConnected) {
                mPresenter.sendMessage(text)
                binding.etInput.setText("")
            } else {
                ToastUtil.showLong(R.string.text_connect_ble_exception_tips)
            }
        }
    }

    override fun isSetRootViewPaddingTop(): Boolean = false

    companion object {
        /**
         * Asset names passed to `lavRecording.setAnimation`. The plain one is used while recording
         * and the red one in cancel mode.
         */
        const val LOTTILE_RECORDING_JSON = "lottile_recording.json"
        const val LOTTILE_RECORDING_RED_JSON = "lottile_recording_red.json"
    }
}
