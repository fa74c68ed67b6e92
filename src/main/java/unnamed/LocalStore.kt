/*
 * Wraps one private SharedPreferences file, chosen by name, with typed getters and setters. Every
 * write goes through apply, so a read straight after sees the new value in memory while the disk
 * write may still be pending. Reading a key with a getter of the wrong type throws
 * ClassCastException.
 */
package unnamed

import android.content.Context

/** A named store of values in the app's shared preferences. */
class LocalStore(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    /**
     * The one-argument getters default missing keys to null, false, 0 or 0L.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun get(key: String): String? = getString(key)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun contains(key: String): Boolean = prefs.contains(key)

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun put(key: String, value: String?) = putString(key, value)

    fun putValue(key: String, value: Any?) {
        // Boolean, Int and Long keep their type. Anything else, Float included, is stored as its
        // toString, so 1.5f becomes the string "1.5". A null value goes to putString as null,
        // which SharedPreferences treats as removing the key.
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> prefs.edit().putInt(key, value).apply()
            is Long -> prefs.edit().putLong(key, value).apply()
            else -> putString(key, value?.toString())
        }
    }
}
