package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

interface TagGroupView : BaseView {
    fun onTagGroupPageLoaded(data: ArrayList<TagGroupBean>) = onListLoaded(data)

    fun onListLoaded(data: ArrayList<TagGroupBean>) = onDataLoaded(data)

    fun onDataLoaded(data: ArrayList<TagGroupBean>) = onTagGroupsLoaded(data)

    fun setTagGroups(data: ArrayList<TagGroupBean>?) = onTagGroupsLoaded(data)

    fun onTagGroupsLoaded(data: ArrayList<TagGroupBean>?) {}

    override fun onLoadFailed(code: Int) = loadError(code)

    fun loadError(error: Int) {}
}
