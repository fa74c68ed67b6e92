/*
 * Defines a closed set of edit options that a widget editor can carry, each one a data class
 * holding the values of a single setting. Because EditConfig is sealed, a when over its subclasses
 * can be exhaustive, and the data classes give value equality and copy(). A companion object maps
 * option classes to description strings and exposes that map through one getter.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean

import unnamed.StringDecoder

/**
 * 编辑配置类
 */
sealed class EditConfig{
  @Keep
  data class TextColor(val textColor : ColorBean) : EditConfig()
  /**
   * Equality of two BackgroundColor instances follows the equals of their BackgroundColorChoose,
   * since data class equals compares that property.
   */
  @Keep
  data class BackgroundColor(val backgroundColor : BackgroundColorChoose) : EditConfig()
  /**
   * alpha is a var and can be changed in place, but it also feeds hashCode, so changing it moves
   * an instance that is already a key in a hash map or set.
   */
  @Keep
  data class Alpha( var alpha:Int) : EditConfig()
  /**
   * gender is a raw Int, and no allowed range is enforced in this class.
   */
  @Keep
  data class StudentGender( val gender : Int) : EditConfig()
  /**
   * The flag has no default, so every caller must pass a value explicitly.
   */
  @Keep
  data class TimeFormat( val is24HourFormat : Boolean) : EditConfig()
  /**
   * 单个照片选择
   */
  @Keep
  data class PhotoSelect( val fileUrl : String = "") : EditConfig()

  /**
   * 应用选择
   */
  @Keep
  data class AppSelect(var quickBean: QuickStartAppBean?) : EditConfig()

  /**
   * 图标列数
   */
  @Keep
  data class IconColumnNum( var iconColumnNumBean : IconColumnNumBean) : EditConfig()

  /**
   * 应用卡片圆角
   */
  @Keep
  data class IconCorner(var corner:Int = 7, var min : Int = 0,var max:Int = 20) : EditConfig()


  /**
   * 多个照片选择
   */
  @Keep
  data class MultiPhotoSelect(val photos :ArrayList<MultiPhotoListBean> = ArrayList()) : EditConfig()

  /**
   * 设置照片轮播时间
   */
  @Keep
  data class PicturePollingInterval(var interval:Long) : EditConfig()

  /**
   * 照片边框设置
   */
  @Keep
  data class PictureBorder(var borderBean : PictureBorderBean) : EditConfig()

  /**
   * 特效设置
   */
  @Keep
  data class SpecialEffects(var effectName :String,var resId:Int) : EditConfig()

  /**
   * 自定义文案
   */
  @Keep
  data class CustomText(val title: String,var text: String,val maximum:Int) : EditConfig()
  /**
   * 木鱼声音
   */
  @Keep
  data class WoodenFishSound(var soundName: String) : EditConfig()
  /**
   * 木鱼敲击方式
   */
  @Keep
  data class WoodenFishTappingMethod(var auto:Boolean ) : EditConfig()

  /**
   * 纪念日设置配置
   */
  @Keep
  data class MemorialDaySetting(var cycleTime: Int,var time: Long) : EditConfig()

  /**
   * 桌面语音设置
   */
  @Keep
  data class DesktopAudioSetting(var voice:DesktopAudioBean,var avatar:DesktopAudioAvatarBean,var componentText: String,var messageText:String) : EditConfig()

  /**
   * 自定义头像配置
   */
  @Keep
  data class CustomAvatar(val title: String,val customAvatarBean: CustomAvatarBean) : EditConfig()

  /**
   * control is fixed once the instance is built, while effect can change later; copy() is the way
   * to get a different control.
   */
  @Keep
  data class AirConditioner(val control: Boolean,var effect:Boolean) : EditConfig()

  /**
   * 自定义地区天气
   */
  @Keep
  data class CustomAreaWeather( var locationBean : LocationBean,val dailyNum : Int = 1) : EditConfig()

  /**
   * Companion state is built once, the first time the companion is initialized, and is shared by
   * every instance.
   */
  companion object {
    // Keys are Java Class objects, so lookups need instance.javaClass or X::class.java rather than
    // a KClass. Map.get returns null for any class not listed here. Each value is computed once,
    // at initialization, through StringDecoder.decode.
    private val descMapping: Map<Class<out Any>,String> = mapOf(
        TextColor::class.java to StringDecoder.decode(""),
        BackgroundColor::class.java to StringDecoder.decode(""),
        Alpha::class.java to StringDecoder.decode(""),
        StudentGender::class.java to StringDecoder.decode(""),
        TimeFormat::class.java to StringDecoder.decode(""),
        AppSelect::class.java to StringDecoder.decode(""),
        PhotoSelect::class.java to StringDecoder.decode(""),
        IconColumnNum::class.java to StringDecoder.decode(""),
        IconCorner::class.java to StringDecoder.decode(""),
        MultiPhotoSelect::class.java to StringDecoder.decode(""),
        PicturePollingInterval::class.java to StringDecoder.decode(""),
        PictureBorder::class.java to StringDecoder.decode(""),
        SpecialEffects::class.java to StringDecoder.decode(""),
        WoodenFishSound::class.java to StringDecoder.decode(""),
        WoodenFishTappingMethod::class.java to StringDecoder.decode(""),
        MemorialDaySetting::class.java to StringDecoder.decode(""),
        CustomAvatarBean::class.java to StringDecoder.decode(""),
        CustomAreaWeather::class.java to StringDecoder.decode("")
    )

    // Every call returns the same map rather than a copy, typed as a read-only Map.
    fun getDescMapping(): Map<Class<out Any>, String> {
      return descMapping
    }
  }


}
