/*
 * Room entity storing one widget configuration: a code, name, category, a JSON config string and
 * VIP and status levels. It exposes code and vipStatus through ExecItem, and converts config to
 * and from objects with Gson.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.blankj.utilcode.util.GsonUtils

@Entity
data class ConfigEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var code: String = "",
    var name: String = "",
    var category: String = "",
    var config: String = "",
    var vipStatus: Int = Level2.levelTwo,
    var status: Int = Level2.levelZero,

) : ExecItem {

    /**
     * The no-argument constructor is hidden from Room and repeats the property defaults: vipStatus
     * levelTwo and status levelZero.
     */
    @Ignore
    constructor() : this(0, "", "", "", "", Level2.levelTwo, Level2.levelZero)

    object Keys {
        @JvmField val strKeyOne = StringDecoder.decode("")
        @JvmField val strKeyTwo = StringDecoder.decode("")
        @JvmField val strKeyThree = StringDecoder.decode("")
        @JvmField val strKeyFour = StringDecoder.decode("")
        @JvmField val strKeyFive = StringDecoder.decode("")
        @JvmField val strKeySix = StringDecoder.decode("")
        @JvmField val strKeySeven = StringDecoder.decode("")
    }

    object Level2 {
        const val levelZero = 0
        const val levelOne = 1
        const val levelTwo = 2
    }

    /**
     * Rows with the same code share an exec id, while getUniqueKey appends id to tell them apart,
     * so code "clock" with id 12 gives "clock12".
     */
    override fun getExecId(): String {
        return code
    }

    override fun getExecVipFeatures(): Int {
        return vipStatus
    }

    /** 区分同一页面里的各个小组件配置 */
    fun getUniqueKey(): String = code + id

    fun hasConfig(): Boolean {
        return config != StringDecoder.decode("")
    }

    /**
     * Malformed JSON or a type mismatch is caught, printed and returned as null, so callers must
     * handle a null result.
     */
    fun <T> parseConfig(clazz: Class<T>): T? {
        try {
            val fromJson = GsonUtils.fromJson(config, clazz)
            return fromJson
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun <T> setConfigObject(bean: T) {
        // Only the in-memory config string changes; saving the row is left to the caller.
        config = GsonUtils.toJson(bean)
    }
}
