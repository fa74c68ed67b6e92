/*
 * Three single-bit flag constants that can be combined with bitwise or.
 */
package unnamed

const val FLAG_SMALL = 0x200
const val FLAG_MEDIUM = 0x1000
const val FLAG_LARGE = 0x2000
