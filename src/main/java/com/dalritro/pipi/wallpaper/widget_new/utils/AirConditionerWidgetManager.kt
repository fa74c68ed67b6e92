/*
 * Keeps one air-conditioner widget state stored as JSON in SharedPreferences, reached through one
 * lazily created instance. Each public action loads the stored state and passes it to a matching
 * with* function, which returns a changed copy without touching storage. The action then saves
 * that copy, and saving also posts it on the default EventBus so listeners can redraw. Every with*
 * function except the power toggle returns null while power is off, and the action then returns
 * without saving or posting.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

/**
 * 空调插件管理器
 * 负责空调插件状态的管理和保存
 */
class AirConditionerWidgetManager private constructor() {
    
    companion object {
        // 保存状态所用的 SP key
        private val STATE_KEY = StringDecoder.decode("")
        /**
         * In withToggledMode, MODE_COOL becomes MODE_HEAT and any other value, including an
         * unknown one, becomes MODE_COOL.
         */
        const val MODE_COOL = 1
        const val MODE_HEAT = 2
        /**
         * Wind speed levels cycle 1, 2, 3 and then back to 1 in withIncreasedWindSpeed.
         */
        const val MIN_WIND_SPEED = 1
        const val MID_WIND_SPEED = 2
        const val MAX_WIND_SPEED = 3
        
        /**
         * SYNCHRONIZED lazy init means concurrent first calls to getInstance all receive the same
         * instance.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AirConditionerWidgetManager() }
        
        fun getInstance(): AirConditionerWidgetManager {
            return lazyInstance
        }
    }
    
    /**
     * 保存空调插件状态
     */
    private fun saveState(state: AirConditionerWidgetState) {
        val json = GsonUtils.toJson(state)
        SPUtils.getInstance().put(STATE_KEY, json)
        // 发送事件通知UI更新
        postStateEvent(state)
    }

    private fun postStateEvent(state: AirConditionerWidgetState) {
        EventBus.getDefault().post(state)
    }

    /**
     * 计算开关后的状态
     */
    fun withTogglePower(state: AirConditionerWidgetState): AirConditionerWidgetState {
        // This is the only change allowed while power is off, and every other field is kept as it
        // is.
        return state.copy(state = !state.state)
    }

    /**
     * 开关空调
     */
    fun togglePower() {
        // Unlike the other actions, togglePower never returns early, so it saves and posts on
        // every call.
        val current = loadState()
        val updatedState = withTogglePower(current)
        saveState(updatedState)
    }

    /**
     * 计算升温后的状态（若已达上限则返回 null）
     */
    fun withIncreasedTemperature(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        // The range is 16 to 30 inclusive: at 30 this returns null, and at 29 the copy holds 30.
        if (state.temperature >= 30) return null
        return state.copy(temperature = state.temperature + 1)
    }

    /**
     * 温度升高
     */
    fun increaseTemperature() {
        val current = loadState()
        val updatedState = withIncreasedTemperature(current) ?: return
        saveState(updatedState)
    }

    /**
     * 计算降温后的状态（若已达下限则返回 null）
     */
    fun withDecreasedTemperature(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        // At 16 nothing changes, and at 17 the copy holds 16.
        if (state.temperature <= 16) return null
        return state.copy(temperature = state.temperature - 1)
    }

    /**
     * 温度降低
     */
    fun decreaseTemperature() {
        val current = loadState()
        val updatedState = withDecreasedTemperature(current) ?: return
        saveState(updatedState)
    }

    /**
     * 计算提风后的状态（若已达上限则回到初值）
     */
    fun withIncreasedWindSpeed(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        // Any value other than MAX_WIND_SPEED is incremented, so a stored 0 becomes 1.
        val newWindSpeed = if (state.windSpeed == MAX_WIND_SPEED) MIN_WIND_SPEED else state.windSpeed + 1
        return state.copy(windSpeed = newWindSpeed)
    }

    /**
     * 提风
     */
    fun increaseWindSpeed() {
        val current = loadState()
        val updatedState = withIncreasedWindSpeed(current) ?: return
        saveState(updatedState)
    }

    /**
     * 计算模式切换后的状态
     */
    fun withToggledMode(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        val newMode = if (state.mode == MODE_COOL) MODE_HEAT else MODE_COOL
        return state.copy(mode = newMode)
    }

    /**
     * 切换制冷/制热
     */
    fun toggleMode() {
        val current = loadState()
        val updatedState = withToggledMode(current) ?: return
        saveState(updatedState)
    }

    /**
     * 计算扫风方向切换后的状态
     */
    fun withToggledWindDirection(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        // The direction flips between 1 and 0, and any value other than 1 becomes 1.
        val newDirection = if (state.windDirection == 1) 0 else 1
        return state.copy(windDirection = newDirection)
    }

    /**
     * 切换扫风方向
     */
    fun toggleWindDirection() {
        val current = loadState()
        val updatedState = withToggledWindDirection(current) ?: return
        saveState(updatedState)
    }
    
    /**
     * 获取当前状态
     */
    fun loadState(): AirConditionerWidgetState {
        // An empty result means nothing has been saved under the key yet, so the
        // default-constructed state is used.
        val jsonString: String = SPUtils.getInstance().getString(STATE_KEY, "")
        return if (jsonString.isEmpty()) {
            AirConditionerWidgetState()  // 使用默认状态
        } else {
            GsonUtils.fromJson(jsonString, AirConditionerWidgetState::class.java)
        }
    }
}
