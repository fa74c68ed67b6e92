/*
 * A BaseView that adds no calls of its own.
 */
package unnamed

interface RefreshView : BaseView
