/*
 * Gives each tag-group callback a default that passes on to another: onTagGroupPageLoaded goes to
 * onDataLoaded, setTagGroups goes to onTagGroupsLoaded and then onListLoaded, and onLoadFailed
 * goes to loadError. Implementers override only the last link, and a null list arrives as empty.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

/** Tag group lists: a page of groups, or the groups of a kind; the callbacks go under several names. */
interface TagGroupView : BaseView {
    fun onTagGroupPageLoaded(data: ArrayList<TagGroupBean>) = onDataLoaded(data)

    fun onDataLoaded(data: ArrayList<TagGroupBean>) {}

    fun setTagGroups(data: ArrayList<TagGroupBean>?) = onTagGroupsLoaded(data)

    fun onTagGroupsLoaded(data: ArrayList<TagGroupBean>?) = onListLoaded(data ?: ArrayList())

    fun onListLoaded(data: ArrayList<TagGroupBean>) {}

    override fun onLoadFailed(code: Int) = loadError(code)

    fun loadError(error: Int) {}
}
