/*
 * Maps a string key to image resource ids and display text through four when lookups. Each lookup
 * compares the key with decoded strings in order and returns the result of the first matching
 * branch. The three icon methods return mipmap resource ids, while normalizeValue returns a
 * replacement string. Nothing is cached, so every call re-runs the decode calls until one matches.
 */
package unnamed

import com.wallpaper.sxbz.R

object IconResolver {
    /**
     * Branch conditions are evaluated top to bottom and stop at the first equal one, so a key
     * matching none costs 20 decode calls; the fallback aeb also appears at two branches, so a
     * returned aeb does not show whether the key matched.
     */
    fun getLargeIconRes(key: String): Int = when(key) {
        StringDecoder.decode("") -> R.mipmap.ae8
        StringDecoder.decode("") -> R.mipmap.ae_
        StringDecoder.decode("") -> R.mipmap.ae9
        StringDecoder.decode("") -> R.mipmap.ady
        StringDecoder.decode("") -> R.mipmap.aea
        StringDecoder.decode("") -> R.mipmap.adz
        StringDecoder.decode("") -> R.mipmap.ae4
        StringDecoder.decode("") -> R.mipmap.ae0
        StringDecoder.decode("") -> R.mipmap.ae0
        StringDecoder.decode("") -> R.mipmap.aea
        StringDecoder.decode("") -> R.mipmap.aed
        StringDecoder.decode("") -> R.mipmap.ae3
        StringDecoder.decode("") -> R.mipmap.aeb
        StringDecoder.decode("") -> R.mipmap.ae5
        StringDecoder.decode("") -> R.mipmap.ae6
        StringDecoder.decode("") -> R.mipmap.aeb
        StringDecoder.decode("") -> R.mipmap.aea
        StringDecoder.decode("") -> R.mipmap.ae2
        StringDecoder.decode("") -> R.mipmap.aec
        StringDecoder.decode("") -> R.mipmap.ae1
        else -> R.mipmap.aeb
    }

    /**
     * On a match the value argument is ignored and the decoded replacement is returned; value
     * comes back unchanged only after all 7 conditions fail.
     */
    fun normalizeValue(key: String, value: String): String = when(key) {
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        else -> value
    }
    
    /**
     * Works like getLargeIconRes with 20 branches; the fallback sy is also returned by two
     * branches.
     */
    fun getSmallIconRes(key: String): Int = when(key) {
        StringDecoder.decode("") -> R.mipmap.tc
        StringDecoder.decode("") -> R.mipmap.t3
        StringDecoder.decode("") -> R.mipmap.t4
        StringDecoder.decode("") -> R.mipmap.t5
        StringDecoder.decode("") -> R.mipmap.t8
        StringDecoder.decode("") -> R.mipmap.t9
        StringDecoder.decode("") -> R.mipmap.sz
        StringDecoder.decode("") -> R.mipmap.t6
        StringDecoder.decode("") -> R.mipmap.t6
        StringDecoder.decode("") -> R.mipmap.t8
        StringDecoder.decode("") -> R.mipmap.t_
        StringDecoder.decode("") -> R.mipmap.t0
        StringDecoder.decode("") -> R.mipmap.sy
        StringDecoder.decode("") -> R.mipmap.tb
        StringDecoder.decode("") -> R.mipmap.t2
        StringDecoder.decode("") -> R.mipmap.sy
        StringDecoder.decode("") -> R.mipmap.t8
        StringDecoder.decode("") -> R.mipmap.ta
        StringDecoder.decode("") -> R.mipmap.t1
        StringDecoder.decode("") -> R.mipmap.t7
        else -> R.mipmap.sy
    }
    /**
     * Has 14 branches; the fallback adk is also the result of one branch, so an unknown key and
     * that key give the same id.
     */
    fun getNumberIconRes(key: String): Int = when(key) {
        StringDecoder.decode("") -> R.mipmap.adq
        StringDecoder.decode("") -> R.mipmap.adp
        StringDecoder.decode("") -> R.mipmap.adt
        StringDecoder.decode("") -> R.mipmap.adr
        StringDecoder.decode("") -> R.mipmap.ado
        StringDecoder.decode("") -> R.mipmap.adn
        StringDecoder.decode("") -> R.mipmap.adm
        StringDecoder.decode("") -> R.mipmap.adl
        StringDecoder.decode("") -> R.mipmap.ads
        StringDecoder.decode("") -> R.mipmap.adk
        StringDecoder.decode("") -> R.mipmap.adj
        StringDecoder.decode("") -> R.mipmap.adw
        StringDecoder.decode("") -> R.mipmap.adv
        StringDecoder.decode("") -> R.mipmap.adu
        else -> R.mipmap.adk
    }
}
