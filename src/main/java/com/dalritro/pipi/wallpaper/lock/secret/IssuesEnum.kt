/*
 * Six questions, each holding a key from StringDecoder that is computed once when the enum class
 * initialises.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import unnamed.StringDecoder

/** The security questions offered for the text lock's password protection. */
enum class IssuesEnum(val key: String) {
    issues_1(StringDecoder.decode("")),
    issues_2(StringDecoder.decode("")),
    issues_3(StringDecoder.decode("")),
    issues_4(StringDecoder.decode("")),
    issues_5(StringDecoder.decode("")),
    issues_6(StringDecoder.decode(""))
}
