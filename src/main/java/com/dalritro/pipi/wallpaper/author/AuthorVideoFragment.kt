/*
 * Reuses the author picture list, but loads this author's wallpapers with type 0 and opens details
 * tagged as the author view.
 */
package com.dalritro.pipi.wallpaper.author

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.DetailSetArgs

class AuthorVideoFragment : AuthorPictureFragment {

    constructor() : super()

    constructor( authorName: String ) : super(authorName)

    /**
     * Opens the detail screen at the tapped position within the already loaded list, with type 0.
     */
    override fun showDetail( list: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.openDetail(
            this.requireContext(),
            DetailSetArgs(list, position),
            pageTag = PageTag.AUTHOR_VIEW,
            type = 0
        )
    }

    /**
     * Requests the current page of this author's wallpapers, passing 0 as the third argument.
     */
    override fun bindListener() {
        homePresenter.getWallPaperList(page, authorName, 0)
    }
}
