/*
 * Turns each named call into an HTTP POST to the server and hands the answer back on the main
 * thread. Every public method is a one-line wrapper over the companion's send, so all instances
 * share one OkHttpClient and one main-thread Handler, and an instance holds no state of its own.
 * The flow is fixed: send builds the request, OkHttp runs it on its own threads, and deliver posts
 * the outcome to the main looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The app's requests to its server (AppConfig.serverUrl). Each method posts the body its caller built, as JSON,
 * to its own path; the answer comes back on the main thread: onSuccess with the answer, or onFailure with the
 * error answer (null when the server could not be reached or sent no JSON).
 */
class MessageSender {

    /**
     * Each wrapper passes its own name, as a string literal, as the path, so renaming a method
     * here does not change what it posts to. Wrappers without a body pass null, which send turns
     * into an empty JSON object.
     */
    fun dispatchPayloadD(body: JSONObject, callback: Protocol.JsonCallback) = send("dispatchPayloadD", body, callback)
    fun dispatchPayloadE(body: JSONObject, callback: Protocol.JsonCallback) = send("dispatchPayloadE", body, callback)
    fun fetchAdStatus(callback: Protocol.JsonCallback) = send("fetchAdStatus", null, callback)
    /**
     * The int is put into a fresh object under a single key, so fetchCategories(3, cb) posts a
     * one-field body whose value is 3. JSONObject.put returns that same object, so it goes
     * straight to send.
     */
    fun fetchCategories(type: Int, callback: Protocol.JsonCallback) = send("fetchCategories", JSONObject().put(StringDecoder.decode(""), type), callback)
    fun fetchCategoryList(type: Int, callback: Protocol.JsonCallback) = send("fetchCategoryList", JSONObject().put(StringDecoder.decode(""), type), callback)
    fun fetchCategoryWallPapers(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchCategoryWallPapers", body, callback)
    fun fetchDayRecommendList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchDayRecommendList", body, callback)
    fun fetchFeedWallPapers(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchFeedWallPapers", body, callback)
    fun fetchGravityList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchGravityList", body, callback)
    fun fetchHomeDayRecommend(callback: Protocol.JsonCallback) = send("fetchHomeDayRecommend", null, callback)
    fun fetchHomeList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchHomeList", body, callback)
    fun fetchLanding(callback: Protocol.JsonCallback) = send("fetchLanding", null, callback)
    fun fetchLandingList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchLandingList", body, callback)
    fun fetchLandingSearch(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchLandingSearch", body, callback)
    fun fetchMagicDetail(callback: Protocol.JsonCallback) = send("fetchMagicDetail", null, callback)
    fun fetchMagicList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchMagicList", body, callback)
    fun fetchMagicSearch(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchMagicSearch", body, callback)
    fun fetchMixedList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchMixedList", body, callback)
    fun fetchNoticeList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchNoticeList", body, callback)
    fun fetchPagedWallPapers(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchPagedWallPapers", body, callback)
    fun fetchPopularRecommend(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchPopularRecommend", body, callback)
    fun fetchRecommendInfo(callback: Protocol.JsonCallback) = send("fetchRecommendInfo", null, callback)
    fun fetchRecommendList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchRecommendList", body, callback)
    fun fetchTagGroupPage(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchTagGroupPage", body, callback)
    fun fetchTagGroups(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchTagGroups", body, callback)
    fun fetchTopic(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchTopic", body, callback)
    fun fetchUserInfo(callback: Protocol.JsonCallback) = send("fetchUserInfo", null, callback)
    fun fetchWallPaperList(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchWallPaperList", body, callback)
    fun fetchWallPaperPage(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchWallPaperPage", body, callback)
    fun fetchWallPapers(callback: Protocol.JsonCallback) = send("fetchWallPapers", null, callback)
    fun fetchWallPapersByKeyword(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchWallPapersByKeyword", body, callback)
    fun fetchWallPapersByTag(body: JSONObject, callback: Protocol.JsonCallback) = send("fetchWallPapersByTag", body, callback)
    fun profileCommand(callback: Protocol.JsonCallback) = send("profileCommand", null, callback)
    fun requestAdConfig(callback: Protocol.JsonCallback) = send("requestAdConfig", null, callback)
    fun requestHomeRedPackage(callback: Protocol.JsonCallback) = send("requestHomeRedPackage", null, callback)
    // kind names the user's list (0 collections, 1 likes) under the request path: collect/like adds, cancel takes out.
    fun requestCollect(kind: Int, body: JSONObject, callback: Protocol.JsonCallback) = send("requestCollect/$kind", body, callback)
    /**
     * As in requestCollect, kind becomes a path segment: requestLike(1, body, cb) posts to
     * requestLike/1. Any int is accepted, and nothing checks its range.
     */
    fun requestLike(kind: Int, body: JSONObject, callback: Protocol.JsonCallback) = send("requestLike/$kind", body, callback)
    fun sendAction(body: JSONObject, callback: Protocol.JsonCallback) = send("sendAction", body, callback)
    fun sendAdSwitchRequest(callback: Protocol.JsonCallback) = send("sendAdSwitchRequest", null, callback)
    fun sendAgreementStatus(body: JSONObject, callback: Protocol.JsonCallback) = send("sendAgreementStatus", body, callback)
    fun sendCommand(body: JSONObject, callback: Protocol.JsonCallback) = send("sendCommand", body, callback)
    fun sendDefaultEvent(callback: Protocol.JsonCallback) = send("sendDefaultEvent", null, callback)
    fun sendEmpty(callback: Protocol.JsonCallback) = send("sendEmpty", null, callback)
    fun sendEmptyProfileEvent(callback: Protocol.JsonCallback) = send("sendEmptyProfileEvent", null, callback)
    fun sendEmptyRequest(callback: Protocol.JsonCallback) = send("sendEmptyRequest", null, callback)
    fun sendEmptyWithObject(callback: Protocol.JsonCallback) = send("sendEmptyWithObject", null, callback)
    fun sendExitCommand(callback: Protocol.JsonCallback) = send("sendExitCommand", null, callback)
    fun sendGiftRequest(callback: Protocol.JsonCallback) = send("sendGiftRequest", null, callback)
    fun sendHeartbeat(callback: Protocol.JsonCallback) = send("sendHeartbeat", null, callback)
    fun sendKeyedPayload(body: JSONObject, callback: Protocol.JsonCallback) = send("sendKeyedPayload", body, callback)
    fun sendLoginEvent(body: JSONObject, callback: Protocol.JsonCallback) = send("sendLoginEvent", body, callback)
    fun sendOpenCommand(body: JSONObject, callback: Protocol.JsonCallback) = send("sendOpenCommand", body, callback)
    fun sendOrderCheck(body: JSONObject, callback: Protocol.JsonCallback) = send("sendOrderCheck", body, callback)
    fun sendPayload(body: JSONObject, callback: Protocol.JsonCallback) = send("sendPayload", body, callback)
    fun sendPayloadB(body: JSONObject, callback: Protocol.JsonCallback) = send("sendPayloadB", body, callback)
    fun sendPayloadE(body: JSONObject, callback: Protocol.JsonCallback) = send("sendPayloadE", body, callback)
    fun sendPayloadF(body: JSONObject, callback: Protocol.JsonCallback) = send("sendPayloadF", body, callback)
    fun sendPayloadViaBatch(body: JSONObject, callback: Protocol.JsonCallback) = send("sendPayloadViaBatch", body, callback)
    fun sendPlatformInfo(callback: Protocol.JsonCallback) = send("sendPlatformInfo", null, callback)
    fun sendRequestE(body: JSONObject, callback: Protocol.JsonCallback) = send("sendRequestE", body, callback)
    fun sendSetting(body: JSONObject, callback: Protocol.JsonCallback) = send("sendSetting", body, callback)
    fun sendShareEvent(body: JSONObject, callback: Protocol.JsonCallback) = send("sendShareEvent", body, callback)
    fun sendStatus(body: JSONObject, callback: Protocol.JsonCallback) = send("sendStatus", body, callback)
    fun sendSync(callback: Protocol.JsonCallback) = send("sendSync", null, callback)
    fun sendWithFilter(body: JSONObject, callback: Protocol.JsonCallback) = send("sendWithFilter", body, callback)
    fun submitApplyState(body: JSONObject, callback: Protocol.JsonCallback) = send("submitApplyState", body, callback)
    fun submitSuggest(body: JSONObject, callback: Protocol.JsonCallback) = send("submitSuggest", body, callback)

    /**
     * Shared by every MessageSender and by Java callers of send, so the client and handler each
     * exist once per process.
     */
    companion object {
        // Built on the first send, not when the class loads.
        private val client by lazy { OkHttpClient() }
        // Bound to the main looper, so callbacks always run on the UI thread, whichever OkHttp
        // thread finished the call.
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val jsonType = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        fun send(path: String, body: JSONObject?, callback: Protocol.JsonCallback?) {
            val request = Request.Builder()
                .url(AppConfig.serverUrl + path)
                .post((body ?: JSONObject()).toString().toRequestBody(jsonType))
                .build()
            // enqueue runs the call on OkHttp's dispatcher threads. Both overrides below run
            // there, which is why they hand off to deliver instead of calling the callback.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Transport failures such as no connection, a timeout or a cancelled call
                    // reach onFailure with null, since there is no answer to pass on.
                    deliver(callback, false, null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including when parsing throws.
                    response.use {
                        val json = try {
                            // The whole body is read as text and must be a JSON object. A missing
                            // body throws at !!, and empty text, an array or plain text throws in
                            // the constructor. The catch turns all of these into null.
                            JSONObject(it.body!!.string())
                        } catch (e: Exception) {
                            null
                        }
                        // Success needs both a 2xx status and a parsed object. A 200 answer of
                        // {"list":[]} calls onSuccess. A 500 answer with a JSON error object calls
                        // onFailure with that object. A 200 answer of plain text calls onFailure
                        // with null.
                        deliver(callback, it.isSuccessful && json != null, json)
                    }
                }
            })
        }

        // Posts even when callback is null, and the ?. calls then do nothing. Answers arrive in
        // the order their calls finish, not the order they were sent.
        private fun deliver(callback: Protocol.JsonCallback?, success: Boolean, json: JSONObject?) {
            mainHandler.post {
                if (success) callback?.onSuccess(json) else callback?.onFailure(json)
            }
        }
    }
}
