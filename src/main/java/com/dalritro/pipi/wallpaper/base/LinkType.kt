/*
 * The four link destinations.
 */
package com.dalritro.pipi.wallpaper.base

/** The community and service links the app opens. */
enum class LinkType {
    QQ_GROUP, KUAI_SHOU, DOU_YIN, QQ_CUSTOMER_SERVICES
}
