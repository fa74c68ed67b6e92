/*
 * Every event takes one path. A builder such as buildEvent or createParams turns named arguments
 * into an Event. A sender method (track, logEvent, trackEvent and the rest) passes a name and that
 * data to send, which turns the data into a JSONObject and writes both to the debug log under TAG.
 * The object holds no state of its own. Kotlin callers pick keys with named arguments; the
 * builders have no @JvmOverloads, so Java code must pass every parameter.
 */
package unnamed

import android.util.Log
import org.json.JSONObject

/**
 * The app's analytics events. Each builder gathers the values it is given (positional ones as p1, p2, ...,
 * named ones under their names) into an [Event]; each sender hands an event on under its name.
 */
object EventTracker3 {

    @JvmStatic
    val instance: EventTracker3
        get() = this

    @JvmStatic
    val DEFAULT: EventTracker3
        get() = this

    /** One event's values, in the order given; null values are left out. */
    open class Event(values: Map<String, Any?>) {
        /**
         * filterValues keeps the order of the map it is given, and builders pass linkedMapOf, so
         * the JSON lists keys in the builder's argument order.
         */
        val values: Map<String, Any?> = values.filterValues { it != null }

        fun toJson(): JSONObject {
            val json = JSONObject()
            for ((key, value) in values) {
                // A nested Event becomes a nested JSON object, and every other value is stored as
                // it is. Example: an Event with "a" to 1 and "b" to an Event holding "c" to "x"
                // gives {"a":1,"b":{"c":"x"}}.
                json.put(key, if (value is Event) value.toJson() else value)
            }
            return json
        }

        /**
         * The compact JSON text, which is also what send writes to the log for an Event.
         */
        override fun toString(): String = toJson().toString()
    }

    /**
     * A fixed five-key event. Example: Param(pageId = 3, tag = "x") holds only pageId and tag,
     * because the null keys are filtered out.
     */
    class Param(
        funcNumber: Any? = null, pageId: Any? = null, clickAreaName: Any? = null, from: Any? = null,
        tag: Any? = null
    ) : Event(
        linkedMapOf(
            "funcNumber" to funcNumber, "pageId" to pageId, "clickAreaName" to clickAreaName, "from" to from,
            "tag" to tag
        )
    )

    /**
     * Four positional slots plus action; BehaviorSection(p1 = "a", action = "tap") becomes
     * {"p1":"a","action":"tap"}.
     */
    class BehaviorSection(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, action: Any? = null
    ) : Event(
        linkedMapOf(
            "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "action" to action
        )
    )

    private const val TAG = "EventTracker3"

    /**
     * Shared by every builder below; linkedMapOf keeps the pairs in the order they are written.
     */
    private fun event(vararg values: Pair<String, Any?>): Event = Event(linkedMapOf(*values))

    /** Hands one event on; events without a name are dropped. */
    private fun send(name: Any?, data: Any?) {
        val eventName = name?.toString() ?: return
        // Example: data "x" (a String) becomes {"value":"x"}; a Map goes through JSONObject(Map),
        // and a ready JSONObject is used without copying.
        val json = when (data) {
            is Event -> data.toJson()
            is JSONObject -> data
            is Map<*, *> -> JSONObject(data)
            // An event with no data is still logged, with an empty JSON object.
            null -> JSONObject()
            else -> JSONObject().put("value", data)
        }
        // This debug log line is the only output: the name, a space, then the JSON text.
        Log.d(TAG, "$eventName $json")
    }

    /**
     * Every argument is optional and untyped, so any value may be passed under whichever of these
     * names the caller uses.
     */
    fun track(
        event_name: Any? = null, params: Any? = null, event: Any? = null, eventId: Any? = null, eventName: Any? = null,
        eventProperty: Any? = null, page: Any? = null, trackEntity: Any? = null, eventPara: Any? = null, name: Any? = null,
        properties: Any? = null
    ) {
        // The name is the first non-null of event_name, event, eventId, eventName, page and name;
        // the data is the first non-null of params, eventProperty, trackEntity, eventPara and
        // properties. Example: track(eventId = "open", page = "home") sends under "open", and page
        // is ignored.
        send(
            event_name ?: event ?: eventId ?: eventName ?: page ?: name,
            params ?: eventProperty ?: trackEntity ?: eventPara ?: properties
        )
    }

    /**
     * logEvent and the one-line methods after it differ only in name. Each passes its two
     * arguments straight to send, so a null name drops the event in every one of them.
     */
    fun logEvent(eventName: Any? = null, event: Any? = null) = send(eventName, event)

    fun decodeAndSend(eventName: Any?, event: Any?) = send(eventName, event)

    fun log(eventName: Any?, event: Any?) = send(eventName, event)

    fun onEvent(eventName: Any?, event: Any?) = send(eventName, event)

    fun report(eventName: Any?, event: Any?) = send(eventName, event)

    fun trackEvent(eventName: Any?, event: Any?) = send(eventName, event)

    fun track3(eventName: Any?, event: Any?) = send(eventName, event)

    /**
     * Page-level keys from pageId to residenceTime. Example: build(pageId = "p", residenceTime =
     * 1200) gives {"pageId":"p","residenceTime":1200}.
     */
    fun build(
        pageId: Any? = null, moduleId: Any? = null, posId: Any? = null, cardId: Any? = null, itemId: Any? = null,
        sourceApp: Any? = null, impVersion: Any? = null, residenceTime: Any? = null
    ): Event = event(
        "pageId" to pageId, "moduleId" to moduleId, "posId" to posId, "cardId" to cardId, "itemId" to itemId,
        "sourceApp" to sourceApp, "impVersion" to impVersion, "residenceTime" to residenceTime
    )

    /**
     * p1 to p6 plus state, contentType, contentId and payType. Unset slots are simply absent, so
     * buildBeanEventV2(p1 = 1, p3 = 3) has no p2 key.
     */
    fun buildBeanEventV2(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        state: Any? = null, contentType: Any? = null, contentId: Any? = null, payType: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "state" to state,
        "contentType" to contentType, "contentId" to contentId, "payType" to payType
    )

    /**
     * The widest builder: every parameter becomes the key of the same name in the order listed,
     * snake_case names such as widget_tcxg included. Example: buildEvent(p1 = "home", widgetCode =
     * "44", vip = true) gives {"p1":"home","widgetCode":"44","vip":true}. A Kotlin call with only
     * positional arguments fills p1, p2 and onward in order.
     */
    fun buildEvent(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        clickType: Any? = null, resName: Any? = null, resId: Any? = null, apMode: Any? = null, fromPage: Any? = null,
        action: Any? = null, categoryName: Any? = null, itemId: Any? = null, sex: Any? = null, belong: Any? = null,
        pName: Any? = null, eventCode: Any? = null, firstPage: Any? = null, secondPage: Any? = null,
        targetId: Any? = null, source: Any? = null, targetName: Any? = null, eventName: Any? = null,
        clickBackName: Any? = null, noSkipReason: Any? = null, objectState: Any? = null, sourceName: Any? = null,
        orderId: Any? = null, extChannel: Any? = null, title: Any? = null, page: Any? = null, status: Any? = null,
        contentId: Any? = null, materialId: Any? = null, pageMark: Any? = null, publicMark: Any? = null,
        extendMark: Any? = null, actionType: Any? = null, subPage: Any? = null, event: Any? = null,
        pageName: Any? = null, extInfo: Any? = null, unlockWay: Any? = null, currWidgetCode: Any? = null,
        widgetCode: Any? = null, tabCode: Any? = null, operateCode: Any? = null, operateName: Any? = null,
        sourceType: Any? = null, widgetCodes: Any? = null, widgetName: Any? = null, widgetId: Any? = null,
        type: Any? = null, subSource: Any? = null, name: Any? = null, way: Any? = null, widgetType: Any? = null,
        widget_tcxg: Any? = null, widget_yx: Any? = null, widget_zdd: Any? = null, widget_code: Any? = null,
        widget_created_code: Any? = null, module: Any? = null, controlId: Any? = null, controlName: Any? = null,
        eventData: Any? = null, size: Any? = null, category: Any? = null, code: Any? = null, value: Any? = null,
        sourcePage: Any? = null, n: Any? = null, wt: Any? = null, e: Any? = null, pn: Any? = null, wn: Any? = null,
        vip: Any? = null, from: Any? = null, widgetInfo: Any? = null, widgetUnlockCode: Any? = null,
        unlockID: Any? = null, actionName: Any? = null, goodsName: Any? = null, execId: Any? = null,
        payType: Any? = null, payScene: Any? = null, value2: Any? = null, label: Any? = null, resType: Any? = null,
        state: Any? = null, desc: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "clickType" to clickType,
        "resName" to resName, "resId" to resId, "apMode" to apMode, "fromPage" to fromPage, "action" to action,
        "categoryName" to categoryName, "itemId" to itemId, "sex" to sex, "belong" to belong, "pName" to pName,
        "eventCode" to eventCode, "firstPage" to firstPage, "secondPage" to secondPage, "targetId" to targetId,
        "source" to source, "targetName" to targetName, "eventName" to eventName, "clickBackName" to clickBackName,
        "noSkipReason" to noSkipReason, "objectState" to objectState, "sourceName" to sourceName,
        "orderId" to orderId, "extChannel" to extChannel, "title" to title, "page" to page, "status" to status,
        "contentId" to contentId, "materialId" to materialId, "pageMark" to pageMark, "publicMark" to publicMark,
        "extendMark" to extendMark, "actionType" to actionType, "subPage" to subPage, "event" to event,
        "pageName" to pageName, "extInfo" to extInfo, "unlockWay" to unlockWay, "currWidgetCode" to currWidgetCode,
        "widgetCode" to widgetCode, "tabCode" to tabCode, "operateCode" to operateCode, "operateName" to operateName,
        "sourceType" to sourceType, "widgetCodes" to widgetCodes, "widgetName" to widgetName, "widgetId" to widgetId,
        "type" to type, "subSource" to subSource, "name" to name, "way" to way, "widgetType" to widgetType,
        "widget_tcxg" to widget_tcxg, "widget_yx" to widget_yx, "widget_zdd" to widget_zdd,
        "widget_code" to widget_code, "widget_created_code" to widget_created_code, "module" to module,
        "controlId" to controlId, "controlName" to controlName, "eventData" to eventData, "size" to size,
        "category" to category, "code" to code, "value" to value, "sourcePage" to sourcePage, "n" to n, "wt" to wt,
        "e" to e, "pn" to pn, "wn" to wn, "vip" to vip, "from" to from, "widgetInfo" to widgetInfo,
        "widgetUnlockCode" to widgetUnlockCode, "unlockID" to unlockID, "actionName" to actionName,
        "goodsName" to goodsName, "execId" to execId, "payType" to payType, "payScene" to payScene,
        "value2" to value2, "label" to label, "resType" to resType, "state" to state, "desc" to desc
    )

    /**
     * Six keys: p1 to p4, then source and itemName. Example: buildEventData(source = "list",
     * itemName = "cat") gives {"source":"list","itemName":"cat"}.
     */
    fun buildEventData(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, source: Any? = null,
        itemName: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "source" to source, "itemName" to itemName
    )

    /**
     * Adds widget and icon layout keys, such as iconColumnNum, to six positional slots. Values
     * keep their types, so iconColumnNum = 4 is logged as the number 4, not the text "4".
     */
    fun buildEventParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        source: Any? = null, eventType: Any? = null, eventName: Any? = null, pageSource: Any? = null,
        eventCode: Any? = null, iconCorner: Any? = null, iconColumnNum: Any? = null, widgetType: Any? = null,
        tabname: Any? = null, unionType: Any? = null, unionTargetId: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "source" to source,
        "eventType" to eventType, "eventName" to eventName, "pageSource" to pageSource, "eventCode" to eventCode,
        "iconCorner" to iconCorner, "iconColumnNum" to iconColumnNum, "widgetType" to widgetType,
        "tabname" to tabname, "unionType" to unionType, "unionTargetId" to unionTargetId
    )

    /**
     * Keys are written exactly as the parameter names, so camelCase and snake_case forms of one
     * idea, such as pageName and page_name or contentId and content_id, end up as two different
     * JSON keys.
     */
    fun buildParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        p7: Any? = null, p8: Any? = null, contentId: Any? = null, contentType: Any? = null,
        activityState: Any? = null, action: Any? = null, scene: Any? = null, objectState: Any? = null,
        topTag: Any? = null, orderId: Any? = null, from: Any? = null, vipPosition: Any? = null, status: Any? = null,
        pageName: Any? = null, eventName: Any? = null, businessName: Any? = null, keyItem: Any? = null,
        type: Any? = null, pageTag: Any? = null, userSex: Any? = null, playPlatform: Any? = null,
        actionName: Any? = null, execId: Any? = null, source: Any? = null, pageType: Any? = null,
        elementId: Any? = null, column: Any? = null, pageTitle: Any? = null, styleId: Any? = null,
        elementContent: Any? = null, event: Any? = null, actionType: Any? = null, title: Any? = null,
        value: Any? = null, fromPage: Any? = null, payCode: Any? = null, page: Any? = null, element: Any? = null,
        btn_text: Any? = null, coin_task_id: Any? = null, state: Any? = null, articleId: Any? = null,
        unlock_progress: Any? = null, pop_type: Any? = null, templateId: Any? = null, actionResult: Any? = null,
        pageInfo: Any? = null, key: Any? = null, moduleId: Any? = null, elementName: Any? = null,
        theme_id: Any? = null, module: Any? = null, objectId: Any? = null, vipState: Any? = null,
        target: Any? = null, adState: Any? = null, entry: Any? = null, moduleName: Any? = null,
        actionValue: Any? = null, button_content: Any? = null, page_name: Any? = null, content_id: Any? = null,
        button_location: Any? = null, wallpaperType: Any? = null, wallpaperSlideDirection: Any? = null,
        wallpaperNoType: Any? = null, theme: Any? = null, contentName: Any? = null, extra: Any? = null,
        eventPage: Any? = null, eventAction: Any? = null, content: Any? = null, unlockStep: Any? = null,
        widgetCode: Any? = null, progress: Any? = null, sType: Any? = null, widgetId: Any? = null,
        unlockPointId: Any? = null, targetId: Any? = null, style: Any? = null, unlockWay: Any? = null,
        actType: Any? = null, widgetType: Any? = null, actionNameId: Any? = null, widgetSource: Any? = null,
        eventType: Any? = null, widgetSize: Any? = null, cardId: Any? = null, wallpaperId: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "p7" to p7, "p8" to p8,
        "contentId" to contentId, "contentType" to contentType, "activityState" to activityState, "action" to action,
        "scene" to scene, "objectState" to objectState, "topTag" to topTag, "orderId" to orderId, "from" to from,
        "vipPosition" to vipPosition, "status" to status, "pageName" to pageName, "eventName" to eventName,
        "businessName" to businessName, "keyItem" to keyItem, "type" to type, "pageTag" to pageTag,
        "userSex" to userSex, "playPlatform" to playPlatform, "actionName" to actionName, "execId" to execId,
        "source" to source, "pageType" to pageType, "elementId" to elementId, "column" to column,
        "pageTitle" to pageTitle, "styleId" to styleId, "elementContent" to elementContent, "event" to event,
        "actionType" to actionType, "title" to title, "value" to value, "fromPage" to fromPage, "payCode" to payCode,
        "page" to page, "element" to element, "btn_text" to btn_text, "coin_task_id" to coin_task_id,
        "state" to state, "articleId" to articleId, "unlock_progress" to unlock_progress, "pop_type" to pop_type,
        "templateId" to templateId, "actionResult" to actionResult, "pageInfo" to pageInfo, "key" to key,
        "moduleId" to moduleId, "elementName" to elementName, "theme_id" to theme_id, "module" to module,
        "objectId" to objectId, "vipState" to vipState, "target" to target, "adState" to adState, "entry" to entry,
        "moduleName" to moduleName, "actionValue" to actionValue, "button_content" to button_content,
        "page_name" to page_name, "content_id" to content_id, "button_location" to button_location,
        "wallpaperType" to wallpaperType, "wallpaperSlideDirection" to wallpaperSlideDirection,
        "wallpaperNoType" to wallpaperNoType, "theme" to theme, "contentName" to contentName, "extra" to extra,
        "eventPage" to eventPage, "eventAction" to eventAction, "content" to content, "unlockStep" to unlockStep,
        "widgetCode" to widgetCode, "progress" to progress, "sType" to sType, "widgetId" to widgetId,
        "unlockPointId" to unlockPointId, "targetId" to targetId, "style" to style, "unlockWay" to unlockWay,
        "actType" to actType, "widgetType" to widgetType, "actionNameId" to actionNameId,
        "widgetSource" to widgetSource, "eventType" to eventType, "widgetSize" to widgetSize, "cardId" to cardId,
        "wallpaperId" to wallpaperId
    )

    /**
     * Four keys only. Example: buildProperties(action = "share", value = 2) logs
     * {"action":"share","value":2}.
     */
    fun buildProperties(
        p1: Any? = null, p2: Any? = null, action: Any? = null, value: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "action" to action, "value" to value
    )

    /**
     * Has no positional slots; the four values are logged under their own names in the order page,
     * module, state, action.
     */
    fun buildTrackParams(
        page: Any? = null, module: Any? = null, state: Any? = null, action: Any? = null
    ): Event = event(
        "page" to page, "module" to module, "state" to state, "action" to action
    )

    /**
     * Five positional slots only; builder3("a", "b") fills p1 and p2 and leaves the rest out.
     */
    fun builder3(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5
    )

    /**
     * Builds a fresh Event like the other builders; nothing is copied from an existing event.
     * Output follows the parameter list, so key6 is written before key5 and key8 before key9.
     */
    fun copy(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        p7: Any? = null, p8: Any? = null, p9: Any? = null, actionType: Any? = null, vip_origin: Any? = null,
        exec_id: Any? = null, bean_type: Any? = null, ck_module: Any? = null, key1: Any? = null, key2: Any? = null,
        key3: Any? = null, key4: Any? = null, key6: Any? = null, key5: Any? = null, key8: Any? = null,
        key9: Any? = null, contentId: Any? = null, fromPage: Any? = null, duration: Any? = null,
        contentType: Any? = null, action: Any? = null, status: Any? = null, wallpaperId: Any? = null,
        sceneId: Any? = null, label: Any? = null, block: Any? = null, id: Any? = null, sex: Any? = null,
        pageId: Any? = null, extra: Any? = null, contentTag: Any? = null, contentConfigId: Any? = null,
        itemId: Any? = null, v1: Any? = null, category: Any? = null, detail: Any? = null, objectType: Any? = null,
        objectName: Any? = null, eClassifyTaber: Any? = null, eClassify: Any? = null, eClassifyTab: Any? = null,
        eType: Any? = null, ePage: Any? = null, eEnent: Any? = null, extraJson: Any? = null, pageSource: Any? = null,
        type1: Any? = null, type2: Any? = null, type3: Any? = null, type4: Any? = null, type5: Any? = null,
        type11: Any? = null, type6: Any? = null, _fr: Any? = null, _zzpt: Any? = null, _zzid: Any? = null,
        zztc: Any? = null, zzyd: Any? = null, zztx: Any? = null, zzwid: Any? = null, msg: Any? = null,
        zzbm: Any? = null, name_1: Any? = null, name_2: Any? = null, name_3: Any? = null, name_4: Any? = null,
        url: Any? = null, name: Any? = null, preAddCode: Any? = null, tab: Any? = null, widgetCode: Any? = null,
        eventValue: Any? = null, pageName: Any? = null, botContentId: Any? = null, actionObjType: Any? = null,
        des: Any? = null, clickName: Any? = null, remark: Any? = null, api: Any? = null, ble: Any? = null,
        can: Any? = null, ckm: Any? = null, cci: Any? = null, wli: Any? = null, ecd: Any? = null, info: Any? = null,
        params2: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "p7" to p7, "p8" to p8, "p9" to p9,
        "actionType" to actionType, "vip_origin" to vip_origin, "exec_id" to exec_id, "bean_type" to bean_type,
        "ck_module" to ck_module, "key1" to key1, "key2" to key2, "key3" to key3, "key4" to key4, "key6" to key6,
        "key5" to key5, "key8" to key8, "key9" to key9, "contentId" to contentId, "fromPage" to fromPage,
        "duration" to duration, "contentType" to contentType, "action" to action, "status" to status,
        "wallpaperId" to wallpaperId, "sceneId" to sceneId, "label" to label, "block" to block, "id" to id,
        "sex" to sex, "pageId" to pageId, "extra" to extra, "contentTag" to contentTag,
        "contentConfigId" to contentConfigId, "itemId" to itemId, "v1" to v1, "category" to category,
        "detail" to detail, "objectType" to objectType, "objectName" to objectName,
        "eClassifyTaber" to eClassifyTaber, "eClassify" to eClassify, "eClassifyTab" to eClassifyTab,
        "eType" to eType, "ePage" to ePage, "eEnent" to eEnent, "extraJson" to extraJson, "pageSource" to pageSource,
        "type1" to type1, "type2" to type2, "type3" to type3, "type4" to type4, "type5" to type5, "type11" to type11,
        "type6" to type6, "_fr" to _fr, "_zzpt" to _zzpt, "_zzid" to _zzid, "zztc" to zztc, "zzyd" to zzyd,
        "zztx" to zztx, "zzwid" to zzwid, "msg" to msg, "zzbm" to zzbm, "name_1" to name_1, "name_2" to name_2,
        "name_3" to name_3, "name_4" to name_4, "url" to url, "name" to name, "preAddCode" to preAddCode,
        "tab" to tab, "widgetCode" to widgetCode, "eventValue" to eventValue, "pageName" to pageName,
        "botContentId" to botContentId, "actionObjType" to actionObjType, "des" to des, "clickName" to clickName,
        "remark" to remark, "api" to api, "ble" to ble, "can" to can, "ckm" to ckm, "cci" to cci, "wli" to wli,
        "ecd" to ecd, "info" to info, "params2" to params2
    )

    /**
     * copyEvent(p1 = "x", description = null) logs only p1, because a null description is filtered
     * out.
     */
    fun copyEvent(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, description: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "description" to description
    )

    /**
     * couponClick(couponPosition = 2) gives {"couponPosition":2}. It only builds the event and
     * does not send it.
     */
    fun couponClick(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null,
        couponPosition: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "couponPosition" to couponPosition
    )

    /**
     * Four positional slots plus element. Like every builder, its result still has to be passed to
     * a sender method such as trackEvent to be logged.
     */
    fun createClickParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, element: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "element" to element
    )

    /**
     * Mixes widget photo counts (photo_nums, use_photo_nums, pic_num, upload_pic_num) with page
     * keys. Example: createEvent(widget_id = 7, pic_num = 3) gives {"widget_id":7,"pic_num":3}.
     */
    fun createEvent(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        pageTitle: Any? = null, itemCode: Any? = null, actionType: Any? = null, adSize: Any? = null,
        action: Any? = null, params1: Any? = null, pageInfo: Any? = null, rtyice_id: Any? = null,
        objectId: Any? = null, widget_submodel: Any? = null, widget_id: Any? = null, widget_name: Any? = null,
        itemId: Any? = null, itemTitle: Any? = null, photo_nums: Any? = null, use_photo_nums: Any? = null,
        widget_from: Any? = null, pic_num: Any? = null, upload_pic_num: Any? = null, bg_name: Any? = null,
        show_time: Any? = null, widget_desc: Any? = null, widget_type: Any? = null, module: Any? = null,
        page: Any? = null, position: Any? = null, content: Any? = null, widgetName: Any? = null, pic: Any? = null,
        state: Any? = null, widgetIndex: Any? = null, widgetCode: Any? = null, actionName: Any? = null,
        source: Any? = null, mediaID: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "pageTitle" to pageTitle,
        "itemCode" to itemCode, "actionType" to actionType, "adSize" to adSize, "action" to action,
        "params1" to params1, "pageInfo" to pageInfo, "rtyice_id" to rtyice_id, "objectId" to objectId,
        "widget_submodel" to widget_submodel, "widget_id" to widget_id, "widget_name" to widget_name,
        "itemId" to itemId, "itemTitle" to itemTitle, "photo_nums" to photo_nums, "use_photo_nums" to use_photo_nums,
        "widget_from" to widget_from, "pic_num" to pic_num, "upload_pic_num" to upload_pic_num, "bg_name" to bg_name,
        "show_time" to show_time, "widget_desc" to widget_desc, "widget_type" to widget_type, "module" to module,
        "page" to page, "position" to position, "content" to content, "widgetName" to widgetName, "pic" to pic,
        "state" to state, "widgetIndex" to widgetIndex, "widgetCode" to widgetCode, "actionName" to actionName,
        "source" to source, "mediaID" to mediaID
    )

    /**
     * Five positional slots, then action; createEventParams(p5 = "e", action = "a") gives
     * {"p5":"e","action":"a"}.
     */
    fun createEventParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, action: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "action" to action
    )

    /**
     * Puts payment keys (goodsName, payMode, payScene) after four positional slots. This builder
     * uses payMode where buildEvent uses payType, so the same value logs under a different key
     * depending on the builder.
     */
    fun createParameters(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, actionName: Any? = null,
        goodsName: Any? = null, execId: Any? = null, payMode: Any? = null, payScene: Any? = null,
        fromPage: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "actionName" to actionName, "goodsName" to goodsName,
        "execId" to execId, "payMode" to payMode, "payScene" to payScene, "fromPage" to fromPage
    )

    /**
     * Six positional slots plus content and action keys. Example: createParams(contentId = 9,
     * action = "set") gives {"contentId":9,"action":"set"}.
     */
    fun createParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        contentId: Any? = null, source: Any? = null, action: Any? = null, state: Any? = null,
        actionType: Any? = null, actionName: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "contentId" to contentId,
        "source" to source, "action" to action, "state" to state, "actionType" to actionType,
        "actionName" to actionName
    )

    /**
     * Has no positional slots. photoList and selectedPhotoList may hold any value, and an Event
     * among them becomes a nested JSON object through toJson.
     */
    fun createTrackEntity(
        eventAddress: Any? = null, eventActionType: Any? = null, photoList: Any? = null,
        selectedPhotoList: Any? = null, styleContent: Any? = null, pollingFrequency: Any? = null,
        activityCode: Any? = null, widgetCode: Any? = null
    ): Event = event(
        "eventAddress" to eventAddress, "eventActionType" to eventActionType, "photoList" to photoList,
        "selectedPhotoList" to selectedPhotoList, "styleContent" to styleContent,
        "pollingFrequency" to pollingFrequency, "activityCode" to activityCode, "widgetCode" to widgetCode
    )

    /**
     * Five positional slots, then action and event. The event key here is only a value and is
     * separate from the name passed to a sender.
     */
    fun initParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, action: Any? = null,
        event: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "action" to action, "event" to event
    )

    /**
     * p1 to p4, then action, info, id and status; newEvent(id = 5, status = "ok") gives
     * {"id":5,"status":"ok"}.
     */
    fun newEvent(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, action: Any? = null, info: Any? = null,
        id: Any? = null, status: Any? = null
    ): Event = event(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "action" to action, "info" to info, "id" to id,
        "status" to status
    )

    /**
     * Report keys with no positional slots. reportValue and reportValueChinese are two separate
     * keys, and both are kept when both are given.
     */
    fun reportParams(
        reportValue: Any? = null, reportValueChinese: Any? = null, reportType: Any? = null, reportModel: Any? = null,
        reportAction: Any? = null, reportTypeData: Any? = null, classify: Any? = null, fromPage: Any? = null
    ): Event = event(
        "reportValue" to reportValue, "reportValueChinese" to reportValueChinese, "reportType" to reportType,
        "reportModel" to reportModel, "reportAction" to reportAction, "reportTypeData" to reportTypeData,
        "classify" to classify, "fromPage" to fromPage
    )

}
