/*
 * Helpers for Gson-based JSON parsing and serialization, dimension lookup, and shared click
 * handling for constraint groups. parseObject and parseList read one string field from an org.json
 * object and pass it to GsonUtils. fromJson2 and toJson2 share one lazily created Gson.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import unnamed.StringDecoder

inline fun <reified T> parseObject(`object`: JSONObject): T {
    // optString returns an empty string when the key is absent, and that empty string still goes
    // to GsonUtils.
    val str = `object`.optString(StringDecoder.decode(""))
    return GsonUtils.fromJson(str, T::class.java)
}

inline fun <reified T> parseList(`object`: JSONObject): java.util.ArrayList<T> {
    // GsonUtils.getListType supplies the element type, which a bare class literal would lose to
    // erasure.
    return GsonUtils.fromJson<java.util.ArrayList<T>>(`object`.optString(StringDecoder.decode("")), GsonUtils.getListType(T::class.java))
}

inline fun <reified T> fromJson2(json: String): T {
    // The anonymous TypeToken subclass keeps the full reified type with its generic arguments, so
    // fromJson2<List<Foo>> still knows Foo.
    val type = object : TypeToken<T>() {}.type
    return getGson().fromJson(json, type)
}

private val gsonLazy = lazy { Gson() }
fun getGson(): Gson = gsonLazy.value
fun toJson2(any: Any): String {
    return getGson().toJson(any)
}
fun dimenPx(context: Context,resId : Int) : Int{
    return context.resources.getDimensionPixelSize(resId)
}

/**
 * JvmName stops this extension from clashing with the top-level dimenPx, which has the same JVM
 * signature.
 */
@JvmName("contextDimenPx")
fun Context.dimenPx(resId: Int): Int = dimenPx(this, resId)

/**
 * A Group is not the parent of the views it references, so each referenced id is looked up from
 * the root view. Every one of those views gets the same listener.
 */
fun Group.setGroupClickListener(listener : View.OnClickListener){
    for (i in referencedIds){
        this.rootView.findViewById<View>(i).setOnClickListener(listener)
    }
}
