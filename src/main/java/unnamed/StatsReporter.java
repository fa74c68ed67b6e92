package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点上报数据类
 *
 */
public class StatsReporter {

  private static volatile StatsReporter instance;
  private Context appContext;
  private EventStore eventStore;

  private StatsReporter(Context context) {
    appContext = context.getApplicationContext();
    eventStore = new EventStore(context.getApplicationContext());
  }

  /**
   * @param adId 广告id
   * @param event 事件类型
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param adQuestModel 广告请求参数BO
   * @param paramMap 扩展参数
   * @description 扩展上报的接口
   */
  private void reportInternal(String adId, String event, String moduleName, int confId, int type,
    AdRequest adQuestModel, Map<String, Object> paramMap) {
    long startTime = System.currentTimeMillis();
    buildAndReport(adId, event, moduleName, confId, type, adQuestModel, paramMap, null);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param adId 广告id
   * @param event 事件类型
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param adQuestModel 广告请求参数BO
   * @param paramMap 扩展参数
   * @param extMap 监测相关参数
   * @description 构建并且上传
   */
  private void buildAndReport(String adId, String event, String moduleName, int confId, int type,
    AdRequest adQuestModel, Map<String, Object> paramMap, Map<String, Object> extMap) {
    long startTime = System.currentTimeMillis();
    JSONObject jsonObject = new JSONObject();

    int importAdId = -1;
    try {
      importAdId = Integer.parseInt(adId);
    } catch (Exception e) {
    }

    try {
      jsonObject.put(StringDecoder.decode(""), importAdId);
      jsonObject.put(StringDecoder.decode(""), event);
      jsonObject.put(StringDecoder.decode(""), type);
      jsonObject.put(StringDecoder.decode(""), moduleName);
      jsonObject.put(StringDecoder.decode(""), confId > 0 ? String.valueOf(confId) : "");
      jsonObject.put(StringDecoder.decode(""),
          StringDecoder.decode(TextUtils.equals(event, StringDecoder.decode(
          "")) ? "" :
          ""));

      if (paramMap != null) {
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
          jsonObject.put(entry.getKey(), entry.getValue());
        }
      }

      if (extMap == null) {
        extMap = new HashMap<>();
      }

      UserService userService = ServiceLocator.getService(UserService.class);
      UserInfo currentUser = userService.getUserInfo();
      String currentCity = currentUser != null ? currentUser.getCurrentCity() : null;

      extMap.put(StringDecoder.decode(""), currentCity);
      JSONObject mmultByMMSHModel = new JSONObject(extMap);
      jsonObject.put(StringDecoder.decode(""),
          mmultByMMSHModel);

      int strScreenWidth = DeviceInfo2.getScreenWidth(appContext);
      if (strScreenWidth > 0) {
        jsonObject.put(StringDecoder.decode(""), strScreenWidth);
      }

      int deviceHeight = DeviceInfo2.getScreenHeight(appContext);
      if (deviceHeight > 0) {
        jsonObject.put(
            StringDecoder.decode(""),
            deviceHeight);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendEvent(jsonObject, type);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  public static StatsReporter getInstance(Context context) {
    long startTime = System.currentTimeMillis();
    if (null == instance) {
      try {
        synchronized (StatsReporter.class) {
          if (null == instance) {
            instance = new StatsReporter(context);
          }
        }
      } catch (Throwable e) {
        // the elapsed time is still checked when creation fails
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1734664106481L) {
          System.out.println(estimatedTime + "");
        }
        throw e;
      }
    }
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
    return instance;
  }

  /**
   * @param jsonObject 参数
   * @param type 广告类型
   * @description 上报对应事件
   */
  private void sendEvent(@NonNull JSONObject jsonObject, int type) {
    long startTime = System.currentTimeMillis();
    String eventName;

    // types without an event name are not reported
    switch (type) {
      case 0:
        eventName = StringDecoder.decode("");
        break;
      case 1:
        eventName = StringDecoder.decode("");
        break;
      case 3:
        eventName = StringDecoder.decode("");
        break;

      case 4:
        eventName = StringDecoder.decode("");
        break;

      case 5:
        eventName = StringDecoder.decode("");
        break;

      case 6:
        eventName =
            StringDecoder.decode("");
        break;
      default:
        eventName = "";
    }

    if (TextUtils.isEmpty(eventName)) {
      long estimatedTime = System.currentTimeMillis() - startTime;
      if (estimatedTime > 1734664106481L) {
        System.out.println(estimatedTime + "");
      }
      return;
    }

    JSONObject ext = jsonObject.optJSONObject(StringDecoder.decode(""));

    if (ext != null) {
      // 先clear ext
      jsonObject.remove(StringDecoder.decode(""));
      try {
        Iterator<String> iterator = ext.keys();
        while (iterator.hasNext()) {
          String extKey = iterator.next();
          jsonObject.put(extKey, ext.opt(extKey));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    EventSender.getSender(appContext).send(eventName, jsonObject);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param adQuestModel 广告请求参数BO
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param paramMap 额外参数
   * @description 上报开始请求
   */
  public void reportStart(AdRequest adQuestModel, String moduleName, String confId, int type,
    Map<String, Object> paramMap) {
    long startTime = System.currentTimeMillis();
    reportInternal(adQuestModel.getPositionId(), moduleName, confId, type,
        0, adQuestModel, paramMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param paramMap 额外参数
   * @description 上报异常
   */
  public void reportError(String moduleName, String confId, int type,
    Map<String, Object> paramMap) {
    long startTime = System.currentTimeMillis();
    reportInternal(moduleName, StringDecoder.decode(""), confId, type, 5,
        null, paramMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param moduleName 模块名称
   * @param type 广告类型
   * @param extMap 监测相关参数
   * @description 上报曝光事件
   */
  public void reportExposure(String moduleName, String dataSource, String pageCode, int type,
    Map<String, Object> extMap) {
    long startTime = System.currentTimeMillis();
    reportInternal(moduleName, dataSource, pageCode, type,
        4, null, extMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param extMap 扩展参数
   * @description 上报点击事件
   */
  public void reportClick(String moduleName, String confId, String positionName, int type,
                          Map<String, Object> extMap) {
    long startTime = System.currentTimeMillis();
    reportInternal(moduleName, confId, positionName, type,
        3, null, extMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param adQuestModel 广告请求参数
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param extMap 扩展参数
   * @param bizMap 埋点参数
   * @description 上报结构事件
   */
  public void reportEnd(AdRequest adQuestModel, String moduleName, String confId, int type,
                        Map<String, Object> extMap, Map<String, Object> bizMap) {
    long startTime = System.currentTimeMillis();
    buildAndReport(adQuestModel.getPositionId(), moduleName, confId, type, 6,
        adQuestModel, extMap, bizMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param adQuestModel 广告请求参数
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param extMap 扩展参数
   * @param bizMap 埋点参数
   * @description 上报播放事件
   */
  public void reportPlayed(AdRequest adQuestModel, String moduleName, String confId, int type,
                           Map<String, Object> extMap, Map<String, Object> bizMap) {
    long startTime = System.currentTimeMillis();
    buildAndReport(adQuestModel.getPositionId(), moduleName, confId, type, 1,
        adQuestModel, extMap, bizMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param extMap 扩展参数
   * @description 上报展示事件
   */
  public void reportShow(String moduleName, String confId, String positionName, int type,
    Map<String, Object> extMap) {
    long startTime = System.currentTimeMillis();
    reportInternal(moduleName, confId, positionName, type, 2,
        null, extMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param adQuestModel 广告参数BO
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param extMap 扩展参数
   * @description 上报开始播放
   */
  public void reportPlay(AdRequest adQuestModel, String moduleName, String confId, int type,
    Map<String, Object> extMap) {
    long startTime = System.currentTimeMillis();
    reportInternal(adQuestModel.getPositionId(), moduleName, confId, type,
        1, adQuestModel, extMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param adQuestModel 广告参数BO
   * @param moduleName 模块名称
   * @param confId 模板id
   * @param type 广告类型
   * @param extMap 扩展参数
   * @param bizMap 埋点参数
   * @description 上报结束播放事件
   */
  public void reportDisplay(AdRequest adQuestModel, String moduleName, String confId, int type,
    Map<String, Object> extMap, Map<String, Object> bizMap) {
    long startTime = System.currentTimeMillis();
    buildAndReport(adQuestModel.getPositionId(), moduleName, confId, type, 0,
        adQuestModel, extMap, bizMap);
    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }

  /**
   * @param type 广告类型
   * @param pageCodeId 广告页面来源
   * @param adId 广告id
   * @param eventCode 事件code值
   * @param ctx 回调参数
   * @description 上传特定广告事件
   */
  public void uploadEvent(int type, String pageCodeId, String adId, String eventCode, String ctx) {
    long startTime = System.currentTimeMillis();
    eventStore.postEvent(type, pageCodeId, adId, eventCode, ctx, object -> {
      long startTime1 = System.currentTimeMillis();
      LogUtil.printInfo(null,
          StringDecoder.decode(""));
      long estimatedTime1 = System.currentTimeMillis() - startTime1;
      if (estimatedTime1 > 1734664106481L) {
        System.out.println(estimatedTime1 + "");
      }
    }, e -> {
      long startTime1 = System.currentTimeMillis();
      LogUtil.printError(null,
          StringDecoder.decode("") + e.getMessage());
      long estimatedTime1 = System.currentTimeMillis() - startTime1;
      if (estimatedTime1 > 1734664106481L) {
        System.out.println(estimatedTime1 + "");
      }
    });

    long estimatedTime = System.currentTimeMillis() - startTime;
    if (estimatedTime > 1734664106481L) {
      System.out.println(estimatedTime + "");
    }
  }
}
