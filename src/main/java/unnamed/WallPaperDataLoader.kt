/*
 * Fetches wallpaper, tag-group and gravity lists for a view held in the view property, which is
 * set in the constructor and may be reassigned. Each request method puts its category, limit and
 * page arguments into a JSONObject and sends it through a fresh HomeApi call with a
 * Messages.MessageListener. On success, the listener parses one string field of the response with
 * Gson into a list of beans and passes it to the view, cast to a more specific view type. On
 * error, it calls showError. Results arrive only through these callbacks, so each method returns
 * before anything is shown.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject

class WallPaperDataLoader {
    var view: BaseView

    constructor(view: BaseView){
        this.view = view;
    }
//获取所有壁纸
    fun requestWallPapersByType(catory:Int,type:String,limit:Int=10, page:Int=0) {
        // apiType keeps this starting value unless type matches a branch below, and it is then
        // passed to commandInbox with the request body.
        var apiType: String = StringDecoder.decode("");
        // when compares type by equals against each decoded string in order, so the first match
        // wins and an unmatched type leaves apiType unchanged.
        when(type){
            StringDecoder.decode("") -> {
                apiType = StringDecoder.decode("");
            }
            StringDecoder.decode("") -> {
                apiType = StringDecoder.decode("");
            }
            StringDecoder.decode("") -> {
                apiType = StringDecoder.decode("");
            }
            StringDecoder.decode("") -> {
                apiType = StringDecoder.decode("");
            }
        }
        val jsonObj: JSONObject = JSONObject();
        jsonObj.put(StringDecoder.decode(""),catory);
        jsonObj.put(StringDecoder.decode(""),limit);
        jsonObj.put(StringDecoder.decode(""),page);
        // The listener reads the view property when the callback runs, so a view assigned after
        // the request was sent receives the result.
        HomeApi().commandInbox(jsonObj,apiType,object : Messages.MessageListener{
            override fun onError(response: JSONObject?) {
                view.showError();
            }

            override fun onSuccess(response: JSONObject?) {
                var list:ArrayList<WallPaperBean>?= GsonUtils.fromJson(response?.optString(StringDecoder.decode("")),GsonUtils.getListType(WallPaperBean::class.java));
                // Only a WallPaperView2 receives the list; for any other view, the parsed result
                // is dropped and no error is reported.
                if (view is WallPaperView2){
                    (view as WallPaperView2).setWallPapers(list!!);
                }
            }

        });
    }
    //获取所有壁纸
    fun requestWallPapers(categoryId:Int,limit:Int, page:Int=0) {
        val jsonObj: JSONObject = JSONObject();
        jsonObj.put(StringDecoder.decode(""),categoryId);
        jsonObj.put(StringDecoder.decode(""),limit);
        jsonObj.put(StringDecoder.decode(""),page);
        HomeApi().giftCommand(jsonObj,object : Messages.MessageListener{
            override fun onError(response: JSONObject?) {
                view.showError();
            }

            override fun onSuccess(response: JSONObject?) {
                // The cast requires view to be a HomeWallPaperView; any other view type makes this
                // throw ClassCastException inside the callback.
                var list:ArrayList<WallPaperBean> ?= GsonUtils.fromJson(response?.optString(StringDecoder.decode("")),GsonUtils.getListType(WallPaperBean::class.java));
                (view as HomeWallPaperView).showWallPapers(list!!);
            }

        });
    }

    //获取标签列表
    fun requestTagGroups(catory:Int,limit:Int, page:Int=0) {
        val jsonObj: JSONObject = JSONObject();
        jsonObj.put(StringDecoder.decode(""),catory);
        jsonObj.put(StringDecoder.decode(""),limit);
        jsonObj.put(StringDecoder.decode(""),page);
        HomeApi().sendSeekCommand(jsonObj,object : Messages.MessageListener{
            override fun onError(response: JSONObject?) {
                view.showError();
            }

            override fun onSuccess(response: JSONObject?) {
                var list:ArrayList<TagGroupBean> ?= GsonUtils.fromJson(response?.optString(StringDecoder.decode("")),GsonUtils.getListType(
                    TagGroupBean::class.java));
                // The list is passed without !!, so a null parse result reaches setTagGroups, and
                // views other than TagGroupView ignore the result.
                if (view is TagGroupView){
                    (view as TagGroupView).setTagGroups(list);
                }
            }

        });
    }

    //获取重力列表
    fun requestGravity(catory:Int,limit:Int, page:Int=0) {
        val jsonObj: JSONObject = JSONObject();
        jsonObj.put(StringDecoder.decode(""),catory);
        jsonObj.put(StringDecoder.decode(""),limit);
        jsonObj.put(StringDecoder.decode(""),page);
        HomeApi().dispatchPayloadA(jsonObj,object : Messages.MessageListener{
            override fun onError(response: JSONObject?) {
                view.showError();
            }

            override fun onSuccess(response: JSONObject?) {
                // The gravity response is parsed into GravityBean items, and view must be a
                // GravityView for the cast that follows.
                val list:ArrayList<GravityBean> ?= GsonUtils.fromJson(response?.optString(StringDecoder.decode("")),
                    GsonUtils.getListType(GravityBean::class.java));
                (view as GravityView).setGravities(list!!);
            }

        });
    }
}
