/*
 * Opens a QQ, Kuaishou or Douyin link for a LinkType in the matching external app. handleLinkClick
 * uses the cached linkInfo when it is present. Otherwise it shows a loading view, sends a
 * heartbeat request, parses a MediaLinkInfo from one field of the reply, caches it and then opens
 * the link. Each opener first checks that its target app is installed and shows a toast instead if
 * it is not. It then builds a URI from a fixed prefix plus the key or user id.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.bean.MediaLinkInfo

import org.json.JSONObject

object MediaLinkOpener {

  /**
   * Filled by the first successful heartbeat reply, so later clicks skip the network call.
   */
  var linkInfo: MediaLinkInfo? = null

  private fun openUri(context: Context, uri: String) {
    try {
      val intent = Intent()
      intent.data = Uri.parse(uri)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      // Runs before startActivity, so the ad is marked pending even when starting the activity
      // fails.
      AdLifecycleTracker.instance.markAdPending()
      context.startActivity(intent)
    } catch (e: Exception) {
      // A missing handler or a bad URI is only logged, and the caller gets no signal.
      Tag.log(StringDecoder.decode(""))
    }
  }

  private fun openQqLink(context: Context, key: String) {
    try {
      if (!AppUtils.isAppInstalled(StringDecoder.decode(""))) {
        ToastUtils.showShort(StringDecoder.decode(""))
        return
      }
      openUri(context, StringDecoder.decode("") + key)
    } catch (e: Exception) {
    }
  }

  private fun openKuaiShouLink(context: Context, userId: String) {
    try {
      if (!AppUtils.isAppInstalled(StringDecoder.decode(""))) {
        ToastUtils.showShort(StringDecoder.decode(""))
        return
      }
      openUri(context, StringDecoder.decode("") + userId)
    } catch (e: Exception) {
    }
  }

  private fun openDouYinLink(context: Context, userId: String) {
    try {
      if (!AppUtils.isAppInstalled(StringDecoder.decode(""))) {
        ToastUtils.showShort(StringDecoder.decode(""))
        return
      }
      openUri(context, StringDecoder.decode("") + userId)
    } catch (e: Exception) {
    }
  }

  /**
   * QQ_GROUP and QQ_CUSTOMER_SERVICES both use openQqLink, each with its own key. A null field for
   * the chosen type, or any other type, does nothing.
   */
  private fun openLink(context: Context, type: LinkType, info: MediaLinkInfo) {
    when (type) {
      LinkType.QQ_GROUP -> {
        info.qqGroupKey?.let {
          openQqLink(context, it)
        }
      }

      LinkType.KUAI_SHOU -> {
        info.kuaiShouUserId?.let {
          openKuaiShouLink(context, it)
        }
      }

      LinkType.DOU_YIN -> {
        info.douYinUserId?.let {
          openDouYinLink(context, it)
        }
      }

      LinkType.QQ_CUSTOMER_SERVICES -> {
        info.customerKey?.let {
          openQqLink(context, it)
        }
      }

      else -> {}
    }
  }

  fun handleLinkClick(activity: Activity, type: LinkType) {
    // Local copy so the null check can smart-cast the mutable property.
    val linkInfo = linkInfo
    if (linkInfo != null) {
      openLink(activity, type, linkInfo)
    } else {
      AppUserState.showLoading(StringDecoder.decode(""), activity = activity)
      MessageSender().sendHeartbeat(object : ApiMessages.MessageListener {
        override fun onSuccess(json: JSONObject?) {
          // The progress view is removed first on both success and failure.
          AppUserState.removeProgressView(activity)
          val data = json?.let { GsonUtils.fromJson(it.optString(StringDecoder.decode("")), MediaLinkInfo::class.java) }
          // If the reply or the parsed data is null, the loading view closes and nothing opens,
          // with no toast.
          if (data != null) {
            this@MediaLinkOpener.linkInfo = data
            openLink(activity, type, data)
          }
        }

        override fun onFailure(json: JSONObject?) {
          AppUserState.removeProgressView(activity)
          ToastUtils.showShort(StringDecoder.decode(""))
        }
      })
    }
  }
}
