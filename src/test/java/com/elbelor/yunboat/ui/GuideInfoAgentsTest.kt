/*
 * Starts the guide, device-info, person-info, AI agent and debug screens with Robolectric, each
 * from the intent or host that opens it. Every controller is recorded in `started`. After each
 * test they are destroyed in reverse order, and the default locale and mockBleConnected are
 * restored so later tests start clean. Navigation is checked by reading the intent the shadow
 * recorded and, where the next screen matters, starting that screen from it. idle() advances the
 * main looper's virtual clock, and the RecyclerView click helper scrolls first so the row has a
 * bound view holder.
 */
package com.elbelor.yunboat.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elbelor.yunboat.R
import com.elbelor.yunboat.bean.AIAgentBean
import com.elbelor.yunboat.databinding.ActivityDebugBinding
import com.elbelor.yunboat.test.DebugActivity
import com.elbelor.yunboat.testing.AppTestRunner
import com.fx.kv.UserPreferences
import com.fx.model.GuideResponse
import com.fy.ui.utils.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** The guide, device info, AI agent and debug screens, each started as the app (or a try) starts it. */
@RunWith(AppTestRunner::class)
class GuideInfoAgentsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, so restore() can reset the locale if a test
     * changes it.
     */
    private val defaultLocale = Locale.getDefault()

    private val started = mutableListOf<ActivityController<*>>()

    /** Starts an activity; all are destroyed after the test, so none hears a later test's events. */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    @After
    fun restore() {
        started.reversed().forEach { it.pause().stop().destroy() }
        Locale.setDefault(defaultLocale)
        UserPreferences.mockBleConnected = false
    }

    /**
     * Runs every main-looper task due within ms of virtual time, 1 s by default.
     */
    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun RecyclerView.click(position: Int) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        // Scrolling first and idling 50 ms binds the row before the !! below.
        scrollToPosition(position)
        idle(50)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun guidePageShowsTheStandInsHtml() {
        val activity = start(GuideDetailsActivity::class.java)
        val webView = activity.findViewById<WebView>(R.id.webView)
        val deadline = System.currentTimeMillis() + 10_000
        // The shadow records the last loadDataWithBaseURL call. The loop polls until the guide
        // HTML arrives, for at most 10 s of real time, sleeping so the background request can
        // progress.
        while (shadowOf(webView).lastLoadDataWithBaseURL == null && System.currentTimeMillis() < deadline) {
            idle(20)
            Thread.sleep(5)
        }
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<h1>yunboat: getting started</h1>"))
        assertTrue(html, html.contains("Guide of com.elbelor.yunboat for language "))
        // Once the page is in, the most recently shown dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun guideTabShowsTheImageOfTheSavedLanguage() {
        // Saved before the fragment exists, so its first list is built for that language.
        LocaleHelper.saveLanguage(app, "zh")
        val host = start(FragmentActivity::class.java)
        val fragment = GuideFragment()
        // commitNow attaches the fragment synchronously, so its view exists right after this call.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Reads the first item's image resource from the adapter rather than from the drawn
        // ImageView.
        fun shownImage() = (list.adapter as com.elbelor.yunboat.adapter.GuideAdapter).getItem(0).imgRes
        assertEquals(R.mipmap.ic_guide_zh, shownImage())

        // Saving another language posts UpdateLocaleEvent, and the tab redraws.
        LocaleHelper.saveLanguage(app, "en")
        idle()
        assertEquals(R.mipmap.ic_guide_en, shownImage())

        list.click(0)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(GuideDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(R.mipmap.ic_guide_en, (next.getSerializableExtra("item") as GuideResponse).imgRes)
    }

    @Test
    fun deviceInfoIsShownAndCopied() {
        val caller = start(FragmentActivity::class.java)
        // The caller only records the intent; the info screen is then built from that intent.
        DeviceInfoActivity.startActivity(caller, DeviceTabTest.MAC, "2030-06-30", "已连接", "YunBoat Buds")
        val activity = start(DeviceInfoActivity::class.java, shadowOf(caller).nextStartedActivity)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(DeviceTabTest.MAC, text(R.id.tv_device_mac2))
        assertEquals("YunBoat Buds", text(R.id.tvDeviceName))
        assertEquals("已连接", text(R.id.tv_device_connect_state))
        assertEquals("2030-06-30", text(R.id.tv_device_validity))

        activity.findViewById<TextView>(R.id.btn_copy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text joins three labelled lines with newlines: MAC, connection state and
        // validity.
        assertEquals("MAC: ${DeviceTabTest.MAC}\nConnection: 已连接\nValid until: 2030-06-30", clip.getItemAt(0).text.toString())
        assertEquals("复制信息成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun personInfoRowsAnswerTaps() {
        val activity = start(PersonInfoActivity::class.java)
        assertEquals("Personal info", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // The map pairs each view id with its expected toast. Each is checked right after its
        // click, since every toast replaces the previous one.
        mapOf(R.id.view_header to "点击头像", R.id.tv_sex to "点击性别", R.id.tv_height to "点击身高",
            R.id.tv_weight to "点击体重", R.id.tv_region to "点击地区", R.id.btn_commit to "点击提交").forEach { (id, toast) ->
            activity.findViewById<android.view.View>(id).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun eachAgentOpensItsDetails() {
        val activity = start(AIAgentActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(8, list.adapter!!.itemCount)
        // Each row is clicked in turn. The intent it starts carries the agent bean, and the
        // details screen built from that intent must show the bean's title resource.
        val titles = (0 until 8).map { position ->
            list.click(position)
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(AIAgentDetailsActivity::class.java.name, next.component!!.className)
            val bean = next.getSerializableExtra("bean") as AIAgentBean
            // Each details screen is added to `started`, so all eight are destroyed after the
            // test.
            val details = start(AIAgentDetailsActivity::class.java, next)
            val title = details.findViewById<TextView>(R.id.tv_title).text.toString()
            assertEquals(app.getString(bean.title), title)
            title
        }
        assertEquals(listOf("Writing", "Expansion", "Stories", "Copywriting", "Dialogue", "Translation", "Code", "Images"), titles)
    }

    @Test
    fun debugScreenStoresMockConnectedAndOpensActivation() {
        val binding = start(DebugActivity::class.java).realBinding as ActivityDebugBinding
        assertFalse(binding.cbMockConnected.isChecked)
        // Clicking the unchecked box stores mockBleConnected as true.
        binding.cbMockConnected.performClick()
        assertTrue(UserPreferences.mockBleConnected)

        // A second instance reads the stored flag, so its box starts checked.
        val again = start(DebugActivity::class.java)
        val againBinding = again.realBinding as ActivityDebugBinding
        assertTrue(againBinding.cbMockConnected.isChecked)
        // A second of looper time passes before the jump button is clicked.
        idle()
        againBinding.btnJumpActivationActivity.performClick()
        assertEquals(DeviceActivationActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertFalse("the debug screen never grants the licence", UserPreferences.mockAuthorized)
    }
}
