/*
 * Turns the picture make-history page into a video version by overriding two hooks: binding
 * listeners fetches the user's made videos for the current page, and tapping an item opens the
 * shared detail screen.
 */
package com.dalritro.pipi.wallpaper.make.history

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.util.ArrayList
import unnamed.DetailSetArgs

/**
 * 制作记录页面-视频
 */
class MakeHistoryVideoFragment : MakeHistoryPictureFragment() {

    /**
     * Video details are opened with the make-for-mine entry tag and type 0.
     */
    override fun openDetail(list: ArrayList<WallPaperBean>, position: Int) {
        // 进入视频详情
        DetailPresenter
            .openDetail(this.requireContext(),
                DetailSetArgs(list,position),
                // 跳转入口
                pageTag = PageTag.MAKE_FOR_MINE,
                type = 0
            )
    }

    override fun bindListener() {
        presenter.loadMakeVideoList(page)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
