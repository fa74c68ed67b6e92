/*
 * Routes a video-community item to the screen that matches its source type, usually after fetching
 * the item's full record from the server. jumpDetail picks a branch by sourceType. Most branches
 * call requestByConfig or requestById, which build a two-field JSONObject and pass it to
 * requestWithLoading. That method shows a loading dialog, sends the request through
 * MessageSender.sendAction and hides the dialog on either outcome. Replies become beans through
 * parseFirst, or a whole list in one branch, and go to the target screen's start method. fetchList
 * pages the community list through sendPayloadViaBatch with no dialog, and the object keeps no
 * state of its own.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetDetailAct
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import org.json.JSONObject
import unnamed.DetailSetArgs
import unnamed.LoadingDialogManager
import unnamed.MessageSender
import unnamed.Protocol
import unnamed.StringDecoder
import unnamed.WidgetNavigator

/**
 * 视频社区业务编排。
 * - jumpDetail：按 sourceType 解析后调入对应模块。
 * - requestById / requestByConfig：向服务端请求素材（带 Loading）。
 * - fetchList：拉取列表。
 */
object VideoCommunityPresenter {

    /** 展示 Loading → 发请求 → 回调时隐藏 Loading，成功且有数据时回调 ga */
    private fun requestWithLoading(
        json: JSONObject,
        ga: (JSONObject) -> Unit
    ) {
        // The dialog is shown before sending so it covers the whole round trip, and both callbacks
        // dismiss it, so it closes on success and on failure alike.
        LoadingDialogManager.show()
        MessageSender().sendAction(json, object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                LoadingDialogManager.dismiss()
                // ga runs only for a non-null reply; a null success reply ends silently, with the
                // dialog already closed.
                json?.let(ga)
            }

            // Nothing reaches ga here, so callers of requestByConfig and requestById get no
            // callback at all when the request fails.
            override fun onError(json: JSONObject?) {
                LoadingDialogManager.dismiss()
            }
        })
    }

    /**
     * 按 configId + sourceType 请求（数据来自服务器）。
     */
    fun requestByConfig(configId: String, sourceType: String, ga: (JSONObject) -> Unit) {
        val json = JSONObject()
        // The request carries only the config id and the sourceType under decoded keys;
        // requestById below differs only in sending the material id instead.
        json.put(StringDecoder.decode(""), configId)
        json.put(StringDecoder.decode(""), sourceType)
        requestWithLoading(json, ga)
    }

    /**
     * 按素材 Id + sourceType 请求（数据来自服务器）。
     */
    fun requestById(id: String, sourceType: String, ga: (JSONObject) -> Unit) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), id)
        json.put(StringDecoder.decode(""), sourceType)
        requestWithLoading(json, ga)
    }

    /**
     * 从响应中取出第一个匹配类型的实例，解析失败时返回 null。
     */
    inline fun <reified T> parseFirst(json: JSONObject): T? = try {
        // Reads one string field from the reply, parses it as a JSON list of T and returns element
        // 0, so a two-item list yields only its first bean. An empty list makes [0] throw, as does
        // malformed JSON; both are caught and give null, so each caller's ?.let opens nothing. T
        // must be reified for T::class.java to be read at runtime.
        GsonUtils.fromJson<ArrayList<T>>(json.optString(StringDecoder.decode("")), GsonUtils.getListType(T::class.java))[0]
    } catch (e: Exception) { null }

    /** 按 sourceType 打开对应的详情页 */
    fun jumpDetail(context: Context, bean: VideoConfigBean) {
        // Branches compare sourceType with decoded constants in order and the first equal one
        // wins; unmatched types reach the empty else and nothing opens.
        when (bean.sourceType) {
            // The first two branches differ only in targetType, 0 versus 1, and both wrap the
            // single bean in a one-item list starting at index 0.
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<WallPaperBean>(json)?.let { DetailPresenter.start(context, DetailSetArgs(arrayListOf(it), 0), targetType = 0, tag = PageTag.VIDEO_COMMUNITY) }
            }
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<WallPaperBean>(json)?.let { DetailPresenter.start(context, DetailSetArgs(arrayListOf(it), 0), targetType = 1, tag = PageTag.VIDEO_COMMUNITY) }
            }
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<GravityBean>(json)?.let {
                    // The one-item list with position 0 makes the preview open on this bean; the
                    // landing branch fills LandingBeanList the same way.
                    GravityPreviewActivity.start(context, GravityBeanList().also { b -> b.listData = arrayListOf(it); b.position = 0 }, tag = PageTag.VIDEO_COMMUNITY)
                }
            }
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<MagicBean>(json)?.let { MagicPreviewActicity.start(context, it, tag = PageTag.VIDEO_COMMUNITY) }
            }
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<LandingBean>(json)?.let {
                    LandingPreviewActivity.start(context, LandingBeanList().also { b -> b.listData = arrayListOf(it); b.position = 0 }, tag = PageTag.VIDEO_COMMUNITY)
                }
            }
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<PetBean>(json)?.let {
                    PetDetailAct.start(context, it, tag = PageTag.VIDEO_COMMUNITY)
                }
            }
            // These two branches open their screens directly, with no request and no loading
            // dialog; the theme screen receives only configId.
            StringDecoder.decode("") -> TransparentActivity.start(context, from = PageTag.VIDEO_COMMUNITY)
            StringDecoder.decode("") -> ThemeDetailAct.start(context, bean.configId, pageTag = PageTag.VIDEO_COMMUNITY)
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<WidgetInfoBean>(json)?.let {
                    val widgetCode = it.widgetCode
                    val widgetCategory = it.widgetCategory
                    // Navigation needs both code and category. TextUtils.isEmpty treats null as
                    // empty, so the !! calls below run only after both values are known to be
                    // non-null and non-empty.
                    if (!TextUtils.isEmpty(widgetCode) && !TextUtils.isEmpty(widgetCategory)) {
                        WidgetNavigator.navigate(context, widgetCode!!, widgetCategory!!)
                    }
                }
            }
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<WallPaperBean>(json)?.let { DetailPresenter.start(context, DetailSetArgs(arrayListOf(it), 0), type = 0, tag = PageTag.VIDEO_COMMUNITY, scene = DetailPresenter.TargetScene.SET_CHARGE_ANIM) }
            }
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<WallPaperBean>(json)?.let {
                    DecorateDetailActivity.start(context, it, pageTag = PageTag.VIDEO_COMMUNITY)
                }
            }
            // Matches the charge-animation branch apart from the scene and the ext = 1 that apply
            // sets on PageTag.VIDEO_COMMUNITY before it is passed.
            StringDecoder.decode("") -> requestByConfig(bean.configId, bean.sourceType) { json ->
                parseFirst<WallPaperBean>(json)?.let { DetailPresenter.start(context, DetailSetArgs(arrayListOf(it), 0), type = 0, tag = PageTag.VIDEO_COMMUNITY.apply { ext = 1 }, scene = DetailPresenter.TargetScene.SET_TEXT_LOCK) }
            }
            // This is the only branch keyed by bean.id rather than configId, and it keeps the
            // whole parsed list instead of its first item.
            StringDecoder.decode("") -> requestById(bean.id, bean.sourceType) { json ->
                val list: ArrayList<WallPaperBean> = GsonUtils.fromJson(
                    json.optString(StringDecoder.decode("")),
                    GsonUtils.getListType(WallPaperBean::class.java)
                )
                // The full list is passed on as parsed, so an empty list still opens the screen.
                MulticlassWallpaperAct.start(context, list, PageTag.VIDEO_COMMUNITY)
            }
            else -> { }
        }
    }

    /** 分页拉取视频社区列表，失败或无数据时回调 null */
    fun fetchList(pageNum: Int, pageSize: Int, ga: (ArrayList<VideoCommunityBean>?) -> Unit) {
        // The request holds only the page number and page size under decoded keys.
        val json = JSONObject().apply {
            put(StringDecoder.decode(""), pageNum)
            put(StringDecoder.decode(""), pageSize)
        }
        // Uses sendPayloadViaBatch rather than sendAction and shows no loading dialog.
        MessageSender().sendPayloadViaBatch(json, object : Protocol.JsonCallback {
            override fun onSuccess(data: JSONObject?) {
                val list = data?.let {
                    GsonUtils.fromJson<ArrayList<VideoCommunityBean>>(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(VideoCommunityBean::class.java)
                    )
                }
                // ga(list) returns Unit, which is non-null, so the elvis calls ga(null) only when
                // data was null or parsing produced null; either way ga runs once per reply.
                list?.let(ga) ?: ga(null)
            }

            // Errors report null, the same value as a missing reply, so callers cannot tell the
            // two cases apart.
            override fun onError(data: JSONObject?) {
                ga(null)
            }
        })
    }

}
