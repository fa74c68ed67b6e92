/*
 * HomePresenter turns requests for wallpapers, landings, categories, tag groups, topics, magic
 * items, recommendations and user info into calls on whichever view interfaces are attached. Most
 * request methods build a JSONObject body whose keys come from StringDecoder and pass it to a new
 * MessageSender with an anonymous NetCallback.JsonCallback. On success the callback reads one
 * string field of the response, parses it with GsonUtils into beans and hands them to one view
 * field; on failure it calls that field's showError. Views must be attached through attachView or
 * withCategoryView before a request, because callbacks reach each field only through a safe call.
 * loadMakes is the one path that reads local files instead of the network.
 */
package com.dalritro.pipi.wallpaper.home

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.HomeItemBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import unnamed.BaseView
import unnamed.CategoryView
import unnamed.WallPaperCallback2
import unnamed.DataCallback
import unnamed.DayRecommendView
import unnamed.GravityView
import unnamed.HomeView
import unnamed.HomeRecommendListener
import unnamed.LandingContract
import unnamed.LandingView
import unnamed.MagicDetailView
import unnamed.MagicListView
import unnamed.MessageSender
import unnamed.NetCallback
import unnamed.WallPaperView
import unnamed.PopularView
import unnamed.PreviewView
import unnamed.RecommendListView
import unnamed.RefreshableDataSource
import unnamed.StringDecoder
import unnamed.TagGroupView
import unnamed.TagWallPaperView
import unnamed.TopicView
import unnamed.UserInfoView
import unnamed.WallPaperListCallback
import unnamed.WallPaperListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

/**
 * Each field below is set on its own, so attaching one view kind leaves the others untouched, and
 * results meant for a null field are silently dropped.
 */
class HomePresenter(var view: BaseView? = null){
    /**
     * The generic view field serves postSuggest, postRecommendInfo4HomeHeader, getApplyState's
     * failure path, getRecommendList, getHomeList and getCategories. The overloads are chosen at
     * compile time from the argument's declared type, so a screen implementing several of these
     * interfaces must call attachView once per interface, typed as each, to fill each field.
     */
    fun attachView(v: BaseView?) {
        view = v
    }

    var popularView: PopularView? = null
    var categoryView: CategoryView? = null
    var landingView: LandingView? = null
    var landingContract: LandingContract? = null
    var wallPaperListener: WallPaperListener? = null
    var magicDetailView: MagicDetailView? = null
    var tagWallPaperView: TagWallPaperView? = null
    var topicView: TopicView? = null
    var userInfoView: UserInfoView? = null
    var wallPaperListCallback: WallPaperListCallback? = null
    var gravityView: GravityView? = null
    var tagGroupView: TagGroupView? = null
    var dayRecommendView: DayRecommendView? = null
    var magicListView: MagicListView? = null
    var wallPaperCallback2: WallPaperCallback2? = null
    var previewView: PreviewView? = null
    var wallPaperView: WallPaperView? = null

    fun attachView(v: PopularView) {
        popularView = v
    }

    fun attachView(v: LandingView) {
        landingView = v
    }

    /**
     * The parameter is nullable, so a caller holding a LandingContract? can clear the field
     * through it; overloads with non-null parameters, such as the PopularView one, cannot be used
     * to clear.
     */
    fun attachView(v: LandingContract?) {
        landingContract = v
    }

    fun attachView(v: WallPaperListener) {
        wallPaperListener = v
    }

    fun attachView(v: MagicDetailView) {
        magicDetailView = v
    }

    fun attachView(v: TagWallPaperView) {
        tagWallPaperView = v
    }

    fun attachView(v: TopicView?) {
        topicView = v
    }

    fun attachView(v: UserInfoView) {
        userInfoView = v
    }

    fun attachView(v: WallPaperListCallback?) {
        wallPaperListCallback = v
    }

    fun attachView(v: GravityView) {
        gravityView = v
    }

    fun attachView(v: TagGroupView?) {
        tagGroupView = v
    }

    fun attachView(v: DayRecommendView) {
        dayRecommendView = v
    }

    fun attachView(v: MagicListView) {
        magicListView = v
    }

    fun attachView(v: WallPaperCallback2?) {
        wallPaperCallback2 = v
    }

    fun attachView(v: PreviewView?) {
        previewView = v
    }

    fun attachView(v: WallPaperView?) {
        wallPaperView = v
    }

    /**
     * Sends a string value and the fixed ints 1 and 4 to fetchLandingSearch and reports to
     * landingView. getLandingList uses the same endpoint and the same view with a keyword, a limit
     * and 10, so the view cannot tell the two results apart.
     */
    fun getPopularList() {
        val b = JSONObject().apply {
            put( StringDecoder.decode(""),  StringDecoder.decode("") )
            put( StringDecoder.decode(""),  1 )
            put( StringDecoder.decode(""),  4 )
        }
        MessageSender().fetchLandingSearch(b, object: NetCallback.JsonCallback {
            override fun onFailure(result: JSONObject?) { landingView?.showError() }

            override fun onSuccess(result: JSONObject?) {
                // A null response makes this null, and the elvis below turns it into an empty
                // list, so the view gets onLandingLoaded rather than an error.
                val locks = result?.let { json ->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(LandingBean::class.java))
                            as ArrayList<LandingBean>
                }
                landingView?.onLandingLoaded(locks ?: ArrayList())
            }
        })
    }

    // Maps the home item type onto the wallpaper display type and stamps the page number
    private fun toWallPaperList(beans: ArrayList<HomeItemBean>, limit: Int): ArrayList<WallPaperBean> {
        val walls = ArrayList<WallPaperBean>()
        beans.forEach { bean ->
            val data = bean.data
            // pageNo is stamped through a safe call before the null check, so it is only written
            // on beans that exist.
            data?.pageNo = limit
            // Items without data are skipped, so the result can be shorter than the input list.
            if (data == null) { return@forEach}
            // Worked example: an item of type 2 read on page 3 ends with pageNo 3 and display type
            // 6, and type 1 becomes 5. Types other than 0, 1, 2, 3 and 6 keep whatever type Gson
            // already put on the bean.
            when(bean.type) {
                0-> data.type = 0
                1-> data.type = 5
                6-> data.type = 11
                3-> data.type = 8
                2-> data.type = 6
            }
            walls.add(data)
        }
        return walls
    }

    /**
     * Reads the integer type field and then re-parses the whole object as the matching bean class.
     * optInt returns 0 when the key is missing or not a number, so such an object is parsed as a
     * WallPaperBean. Type 5 and any unlisted value give null, and a Gson exception is logged and
     * also gives null, so parseList drops that item.
     */
    private fun parseBean(json: JSONObject) : BaseBean? {
        val type = json.optInt(StringDecoder.decode(""))
        val beanString = json.toString()
        try {
            return when(type) {
                0,1 -> GsonUtils.fromJson(beanString, WallPaperBean::class.java)
                7 -> GsonUtils.fromJson(beanString, AvatarBean::class.java)
                2 -> GsonUtils.fromJson(beanString, GravityBean::class.java)
                6 -> GsonUtils.fromJson(beanString, TouchWallpaperBean::class.java)
                4 -> GsonUtils.fromJson(beanString, LandingBean::class.java)
                3 -> GsonUtils.fromJson(beanString, MagicBean::class.java)
                else -> null
            }
        } catch (e: Exception) {
            Tag.log(StringDecoder.decode("") + e.message)
        }
        return null
    }

    /**
     * Parses a single LandingBean from the response field and hands it to
     * landingContract.showLanding; failures go to landingContract.showError.
     */
    fun requestLanding() {
        MessageSender().fetchLanding(object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                landingContract?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val replaceable = result?.let { json -> GsonUtils.fromJson(json.optString(StringDecoder.decode("")), LandingBean::class.java) }
                landingContract?.showLanding(replaceable!!)
            }
        })
    }

    /**
     * Sends the keyword and limit. The success payload is not read: success only asks the generic
     * view to refresh, and only if that view implements RefreshableDataSource.
     */
    fun postSuggest(keyword: String, limit: Int = 0) {
        val b = JSONObject().apply {
            put( StringDecoder.decode(""), keyword)
            put( StringDecoder.decode(""), limit)
        }
        MessageSender().submitSuggest(b, object: NetCallback.JsonCallback {
            override fun onFailure(result: JSONObject?) { view?.showError() }

            override fun onSuccess(result: JSONObject?) {
                if (view is RefreshableDataSource){
                    // refreshData is posted through postToMain, while most callbacks in this class
                    // call their view directly on whatever thread onSuccess runs on.
                    postToMain { (view as RefreshableDataSource).refreshData() }
                }
            }
        })
    }

    /**
     * Sends no body and delivers the parsed WallPaperBean list to wallPaperListener.
     */
    fun loadWallPaper() {
        MessageSender().fetchWallPapers(object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                wallPaperListener?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val walls = result?.let { json-> GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java)) as ArrayList<WallPaperBean> }
                wallPaperListener?.onWallPapersLoaded(walls!!)
            }
        })
    }

    /**
     * Returns an empty list for a null response. Any failure inside the try is replaced by a new
     * Exception with a decoded message, without the original as its cause. That includes a missing
     * array, which fails at arr!!, and an element that is not a JSONObject. Example: an array of
     * objects typed 0, 5 and 7 yields two beans, a WallPaperBean and an AvatarBean.
     */
    @Throws(Exception::class)
    fun parseList(response: JSONObject?): ArrayList<BaseBean> {
        val list = ArrayList<BaseBean>()
        if (response == null) return list
        try {
            val arr: JSONArray? = response.optJSONArray(StringDecoder.decode(""))
            Tag.log(StringDecoder.decode("") + arr)
            for (i in 0 until arr!!.length()) {
                parseBean(arr[i] as JSONObject)?.let { base -> list.add(base) }
            }
            return list
        } catch (e: Exception) {
            throw Exception(StringDecoder.decode(""))
        }
    }

    /**
     * Sends the type plus a second field fixed at 21. The GravityBean list goes to gravityView,
     * and a null response becomes an empty list.
     */
    fun loadSyncList(type: Int) {
        MessageSender().fetchGravityList(JSONObject().apply {
            put( StringDecoder.decode(""), type)
            put( StringDecoder.decode(""), 21)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                gravityView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val gravities = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(GravityBean::class.java))
                            as ArrayList<GravityBean>
                }
                gravityView?.onGravityLoaded(gravities ?: ArrayList())
            }
        })
    }

    /**
     * Sends link, a fixed 22, s and limit. The parsed list goes to wallPaperListCallback, which is
     * also fed by getWallPaperListBy, loadWallPaperPage, loadWallPaperList, getNoticeList and
     * loadMakes. onWallPapersLoaded receives only the list, with nothing marking which request
     * produced it.
     */
    fun getWallPaperList(link: Int, s: String, limit: Int) {
        MessageSender().fetchWallPapersByTag(JSONObject().apply {
            put( StringDecoder.decode(""), link)
            put( StringDecoder.decode(""), 22)
            put( StringDecoder.decode(""), s)
            put( StringDecoder.decode(""), limit)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                wallPaperListCallback?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val walls = result?.let { json ->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                            as ArrayList<WallPaperBean>
                }
                wallPaperListCallback?.onWallPapersLoaded(walls!!)
            }
        })
    }

    /**
     * Delivers on the main thread, and only when the generic view implements HomeRecommendListener
     * and the parsed info is not null. Otherwise a successful response produces no call at all.
     */
    fun postRecommendInfo4HomeHeader() {
        MessageSender().fetchRecommendInfo(object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val info = result?.let { json-> GsonUtils.fromJson(json.optString(StringDecoder.decode("")), HomeDayRecommendInfo::class.java ) }
                if (view is HomeRecommendListener && info != null) {
                    postToMain { (view as HomeRecommendListener).onRecommendInfoLoaded(info) }
                }
            }
        })
    }

    /**
     * Sends the day value and passes the parsed DayRecommendListBean to dayRecommendView.showList.
     */
    fun getDayRecommend(day: Int) {
        val b = JSONObject()
        b.put( StringDecoder.decode(""), day)
        MessageSender().fetchDayRecommendList(b, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                dayRecommendView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val bean = result?.let { json-> GsonUtils.fromJson(json.optString(StringDecoder.decode("")), DayRecommendListBean::class.java ) }
                dayRecommendView?.showList(bean!!)
            }
        })
    }

    /**
     * Returns this so a caller can chain, as in withCategoryView(v).getCategoryList(). There is no
     * attachView overload for CategoryView, so this is the only way to set categoryView.
     */
    fun withCategoryView(v: CategoryView): HomePresenter {
        categoryView = v
        return this
    }

    /**
     * Sends the id with a fixed 10 and reports to landingView, like getPopularList and
     * getLandingList.
     */
    fun loadLandingList(id: Int) {
        MessageSender().fetchLandingList(JSONObject().apply {
            put( StringDecoder.decode(""), id)
            put( StringDecoder.decode(""), 10)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                landingView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val list = result?.let { json ->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(LandingBean::class.java))
                            as ArrayList<LandingBean> }
                landingView?.onLandingLoaded(list ?: ArrayList())
            }
        })
    }

    /**
     * The declared JSONException can only come from the put calls while the body is built. Failure
     * reports to the generic view, but success calls topicView without reading the payload, so
     * both must be attached to see both outcomes.
     */
    @Throws(JSONException::class)
    fun getApplyState(index: Int, type: Int) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), index)
        json.put(StringDecoder.decode(""), type)
        MessageSender().submitApplyState(json, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(payload: JSONObject?) {
                topicView?.onConcernSuccess()
            }
        })
    }

    /**
     * img defaults to an empty string. If null is passed, JSONObject.put with a null value removes
     * the mapping, so the body is sent without that key. The other fields are type, a fixed 16 and
     * a fixed 0.
     */
    fun getMagicList(type: Int, img: String? = "") {
        MessageSender().fetchMagicSearch(JSONObject().apply {
            put( StringDecoder.decode(""), img)
            put( StringDecoder.decode(""), type)
            put( StringDecoder.decode(""), 16)
            put( StringDecoder.decode(""), 0)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                magicListView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val magics = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(MagicBean::class.java))
                            as ArrayList<MagicBean>
                }
                magicListView?.onMagicLoaded(magics ?: ArrayList())
            }
        })
    }

    /**
     * Same view and result handling as getMagicList, but the body carries only the type and 16,
     * with no image or trailing 0.
     */
    fun loadMagicList(type: Int) {
        MessageSender().fetchMagicList(JSONObject().apply {
            put( StringDecoder.decode(""), type)
            put( StringDecoder.decode(""), 16)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                magicListView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val magics = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(MagicBean::class.java))
                            as ArrayList<MagicBean>
                }
                magicListView?.onMagicLoaded(magics ?: ArrayList())
            }
        })
    }

    /**
     * The parsed MagicBean is passed on even when it is null, which happens for a null response,
     * so onMagicDetailLoaded receives a nullable value.
     */
    fun getMagicDetail() {
        MessageSender().fetchMagicDetail(object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                magicDetailView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val magic = result?.let { json ->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), MagicBean::class.java)
                }
                magicDetailView?.onMagicDetailLoaded(magic)
            }
        })
    }

    /**
     * Sends no body and passes the parsed UserInfoBean to userInfoView.showUserInfo; failures go
     * to userInfoView.showError.
     */
    fun getUserInfo() {
        MessageSender().fetchUserInfo(object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                userInfoView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val bean = result?.let { json ->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), UserInfoBean::class.java)
                }
                userInfoView?.showUserInfo(bean!!)
            }
        })
    }

    /**
     * Sends the Int keyword with a fixed 22 and logs the raw payload before parsing it.
     */
    fun getWallPaperListBy(keyword: Int) {
        MessageSender().fetchWallPapersByKeyword(JSONObject().apply {
            put( StringDecoder.decode(""), keyword)
            put( StringDecoder.decode(""), 22)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                wallPaperListCallback?.showError()
            }

            override fun onSuccess(payload: JSONObject?) {
                Tag.logDefault(StringDecoder.decode("") + payload)
                val walls = payload?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                            as ArrayList<WallPaperBean>
                }
                wallPaperListCallback?.onWallPapersLoaded(walls!!)
            }
        })
    }

    /**
     * Same body shape and handling as getWallPaperListBy, but it sends a page number to
     * fetchWallPaperPage.
     */
    fun loadWallPaperPage(page: Int) {
        MessageSender().fetchWallPaperPage(JSONObject().apply {
            put( StringDecoder.decode(""), page)
            put( StringDecoder.decode(""), 22)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                wallPaperListCallback?.showError()
            }

            override fun onSuccess(payload: JSONObject?) {
                Tag.logDefault(StringDecoder.decode("") + payload)
                val walls = payload?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                            as ArrayList<WallPaperBean>
                }
                wallPaperListCallback?.onWallPapersLoaded(walls!!)
            }
        })
    }

    /**
     * Sends id, pageSize and offset, which default to 10 and 0, so loadWallPaperList(5) asks for
     * the first 10 items of id 5.
     */
    fun loadWallPaperList(id: Int, pageSize: Int = 10, offset: Int = 0) {
        MessageSender().fetchWallPaperList(JSONObject().apply {
            put( StringDecoder.decode(""), id)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), offset)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                wallPaperListCallback?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val walls = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                            as ArrayList<WallPaperBean>
                }
                wallPaperListCallback?.onWallPapersLoaded(walls!!)
            }
        })
    }

    /**
     * Sends keyword, limit and a fixed 10 to the same search endpoint as getPopularList.
     */
    fun getLandingList(keyword: String, limit: Int) {
        MessageSender().fetchLandingSearch(JSONObject().apply {
            put( StringDecoder.decode(""), keyword)
            put( StringDecoder.decode(""), limit)
            put( StringDecoder.decode(""), 10)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                landingView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val locks = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(LandingBean::class.java))
                            as ArrayList<LandingBean>
                }
                landingView?.onLandingLoaded(locks ?: ArrayList())
            }
        })
    }

    /**
     * Notices are parsed as WallPaperBean and delivered to wallPaperListCallback, like the
     * wallpaper lists.
     */
    fun getNoticeList(limit: Int) {
        MessageSender().fetchNoticeList(JSONObject().apply {
            put(StringDecoder.decode(""), limit)
        }, object :NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                wallPaperListCallback?.showError()
            }

            override fun onSuccess(payload: JSONObject?) {
                val walls = payload?.let { json-> GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java)
                ) as ArrayList<WallPaperBean> }
                wallPaperListCallback?.onWallPapersLoaded(walls!!)
            }
        })
    }

    /**
     * Sends categoryId, page, pageSize and offset. Results go to wallPaperCallback2, and a null
     * response becomes an empty list.
     */
    fun getCategoryWallPapers(categoryId: Int, page: Int, pageSize: Int = 10, offset: Int = 0, keyword: String? = "") {
        MessageSender().fetchCategoryWallPapers(JSONObject().apply {
            put( StringDecoder.decode(""), categoryId)
            put( StringDecoder.decode(""), page)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), offset)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                wallPaperCallback2?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val walls = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                            as ArrayList<WallPaperBean>
                }
                wallPaperCallback2?.onWallPaperListLoaded(walls ?: ArrayList())
            }
        })
    }

    /**
     * The only request that reports through lambdas instead of a view field. Both lambdas run on
     * the callback's thread with no postToMain. If parseList throws, onResult is not called and
     * the exception leaves onSuccess.
     */
    fun getMixedList(page: Int, pageSize: Int = 20, type: String, tag: String, onError: () -> Unit, onResult: (ArrayList<BaseBean>) -> Unit) {
        MessageSender().fetchMixedList(JSONObject().apply {
            put( StringDecoder.decode(""), page)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), type)
            put( StringDecoder.decode(""), tag)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                onError.invoke()
            }

            override fun onSuccess(result: JSONObject?) {
                onResult.invoke(parseList(result))
            }
        })
    }

    /**
     * Sends page, pageSize (default 20) and a fixed 0. A null parse result makes no call to the
     * view.
     */
    fun getRecommendList(page: Int, pageSize: Int = 20) {
        MessageSender().fetchRecommendList(JSONObject().apply {
            put( StringDecoder.decode(""), page)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), 0)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val walls = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                            as ArrayList<WallPaperBean>
                }
                if (walls != null) {
                    (view as RecommendListView).onWallPapersLoaded(walls)
                }
            }
        })
    }

    /**
     * pageNo is both sent in the body and passed to toWallPaperList, so every returned bean
     * records the page it came from. Delivery happens only when the generic view implements
     * HomeRecommendListener.
     */
    fun getHomeList(type: Int, pageNo: Int, pageSize: Int = 10, offset: Int = 0, keyword: String? = "") {
        MessageSender().fetchHomeList(JSONObject().apply {
            put( StringDecoder.decode(""), type)
            put( StringDecoder.decode(""), pageNo)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), offset)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val items = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(HomeItemBean::class.java))
                            as ArrayList<HomeItemBean>
                }
                if (view is HomeRecommendListener) {
                    (view as HomeRecommendListener).onWallPapersLoaded(toWallPaperList(items!!, pageNo))
                }
            }
        })
    }

    /**
     * Sends page, pageSize and offset. Results go to onTagGroupPageLoaded, while getTagGroups uses
     * onTagGroupsLoaded on the same view, so the view can tell paged results from the full list.
     */
    fun getTagGroupPage(page: Int, pageSize: Int, offset: Int = 0) {
        MessageSender().fetchTagGroupPage(JSONObject().apply {
            put( StringDecoder.decode(""), page)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), offset)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                tagGroupView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val groups = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(TagGroupBean::class.java))
                            as ArrayList<TagGroupBean>
                }
                tagGroupView?.onTagGroupPageLoaded(groups ?: ArrayList())
            }
        })
    }

    /**
     * The declared JSONException can only come from building the body. A null response is
     * delivered as an empty list.
     */
    @Throws(JSONException::class)
    fun getTagGroups(type: Int = 0) {
        val b = JSONObject()
        b.put( StringDecoder.decode(""), type)
        MessageSender().fetchTagGroups(b, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                tagGroupView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val groups = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(TagGroupBean::class.java))
                            as ArrayList<TagGroupBean>
                }
                tagGroupView?.onTagGroupsLoaded(groups ?: ArrayList())
            }
        })
    }

    /**
     * Failure is ignored and a null bean is not passed on, so in those cases the callback is never
     * invoked and the caller gets no signal.
     */
    fun getHomeDayRecommend(callback: DataCallback<HomeDayRecommendBean>) {
        MessageSender().fetchHomeDayRecommend(object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
            }

            override fun onSuccess(result: JSONObject?) {
                val bean = result?.let { json-> GsonUtils.fromJson(json.optString(StringDecoder.decode("")), HomeDayRecommendBean::class.java ) }
                bean?.let { callback.call(it) }
            }
        })
    }

    /**
     * Sends id, pageSize and offset. The list goes to tagWallPaperView.onDataLoaded, empty on a
     * null response.
     */
    fun getFeedWallPapers(id: Int, pageSize: Int = 10, offset: Int = 0) {
        MessageSender().fetchFeedWallPapers(JSONObject().apply {
            put( StringDecoder.decode(""), id)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), offset)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                tagWallPaperView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val walls = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                            as ArrayList<WallPaperBean>
                }
                tagWallPaperView?.onDataLoaded(walls ?: ArrayList())
            }
        })
    }

    /**
     * type goes straight to fetchCategories rather than into a JSON body. Results reach the
     * generic view only if it implements HomeView, while failures reach any generic view.
     */
    fun getCategories(type: Int = 0) {
        MessageSender().fetchCategories(type, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val categories = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(CategoryBean::class.java))
                            as ArrayList<CategoryBean>
                }
                if (view is HomeView) {
                    (view as HomeView).showCategories(categories ?: ArrayList())
                }
            }
        })
    }

    /**
     * Same request shape as getCategories, but to fetchCategoryList, with both outcomes going to
     * categoryView, which only withCategoryView sets.
     */
    fun getCategoryList(type: Int = 0) {
        MessageSender().fetchCategoryList(type, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                categoryView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val categories = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(CategoryBean::class.java))
                            as ArrayList<CategoryBean>
                }
                categoryView?.onCategoriesLoaded(categories ?: ArrayList())
            }
        })
    }

    /**
     * pageSize defaults to 26, unlike the 10 or 20 used elsewhere. The response is one
     * TopicWallPaperBean rather than a list.
     */
    fun getTopic(topicId: Int, page: Int, pageSize: Int = 26, offset: Int = 0) {
        MessageSender().fetchTopic(JSONObject().apply {
            put( StringDecoder.decode(""), topicId)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), page)
            put( StringDecoder.decode(""), offset)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                topicView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val topic = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), TopicWallPaperBean::class.java)
                }
                topicView?.showTopicInfo(topic!!)
            }
        })
    }

    /**
     * The body carries a single field fixed at 0, and the parsed PopularRecommendBean goes to
     * popularView.
     */
    fun getPopularRecommend() {
        MessageSender().fetchPopularRecommend(JSONObject().apply {
            put( StringDecoder.decode(""), 0)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                popularView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val bean = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), PopularRecommendBean::class.java)
                }
                popularView?.onRecommendLoaded(bean!!)
            }
        })
    }

    /**
     * Sends page, pageSize and a fixed 0, and passes the list to wallPaperView.showWallPapers.
     */
    fun getPagedWallPapers(page: Int, pageSize: Int = 10) {
        MessageSender().fetchPagedWallPapers(JSONObject().apply {
            put( StringDecoder.decode(""), page)
            put( StringDecoder.decode(""), pageSize)
            put( StringDecoder.decode(""), 0)
        }, object : NetCallback.JsonCallback{
            override fun onFailure(result: JSONObject?) {
                wallPaperView?.showError()
            }

            override fun onSuccess(result: JSONObject?) {
                val walls = result?.let { json->
                    GsonUtils.fromJson(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                            as ArrayList<WallPaperBean>
                }
                wallPaperView?.showWallPapers(walls!!)
            }
        })
    }


    /** The user's own makes (the files the make pages saved, MakePresenter): videos or pictures, 20 a page, newest first. */
    fun loadMakeVideoList(page: Int) = loadMakes(page, video = true)

    /**
     * Picture variant: it scans the same folder with the same paging and keeps files whose guessed
     * MIME type starts with image/.
     */
    fun loadWallPapers(page: Int) = loadMakes(page, video = false)

    /**
     * Runs synchronously, so the folder is listed and filtered on the caller's thread; only the
     * delivery is posted to the main thread.
     */
    private fun loadMakes(page: Int, video: Boolean) {
        // File.listFiles returns null when the folder is missing or cannot be read, and the elvis
        // turns that into an empty result.
        val dir = java.io.File(unnamed.WallpaperHelper.buildSourcePath(StringDecoder.decode(""), com.blankj.utilcode.util.Utils.getApp(), ""))
        // The type is guessed from the file name alone, and guessContentTypeFromName returns null
        // for unknown extensions. Such files, and subfolders, never match either prefix.
        val files = (dir.listFiles() ?: emptyArray()).filter {
            it.isFile && (java.net.URLConnection.guessContentTypeFromName(it.name) ?: "").startsWith(if (video) "video/" else "image/")
        }.sortedByDescending { it.lastModified() }
        // Pages start at 1: page 1 drops 0 files and page 2 drops 20. A page past the end gives an
        // empty list, while page 0 makes drop(-20) throw IllegalArgumentException.
        val beans = files.drop((page - 1) * 20).take(20).mapTo(ArrayList()) { f ->
            WallPaperBean(if (video) 0 else 1).apply {
                make = true
                userMakeWallpaper = true
                // The file name serves as both id and display name, so ids are unique only within
                // this one folder.
                userMakeWallpaperId = f.name
                wallpaperName = f.name
                // The local file path fills the fields that network results fill with URLs. Videos
                // set videoUrl and downloadUrl, and pictures set wallpaperImg, previewImage and
                // downloadUrl.
                if (video) { videoUrl = f.path; downloadUrl = f.path } else { wallpaperImg = f.path; previewImage = f.path; downloadUrl = f.path }
            }
        }
        // Results go to wallPaperListCallback on the main thread, the same callback that network
        // wallpaper requests use.
        postToMain { wallPaperListCallback?.onWallPapersLoaded(beans) }
    }

}
