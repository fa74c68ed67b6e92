package unnamed

object ConfigFlags {
    @JvmField
    val flagCache = mutableMapOf<AppLogConfig, Boolean>()

    /**
     * 若该配置尚未记录，则将其标记为 true。
     * @param config 要标记的配置
     * @return 已记录的标记值；新标记时返回 Unit
     */
    @JvmStatic
    fun markConfig(config: AppLogConfig): Any = flagCache[config] ?: run { flagCache[config] = true }

    /**
     * 检查某个配置是否已被标记。
     * @param config 要检查的配置
     * @return 如果配置已标记返回true，否则返回false
     */
    @JvmStatic
    fun isConfigMarked(config: AppLogConfig) = flagCache[config] ?: false
}
