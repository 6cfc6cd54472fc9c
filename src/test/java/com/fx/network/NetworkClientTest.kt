/*
 * Robolectric tests that drive the app's client models, Retrofit services and repositories against
 * a loopback server reached through AppTestRunner.server(), which also exposes mailed codes,
 * accounts and received feedback for checking. Listener-style model calls go through call, which
 * blocks until the ResponseListener answers and returns an Outcome with data, code and message.
 * Coroutine repository calls run under runBlocking instead, and the AI stream and text-to-voice
 * tests call Retrofit synchronously with execute(). accountLifecycle stores each login in
 * GlobalDataManagement before the token-bound calls, so its steps must keep their order.
 */
package com.fx.network

import android.net.Uri
import android.os.Looper
import com.elbelor.tts.api.TtsApi
import com.elbelor.yunboat.bean.AiChatResp
import com.elbelor.yunboat.testing.AppTestRunner
import com.fx.api.AiApi
import com.fx.data.GlobalDataManagement
import com.fx.impl.OpenModelImpl
import com.fx.impl.UserModelImpl
import com.fx.model.CheckUpdateResponse
import com.fx.model.GuideResponse
import com.fx.model.LoginResponse
import com.fx.model.OpenModel
import com.fx.model.TranslateResponse
import com.fx.network.constant.HttpConstant
import com.fx.network.interceptor.ProgressResponseBody
import com.fx.network.observer.BaseObserver
import com.fx.network.observer.ResponseListener
import com.fx.network.observer.RxUtils
import com.fx.repository.ApiClient
import com.fx.repository.TranslateRepository
import com.fx.request.AiAskReq
import com.fx.service.OpenService
import com.google.gson.Gson
import java.io.File
import java.net.ServerSocket
import java.util.Base64
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The client layer (models, Retrofit services, BaseObserver) against the backend stand-in. */
@RunWith(AppTestRunner::class)
class NetworkClientTest {
    /**
     * A getter, so each access asks AppTestRunner for the current server again.
     */
    private val server get() = AppTestRunner.server()
    private val pkg = "com.elbelor.yunboat"
    private val open: OpenModel = OpenModelImpl()
    private val user = UserModelImpl()

    /**
     * onSuccess records CODE_SUCCESS with a null message, so ok is true for every successful
     * answer.
     */
    private class Outcome<T>(val data: T?, val code: Int, val msg: String?) {
        val ok get() = code == HttpConstant.CODE_SUCCESS
    }

    /** Runs one request and waits (bounded) for its listener, idling the main looper it answers on. */
    private fun <T> call(request: (ResponseListener<T>) -> Unit): Outcome<T> {
        // Stays null until the listener fires; the loop below polls for exactly that.
        val result = AtomicReference<Outcome<T>>()
        request(object : ResponseListener<T>() {
            override fun onSuccess(response: T?) = result.set(Outcome(response, HttpConstant.CODE_SUCCESS, null))
            override fun onFail(errCode: Int, errMsg: String?) = result.set(Outcome(null, errCode, errMsg))
        })
        // Each pass runs the main-looper tasks posted so far, then sleeps 5 ms so the network
        // threads can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Still null after 10 s means the listener never fired, and the test fails here.
        return result.get() ?: throw AssertionError("no answer within 10 s")
    }

    /**
     * Content is 0, 1, 2 and so on, wrapping after 255, so the file's size is all the assertions
     * rely on.
     */
    private fun file(name: String, size: Int) =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    @Test
    fun baseObserverMapsCodes() {
        // The expected address is the package reversed: "com.elbelor.yunboat" gives
        // "yunboat.elbelor.com".
        assertEquals("service@yunboat.elbelor.com", call<String> { open.contactUs(pkg, 0, it) }.data)
        // Type 7 is neither 0 nor 1, so the server rejects it and BaseObserver passes its code and
        // text to onFail.
        val withMsg = call<String> { open.protocol(pkg, 0, 7, it) }
        assertEquals(400, withMsg.code)
        assertEquals("unknown protocol type: 7", withMsg.msg)
        // Not logged in: the stand-in answers in "message" instead of "msg".
        val withMessage = call<String> { user.logout(it) }
        assertEquals(401, withMessage.code)
        assertEquals("not logged in or token expired", withMessage.msg)
        // Binds a free port and closes it at once, so a request to that port fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = RetrofitManager.createRetrofit("http://127.0.0.1:$closedPort/").create(OpenService::class.java)
        // Built by hand because the models use the configured base URL, not this address.
        val network = call<String> { RxUtils.applySchedulers(offline.contactUs(pkg, 0)).subscribe(BaseObserver(it)) }
        assertEquals(BaseObserver.ERROR_NETWORK, network.code)
        assertTrue(network.msg!!.isNotEmpty())
    }

    @Test
    fun accountLifecycle() {
        // nanoTime makes the address new on each run, so register cannot meet an already
        // registered account.
        val email = "net.${System.nanoTime()}@mail.example"
        assertTrue(call<String> { open.sendMailCode(email, it) }.ok)
        assertTrue(call<String> { user.register(email, "pw1", server.lastCodeFor(email), it) }.ok)
        val login = call<LoginResponse> { user.login(email, "pw1", it) }.data!!
        GlobalDataManagement.setLoginResponse(login)
        assertTrue(GlobalDataManagement.isLogin())
        assertEquals(email, GlobalDataManagement.getAccount())
        assertEquals(email.substringBefore('@').replace("net.", "Net "), GlobalDataManagement.getRealName())
        // resetPwd, logout and logoff find the account through the token the client sends.
        call<String> { open.sendMailCode(email, it) }
        assertTrue(call<String> { user.resetPwd("pw1", "pw2", server.lastCodeFor(email), it) }.ok)
        assertTrue(call<String> { user.logout(it) }.ok)
        GlobalDataManagement.setLoginResponse(null)
        assertFalse(GlobalDataManagement.isLogin())
        // resetPwd changed the password to pw2, so pw1 is now rejected with 410.
        assertEquals(410, call<LoginResponse> { user.login(email, "pw1", it) }.code)
        call<String> { open.sendMailCode(email, it) }
        assertTrue(call<String> { user.forgetPwd(email, "pw3", server.lastCodeFor(email), it) }.ok)
        // forgetPwd needs no token; this login supplies the one logoff sends.
        GlobalDataManagement.setLoginResponse(call<LoginResponse> { user.login(email, "pw3", it) }.data)
        assertTrue(call<String> { user.logoff(it) }.ok)
        assertFalse(server.hasAccount(email))
    }

    @Test
    fun openApiAndRefusedLicence() {
        assertTrue(call<GuideResponse> { open.gettingStarted(pkg, 1, it) }.data!!.content!!.contains("yunboat"))
        assertTrue(call<String> { open.protocol(pkg, 1, 0, it) }.data!!.contains("User Agreement"))
        assertTrue(call<String> { open.protocol(pkg, 1, 1, it) }.data!!.contains("Privacy Policy"))

        // 0.9 is older than the server's latest version, so the answer carries that version and a
        // download url on the same server.
        val update = call<CheckUpdateResponse> { open.checkUpdate(pkg, "0.9", 0, it) }.data!!
        val apk = OkHttpClient().newCall(Request.Builder().url(update.url!!).build()).execute().body!!.bytes()
        // An APK is a zip file, and every zip starts with "PK".
        assertEquals("PK", String(apk, 0, 2))
        // Sending back the offered version means nothing newer exists: success with null data.
        val latest = call<CheckUpdateResponse> { open.checkUpdate(pkg, update.version, 0, it) }
        assertTrue(latest.ok)
        assertNull(latest.data)

        val expiry = call<String> { open.expiryDate("AA:BB:CC:DD:EE:FF", it) }
        assertTrue(expiry.ok)
        assertNull(expiry.data)
        assertFalse(call<String> { open.activeDevice("AA:BB:CC:DD:EE:FF", it) }.ok)

        val contact = "fb.${System.nanoTime()}@mail.example"
        val image = Uri.fromFile(file("shot.png", 42))
        assertTrue(call<String> { open.feedback("It hums", contact, pkg, listOf(image), it) }.ok)
        // single fails unless exactly one feedback carries this run's unique contact.
        val sent = server.feedback().single { it.contact == contact }
        assertEquals("It hums", sent.question)
        assertEquals(listOf(42), sent.imageSizes)
    }

    @Test
    fun translateTextAndVoice() = runBlocking {
        assertEquals("[en→zh] hello", TranslateRepository.translateText("hello", "en", "zh").text)
        // The repository takes (text, from, to), but this model call yields "[zh-cn→en]", so its
        // second argument is the target language and its third the source.
        assertEquals("[zh-cn→en] 我要去北京", call<TranslateResponse> { open.translateText("我要去北京", "en", "zh-cn", it) }.data!!.text)
        val audio = file("voice.mp3", 1000)
        val voice = TranslateRepository.translateVoice(audio, "en", "zh", 3)
        assertEquals("voice of 1000 bytes, 3 s (en)", voice.src)
        assertEquals("[en→zh] voice of 1000 bytes, 3 s (en)", voice.text)
        assertEquals("voice of 1000 bytes, 2 s (de)", TranslateRepository.voiceToText(audio, "de", 2).text)
        // No seconds reach the server from this call, and "(en)" shows the fourth argument is sent
        // as the source language.
        assertEquals("voice of 1000 bytes (en)", call<TranslateResponse> { open.translateVoice(audio, "zh", "en", it) }.data!!.text)
        // A 0-byte file gives errorMsg "length:0" rather than a text.
        assertEquals("length:0", TranslateRepository.translateVoice(file("empty.mp3", 0), "en", "zh", 1).errorMsg)
    }

    @Test
    fun voiceRequestsLeaveTheCallersThread() = runBlocking {
        // Guarded by synchronized because the progress callback may run on more than one thread.
        val readers = mutableSetOf<Thread>()
        ApiClient.setProgressListener(object : ProgressResponseBody.ProgressListener {
            override fun update(read: Long, length: Long, done: Boolean) { synchronized(readers) { readers.add(Thread.currentThread()) } }
        })
        try {
            val audio = file("voice.mp3", 1000)
            TranslateRepository.translateVoice(audio, "en", "zh", 3)
            TranslateRepository.voiceToText(audio, "de", 2)
        } finally {
            // Cleared in finally so later tests' responses are not reported to this listener.
            ApiClient.setProgressListener(null)
        }
        assertTrue(readers.isNotEmpty())
        // The test thread never read a body, so both requests ran elsewhere.
        assertFalse(Thread.currentThread() in readers)
    }

    @Test
    fun aiAnswerStreams() {
        val api = ApiClient.getNewClient(false).create(AiApi::class.java)
        val body = api.aiAsk(AiAskReq("How far is the moon?")).execute().body()!!
        // Keeps only server-sent-event data lines; substring(5) drops "data:" before parsing.
        val events = body.charStream().readLines().filter { it.startsWith("data:") }
            .map { Gson().fromJson(it.substring(5).trim(), AiChatResp::class.java) }
        assertTrue(events.size > 2)
        assertTrue(events.last().end)
        assertTrue(events.joinToString("") { it.content }.startsWith("**You asked:** How far is the moon?"))
    }

    @Test
    fun textToVoice() {
        val api = RetrofitManager.createRetrofit(HttpConstant.TRANS_HOME_URL, OkHttpClientFactory.provideClient())
            .create(TtsApi::class.java)
        val resp = api.textToVoice("hello", "en-US", "en-US-AvaMultilingualNeural", token = HttpConstant.TRANS_HOME_TEXT_2_VOICE_TOKEN)
            .execute().body()!!
        val wav = Base64.getDecoder().decode(resp.data!!)
        assertEquals("RIFF", String(wav, 0, 4))
        // "hello" has 5 characters; 16000 Hz × 0.08 s = 1280 samples each, so 44 + 5 × 1280 × 2 =
        // 12844 bytes.
        assertEquals(44 + 5 * 1280 * 2, wav.size) // 80 ms of 16 kHz 16-bit audio per character
    }
}
