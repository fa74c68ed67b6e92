/*
 * Builds two org.json objects from one GravityBean. toJson fills a fixed set of decoded keys with
 * the bean's id, flags derived from its depth, and constants, then calls addMaskFlags. toExtraJson
 * records depth, fm, mb, the source-type flag and an x-list array. In each method a single try
 * wraps every put, so a failure part-way stops the later keys but the object built so far is still
 * returned. The bean is only read, so either method can run any number of times in any order.
 */
package unnamed

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.json.JSONArray
import org.json.JSONObject

class GravityJsonBuilder(val bean: GravityBean) {
    /**
     * Fallback array text that toExtraJson parses when sourceType is not 1; if it is not valid
     * JSON array text, the parse throws and that key is skipped.
     */
    private fun getDefaultXList(): String {
        return StringDecoder.decode("")
    }

    private fun addMaskFlags(json: JSONObject) {
        // Only source type 1 gets mask flags; the !! throws when imageGroup is null, and toJson's
        // catch then returns the object without them.
        if (bean.sourceType == 1) {
            bean.imageGroup!!.forEachIndexed { index, group ->
                when {
                    // Each of the first three groups with a non-empty maskUrl sets its own decoded
                    // key to true; null groups and groups from index 3 on add nothing.
                    index == 0 && !TextUtils.isEmpty(group?.maskUrl) -> {
                        json.put(StringDecoder.decode(""), true)
                    }

                    index == 1 && !TextUtils.isEmpty(group?.maskUrl) -> {
                        json.put(StringDecoder.decode(""), true)
                    }

                    index == 2 && !TextUtils.isEmpty(group?.maskUrl) -> {
                        json.put(StringDecoder.decode(""), true)
                    }
                }
            }
        }
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put(
                StringDecoder.decode(""),
                bean.id
            )
            json.put(
                StringDecoder.decode(""),
                false
            )
            json.put(
                StringDecoder.decode(""),
                false
            )
            json.put(
                StringDecoder.decode(""),
                9
            )
            json.put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            json.put(
                StringDecoder.decode(""),
                1
            )
            json.put(StringDecoder.decode(""), 1653649935574L)
            // Depth tiers: depth 3 or more sets this flag and the next one true, depth 2 sets only
            // the next one, and depth 0 or 1 leaves both false.
            json.put(
                StringDecoder.decode(""),
                bean.depth >= 3
            )
            json.put(
                StringDecoder.decode(""),
                bean.depth >= 2
            )
            json.put(
                StringDecoder.decode(""),
                false
            )
            json.put(
                StringDecoder.decode(""),
                false
            )
            // The value is the id's toString text followed by a decoded suffix, so id 42 gives
            // "42" with that suffix appended.
            json.put(
                StringDecoder.decode(""),
                bean.id.toString() + StringDecoder.decode("")
            )
            json.put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            json.put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            json.put(
                StringDecoder.decode(""),
                false
            )
            json.put(
                StringDecoder.decode(""),
                0
            )

            // Runs last so mask keys follow all fixed keys, and sits inside the try so its
            // exceptions are caught here.
            addMaskFlags(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return json
    }

    fun toExtraJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            json.put(
                StringDecoder.decode(""),
                bean.depth
            )
            json.put(
                StringDecoder.decode(""),
                ""
            )
            json.put(
                StringDecoder.decode(""),
                ""
            )
            json.put(
                StringDecoder.decode(""),
                ""
            )
            json.put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            json.put(
                StringDecoder.decode(""),
                bean.fm
            )
            json.put(
                StringDecoder.decode(""),
                bean.mb
            )
            json.put(
                StringDecoder.decode(""),
                bean.sourceType == 1
            )
            json.put(
                StringDecoder.decode(""),
                true
            )
            json.put(
                StringDecoder.decode(""),
                ""
            )
            json.put(StringDecoder.decode(""), 1)
            // Source type 1 parses the bean's own xlist; a null xlist becomes the text "null",
            // which is not an array, so the catch skips this key.
            if (bean.sourceType == 1) {
                json.put(
                    StringDecoder.decode(""),
                    JSONArray("${bean.xlist}")
                )
            } else {
                json.put(
                    StringDecoder.decode(""),
                    JSONArray(getDefaultXList())
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }
}
