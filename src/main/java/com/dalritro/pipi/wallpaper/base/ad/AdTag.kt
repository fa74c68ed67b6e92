/*
 * Ties each ad position code to its ad kind. In this table the code's first two digits follow the
 * kind: 11 splash, 20 insert, 22 full, 33 flow, 44 motivational and 55 banner. Each code also
 * repeats the digits of the constant's name, so a new position keeps both in step. The description
 * is the constant's name, so every position has a unique one.
 */
package com.dalritro.pipi.wallpaper.base.ad

/**
 * The app's ad positions: the position code, its description and the kind of ad it shows.
 */
enum class AdTag(val adCode: String, val adType: AdType) {
    AD_11001("11001", AdType.SPLASH),
    AD_11003("11003", AdType.SPLASH),
    AD_11006("11006", AdType.SPLASH),
    AD_20002("20002", AdType.INSERT),
    AD_20004("20004", AdType.INSERT),
    AD_22012("22012", AdType.FULL),
    AD_22016("22016", AdType.FULL),
    AD_22017("22017", AdType.FULL),
    AD_22018("22018", AdType.FULL),
    AD_22020("22020", AdType.FULL),
    AD_33001("33001", AdType.FLOW),
    AD_33002("33002", AdType.FLOW),
    AD_33009("33009", AdType.FLOW),
    AD_33010("33010", AdType.FLOW),
    AD_33016("33016", AdType.FLOW),
    AD_33017("33017", AdType.FLOW),
    AD_33018("33018", AdType.FLOW),
    AD_33019("33019", AdType.FLOW),
    AD_33020("33020", AdType.FLOW),
    AD_33021("33021", AdType.FLOW),
    AD_33022("33022", AdType.FLOW),
    AD_33023("33023", AdType.FLOW),
    AD_33024("33024", AdType.FLOW),
    AD_33025("33025", AdType.FLOW),
    AD_33026("33026", AdType.FLOW),
    AD_33027("33027", AdType.FLOW),
    AD_33028("33028", AdType.FLOW),
    AD_33029("33029", AdType.FLOW),
    AD_33030("33030", AdType.FLOW),
    AD_33031("33031", AdType.FLOW),
    AD_33032("33032", AdType.FLOW),
    AD_33033("33033", AdType.FLOW),
    AD_33034("33034", AdType.FLOW),
    AD_33037("33037", AdType.FLOW),
    AD_33038("33038", AdType.FLOW),
    AD_44019("44019", AdType.MOTIVATIONAL),
    AD_44020("44020", AdType.MOTIVATIONAL),
    AD_44021("44021", AdType.MOTIVATIONAL),
    AD_44022("44022", AdType.MOTIVATIONAL),
    AD_44023("44023", AdType.MOTIVATIONAL),
    AD_44024("44024", AdType.MOTIVATIONAL),
    AD_44025("44025", AdType.MOTIVATIONAL),
    AD_44029("44029", AdType.MOTIVATIONAL),
    AD_44030("44030", AdType.MOTIVATIONAL),
    AD_44035("44035", AdType.MOTIVATIONAL),
    AD_55002("55002", AdType.BANNER);

    /**
     * The constant's name, for example AD_11001.
     */
    val adDes: String
        get() = name
}
