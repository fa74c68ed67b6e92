/*
 * Loads widget configurations from the local widget database and widget lists from a JSON command
 * channel, and handles widget button clicks through VIP, reward-ad and unlock rules. Database work
 * runs in ThreadUtils.executeByIo tasks. doInBackground queries the DAO and onSuccess hands the
 * result to a listener. Remote requests build a JSONObject tagged with figureProbeTag and send it
 * through MessageSender. Gson then parses one string field of the reply into a DTO. Listeners live
 * in nullable fields and each callback reads its field when it fires, so a listener swapped or
 * cleared mid-request changes who gets the result. The ad and click paths all end in
 * dispatchCallback, which picks a listener by the fect code.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.widget.bean.WidgetDetailInfoDto
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import org.json.JSONObject

/**
 * 公共业务
 */
class WidgetController {

    /**
     * Takes a non-null listener. setWidgetListListener2 writes the same field but also accepts
     * null to detach it.
     */
    fun setWidgetListListener(tl: WidgetListListener2) {
        this.widgetListListener = tl
    }

    /**
     * Only loadWidgetList's success path and getWidgetListListener read this field.
     */
    private var widgetListListener: WidgetListListener2? = null

    /**
     * 根据类型加载小组件
     */
    fun loadWidgetsByCategory(category: String) {
        // Queries every config row in the given group on an IO thread. The rows are copied into a
        // new ArrayList before the record listener gets them, so the listener holds its own
        // mutable list. A failed or cancelled query leaves the listener untouched.
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<ConfigEntity>>() {
            override fun doInBackground(): List<ConfigEntity> {
                val widgetDao = AppWidgetDatabase.instance.widgetConfigDao()
                return widgetDao.findAllByGroup(category)
            }

            override fun onSuccess(lp: List<ConfigEntity>?) {
                if (lp == null) return
                val cap = getRecordListener()
                cap?.setItems(ArrayList<ConfigEntity>().apply { addAll(lp.toList()) })
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}

        })
    }

    /**
     * Requests the widget list over the command channel and keeps only widgets whose widgetCode
     * matches an AirpodsStyleEnum entry. Each kept widget is paired with its style. For example,
     * three returned widgets of which two codes match give a two-item list. A null reply, an
     * unparsable reply or an empty group list still reaches the airpods listener as an empty list.
     */
    fun loadAirpodsWidgets() {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), figureProbeTag)
        MessageSender().sendCommand(jsonObject, object : JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val json = json
                var s: WidgetListDto? = null
                if (json != null) {
                    s = GsonUtils.fromJson<WidgetListDto>(
                        json.optString(StringDecoder.decode("")),
                        WidgetListDto::class.java
                    )
                }
                val airpodsWidgetList: ArrayList<AirpodsWidget> = ArrayList()
                val widgetList =
                    s?.widgetInfoList ?: emptyList()
                // Only the first group in widgetInfoList is read. Any later groups are ignored.
                if (widgetList.isNotEmpty()) {
                    val widgetInfoList =
                        widgetList[0].widgetList
                    if (widgetInfoList != null) {
                        for (widgetInfoBean in widgetInfoList) {
                            var airpodsStyleEnum: AirpodsStyleEnum? = null
                            // Linear scan over the enum, and the first entry with an equal
                            // widgetCode wins.
                            for (value in AirpodsStyleEnum.values()) {
                                if (widgetInfoBean.widgetCode == value.widgetCode) {
                                    airpodsStyleEnum = value
                                    break
                                }
                            }
                            if (airpodsStyleEnum != null) {
                                airpodsWidgetList.add(
                                    AirpodsWidget(
                                        widgetInfoBean, airpodsStyleEnum
                                    )
                                )
                            }
                        }
                    }
                }
                val airpodsListener = getAirpodsListener()
                airpodsListener?.onListLoaded(airpodsWidgetList)
            }

            // On failure the island listener gets onStateChanged(0). The airpods listener receives
            // no callback here.
            override fun onFailure(json: JSONObject?) {
                val prevView = getIslandListener()
                prevView?.onStateChanged(0)
            }
        })
    }

    /**
     * Sends a detail request for one widget code through dispatchPayloadD; the payload also
     * carries a fixed 1 and the shared tag. On success a parsed WidgetDetailInfoDto with a
     * non-null widgetInfoList goes to showWidgetList. If the DTO or that list is null, neither
     * showWidgetList nor showError runs. Only onFailure reports an error.
     */
    fun loadWidgetDetail(code: String) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), 1)
        jsonObject.put(StringDecoder.decode(""), code)
        jsonObject.put(StringDecoder.decode(""), figureProbeTag)
        MessageSender().dispatchPayloadD(jsonObject, object : JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val json = json
                var s: WidgetDetailInfoDto? = null
                if (json != null) {
                    s = GsonUtils.fromJson<WidgetDetailInfoDto>(
                        json.optString(StringDecoder.decode("")),
                        WidgetDetailInfoDto::class.java
                    )
                }
                if (s != null) {
                    val widgetInfoList =
                        s.widgetInfoList ?: return
                    val widgetDetailWidgetListener =
                        getWidgetDetailListener()
                    widgetDetailWidgetListener?.showWidgetList(widgetInfoList)
                }
            }

            override fun onFailure(json: JSONObject?) {
                val widgetDetailWidgetListener =
                    getWidgetDetailListener()
                widgetDetailWidgetListener?.showError()
            }
        })
    }

    /**
     * Writes lp.config into the row with lp.id, then reads that row back. The write comes first so
     * the listener sees the stored state. The result goes to the detail listener as position 0. If
     * the row no longer exists, the read returns null and the callback stops.
     */
    fun updateWidget(lp: ConfigEntity) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<ConfigEntity>() {
            override fun doInBackground(): ConfigEntity? {
                val widgetDao = AppWidgetDatabase.instance.widgetConfigDao()
                widgetDao.setLabelById(lp.id, lp.config)
                val widgetConfigDao = AppWidgetDatabase.instance.widgetConfigDao()
                return widgetConfigDao.findEntryById(lp.id)
            }

            override fun onSuccess(lp: ConfigEntity?) {
                if (lp == null) return
                val widgetDetailWidgetListener = getWidgetDetailListener()
                widgetDetailWidgetListener?.updateWidget(lp, 0)
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}

        })
    }

    /**
     * Looks up one config row by id. A missing row throws inside doInBackground, which routes the
     * task to onFail. So the detail listener always gets either showWidgetDetail or showError(0).
     * The exception message ends with the id.
     */
    fun loadWidgetById(id: Int) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<ConfigEntity>() {
            override fun doInBackground(): ConfigEntity? {
                val widgetConfigDao = AppWidgetDatabase.instance.widgetConfigDao()
                return widgetConfigDao.findById(id)
                    ?: throw IllegalStateException(StringDecoder.decode("") + id)
            }

            override fun onSuccess(lp: ConfigEntity?) {
                if (lp == null) return
                val widgetDetailWidgetListener = getWidgetDetailListener()
                widgetDetailWidgetListener?.showWidgetDetail(lp)
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {
                val widgetDetailWidgetListener = getWidgetDetailListener()
                widgetDetailWidgetListener?.showError(0)
            }

        })
    }


    /**
     * Deletes the row with lp.id, then reloads every row stored under the given code. Deleting
     * first keeps the removed row out of the list sent to the record listener. Inside onSuccess,
     * lp names the loaded list and not the deleted entity.
     */
    fun refreshWidgetsByCode(lp: ConfigEntity, code: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<ConfigEntity>>() {
            override fun doInBackground(): List<ConfigEntity> {
                val widgetDao = AppWidgetDatabase.instance.widgetConfigDao()
                widgetDao.deleteById(lp.id)
                val widgetConfigDao = AppWidgetDatabase.instance.widgetConfigDao()
                return widgetConfigDao.findAllByKey(code)
            }

            override fun onSuccess(lp: List<ConfigEntity>?) {
                if (lp == null) return
                val cap = getRecordListener()
                cap?.setItems(ArrayList<ConfigEntity>().apply { addAll(lp.toList()) })
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}

        })
    }

    /**
     * Returns the existing row for lp.code if there is one. Otherwise it inserts lp and reads it
     * back by the returned row id. For example, if no row has that code and insert returns 42,
     * findEntryById(42) supplies the result. The Long row id is narrowed with toInt before the
     * lookup.
     */
    fun loadSelectedWidget(lp: ConfigEntity) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<ConfigEntity?>() {
            override fun doInBackground(): ConfigEntity? {
                val widgetConfigDao = AppWidgetDatabase.instance.widgetConfigDao()
                return widgetConfigDao.findOneByKey(lp.code) ?: widgetConfigDao.findEntryById(widgetConfigDao.insert(lp).toInt())
            }

            override fun onSuccess(lp: ConfigEntity?) {
                if (lp == null) return
                val sj1 = getSelectedListener()
                sj1?.showWidgetData(lp)
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}

        })
    }

    /**
     * Always inserts lp as a new row and reads it back by its new id. The caller's index is passed
     * on to updateWidget, unlike updateWidget in this class, which always uses 0.
     */
    fun loadWidgetWithPosition(lp: ConfigEntity, index: Int) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<ConfigEntity?>() {
            override fun doInBackground(): ConfigEntity? {
                val insertId = AppWidgetDatabase.instance.widgetConfigDao().insert(lp)

                return AppWidgetDatabase.instance.widgetConfigDao().findEntryById(insertId.toInt())
            }

            override fun onSuccess(lp: ConfigEntity?) {
                if (lp == null) return
                val widgetDetailWidgetListener = getWidgetDetailListener()
                widgetDetailWidgetListener?.updateWidget(lp, index)
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}

        })
    }

    /**
     * Loads every row stored under the given key, like refreshWidgetsByCode but with nothing
     * deleted first.
     */
    fun loadWidgetsByTag(ty: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<ConfigEntity>>() {
            override fun doInBackground(): List<ConfigEntity> {
                val widgetConfigDao = AppWidgetDatabase.instance.widgetConfigDao()
                return widgetConfigDao.findAllByKey(ty)
            }

            override fun onSuccess(lp: List<ConfigEntity>?) {
                if (lp == null) return
                val cap = getRecordListener()
                cap?.setItems(ArrayList<ConfigEntity>().apply { addAll(lp.toList()) })
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}

        })
    }


    /**
     * Builds the island pet list from the remote widget list. Index 0 always holds the default
     * pet. After it come the widgets of the first group whose code maps to a pet other than
     * IslandPetEnum.Null. A null widgetCode is mapped as an empty string. For example, two
     * returned widgets with one unmapped code give a list of two: the default plus one pet.
     */
    fun loadIslandPets() {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), figureProbeTag)
        MessageSender().sendCommand(jsonObject, object : JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val widgetDto =
                    if (json == null) {
                        null
                    } else {
                        GsonUtils.fromJson<WidgetListDto>(
                            json.optString(StringDecoder.decode("")),
                            WidgetListDto::class.java
                        )
                    }
                val islandPetList: ArrayList<IslandPetBean> = ArrayList()
                islandPetList.add(0, IslandPetBean.defaultPet())
                val widgetList =
                    widgetDto?.widgetInfoList ?: emptyList()
                if (widgetList.isNotEmpty()) {
                    val widgetInfoList =
                        widgetList[0].widgetList
                    if (widgetInfoList != null) {
                        for (widgetInfoBean in widgetInfoList) {
                            val code = widgetInfoBean.widgetCode ?: ""
                            val pet = IslandPetMapper.mapCodeToPet(code)
                            val islandPetBean = IslandPetBean()
                            islandPetBean.pet = pet
                            islandPetBean.widgetInfoBean = widgetInfoBean
                            if (pet != IslandPetEnum.Null)
                                islandPetList.add(islandPetBean)
                        }
                    }
                }
                val listener = getIslandListener()
                listener?.onPetListLoaded(islandPetList)
            }

            // On failure the listener first gets state 0, then a list holding only the default
            // pet. The pet picker is never left empty.
            override fun onFailure(json: JSONObject?) {
                val prevView = getIslandListener()
                prevView?.onStateChanged(0)
                // 加载状态处理：仅允许使用默认的宠儿
                val islandPetList: ArrayList<IslandPetBean> = ArrayList()
                islandPetList.add(0, IslandPetBean.defaultPet())
                val nextView = getIslandListener()
                nextView?.onPetListLoaded(islandPetList)
            }
        })
    }



    /**
     * Shows the support-author prompt through WallPaperModuleHelper. Its action callback starts
     * the reward-ad flow with the same arguments, so fect reaches dispatchCallback only through
     * the ad.
     */
    private fun showWithHelper(
        activity: Activity,
        lp: ConfigEntity?,
        bean: WidgetInfoBean?,
        helper: EventHelper,
        fect: Int,
    ) {
        WallPaperModuleHelper.showSupportAuthor(
            activity,
            helper,
            object : ActionCallback {
                override fun onAction() {
                    requestRewardAd(
                        activity,
                        lp,
                        bean,
                        fect
                    )
                }
            })
    }

    /**
     * Routes a finished action by fect and passes fect through unchanged: 2 goes to the selected
     * view, 3 to the island listener, 4 to the airpods listener, and any other value to the widget
     * detail listener. For example, fect 1 calls widgetDetailListener.showPage(1). A null target
     * listener makes the call a no-op.
     */
    private fun dispatchCallback(
        fect: Int
    ) {
        when (fect) {
            2 -> selectedListener?.showPage(fect)

            3 -> islandListener?.onSaveAction(fect)

            4 -> airpodsListener?.onIndexSelected(fect)

            else -> widgetDetailListener?.showPage(fect)
        }
    }

    /**
     * Shows a progress view, then builds and shows a reward ad slot. Its listener calls
     * dispatchCallback on load, on close and on failure. The progress view is removed when the ad
     * shows or closes.
     */
    private fun requestRewardAd(
        activity: Activity,
        lp: ConfigEntity?,
        bean: WidgetInfoBean?,
        fect: Int
    ) {
        AppUserState.showProgress(
            StringDecoder.decode(""),
            1,
            activity
        )
        // fect 3 (the island save action) uses AD_44025, and every other code uses AD_44029.
        val adTag = if (fect == 3) {
            AdTag.AD_44025
        } else AdTag.AD_44029
        val adSlot =
            AdSlot3.AdSlotBuilder(adTag).withSkipCheck().withContainer(AdContainer())
                .withListener(object : AdListener() {
                    override fun onAdLoaded(qa: AdSlot3) {
                        dispatchCallback(fect)
                    }

                    override fun onAdShowed(qa: AdSlot3) {
                        AppUserState.removeProgressView(activity)
                    }

                    override fun onAdClosed(qa: AdSlot3) {
                        AppUserState.removeProgressView(activity)
                        dispatchCallback(fect)
                    }

                    override fun onAdFailed(qa: AdSlot3) {
                        dispatchCallback(fect)
                    }

                }).build()
        adSlot.show(activity)
    }

    /**
     * 按钮点击
     */
    fun handleWidgetClick(
        activity: Activity,
        lp: ConfigEntity? = null,
        bean: WidgetInfoBean? = null,
        fect: Int
    ) {
        // The VIP status comes from lp first, then from bean, and defaults to 2 when both are null
        // or lack a status. For example, with lp null and bean.vipStatus 1 the status is 1.
        val vipStatus = lp?.vipStatus ?: bean?.vipStatus ?: 2
        val helper = EventHelper()
        // For fect 3 only the bean is attached, with action type 12. Other codes attach lp, or
        // bean when lp is null, with action type 13.
        when (fect) {
            3 -> {
                helper.bean = bean
                helper.actionType = 12
                helper.fromPage = StringDecoder.decode("")
            }

            else -> {
                helper.bean = lp ?: bean
                helper.actionType = 13
                helper.fromPage = StringDecoder.decode("")
            }
        }
        // 高级版本开启或免费
        if (AppUserState.hasMonthlyVip() || vipStatus == 2) {
            // A monthly VIP or status 2 proceeds straight to dispatchCallback with no ad or VIP
            // page.
            dispatchCallback(fect)
        } else if (vipStatus == 0) {
            // Status 0 needs a reward ad. When NewAppWidgetManager is not ready, the
            // support-author prompt comes first, and it leads to the same ad.
            if (!NewAppWidgetManager.isReady()) {
                showWithHelper(activity, lp, bean, helper, fect)
            } else
                requestRewardAd(activity, lp, bean, fect)
        } else if (vipStatus == 1) {
            // Status 1 proceeds directly when natural style is in use; otherwise the VIP page
            // opens. Status values other than 0, 1 and 2 do nothing unless the user has a monthly
            // VIP.
            if (AppUserState.shouldUseNaturalStyle()) {
                dispatchCallback(fect)
            } else {
                // 打开协议订阅页面
                VipLauncher.launchVipPage(activity, helper)
            }
        }
    }


    /**
     * Read by loadIslandPets and by the failure path of loadAirpodsWidgets through
     * getIslandListener. dispatchCallback reads it directly for fect 3.
     */
    private var islandListener: IslandListener? = null
    fun setIslandListener(ol: IslandListener?) {
        this.islandListener = ol
    }

    /**
     * Receives the filtered style list from loadAirpodsWidgets and the fect 4 action from
     * dispatchCallback.
     */
    private var airpodsListener: AirpodsListener? = null
    fun setAirpodsListener(ll: AirpodsListener?) {
        this.airpodsListener = ll
    }

    /**
     * Non-null setter for the detail listener. setWidgetDetailListener2 writes the same field and
     * accepts null.
     */
    fun setWidgetDetailListener(sl: WidgetListView) {
        this.widgetDetailListener = sl
    }

    fun setRecordListener2(ql: ItemListListener) {
        this.recordListener = ql
    }


    fun setSelectedListener2(sj: WidgetView) {
        this.selectedListener = sj
    }


    fun setIslandListener2(ol: IslandListener) {
        this.islandListener = ol
    }


    fun setAirpodsListener2(ll: AirpodsListener) {
        this.airpodsListener = ll
    }

    /**
     * Shared target for detail, update, error and default-page callbacks across the database,
     * remote and click paths.
     */
    private var widgetDetailListener: WidgetListView? = null

    fun getIslandListener(): IslandListener? {
        return islandListener
    }

    fun getAirpodsListener(): AirpodsListener? {
        return airpodsListener
    }


    fun getSelectedListener(): WidgetView? {
        return selectedListener
    }

    fun getWidgetDetailListener(): WidgetListView? {
        return widgetDetailListener
    }

    fun getWidgetListListener(): WidgetListListener2? {
        return widgetListListener
    }

    fun getRecordListener(): ItemListListener? {
        return recordListener
    }

    fun setSelectedListener(sj: WidgetView?) {
        this.selectedListener = sj
    }

    fun setWidgetDetailListener2(sl: WidgetListView?) {
        this.widgetDetailListener = sl
    }

    fun setWidgetListListener2(tl: WidgetListListener2?) {
        this.widgetListListener = tl
    }

    fun setRecordListener(ql: ItemListListener?) {
        this.recordListener = ql
    }

    /**
     * Receives every list produced by loadWidgetsByCategory, refreshWidgetsByCode and
     * loadWidgetsByTag.
     */
    private var recordListener: ItemListListener? = null
    private var selectedListener: WidgetView? = null
    /**
     * Added to every remote payload built here under the same decoded key.
     */
    private val figureProbeTag = 109

    /**
     * Requests a widget list for the given code and passes the parsed DTO to the widget list
     * listener only when parsing gives a non-null result. On failure no listener is called.
     */
    fun loadWidgetList(code: String = "") {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), code)
        jsonObject.put(StringDecoder.decode(""), figureProbeTag)
        MessageSender().sendCommand(jsonObject, object : JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val json = json
                val logCapBit = if (json == null) {
                    null
                } else {
                    GsonUtils.fromJson<WidgetListDto>(
                        json.optString(StringDecoder.decode("")),
                        WidgetListDto::class.java
                    )
                }
                if (logCapBit != null) {
                    val widgetListListener: WidgetListListener2? =
                        this@WidgetController.widgetListListener
                    widgetListListener?.onWidgetsLoaded(logCapBit)
                }
            }

            override fun onFailure(json: JSONObject?) {
            }
        })
    }
}
