/*
 * When invoked, passes the recommendation stored in the shared Ref to the presenter's view, cast
 * to HomeRecommendListener. The Ref's element must be set first, or the !! throws.
 */
package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo

import kotlin.jvm.internal.Ref

import unnamed.HomeRecommendListener

internal class HomePresenterHeaderRecommendSuccess(
    private val presenter: HomePresenter,
    private val response: Ref.ObjectRef<HomeDayRecommendInfo>
) : Function0<Unit> {
    override fun invoke() {
        (presenter.view as HomeRecommendListener).onRecommendInfoLoaded(
            response.element!!
        )
    }
}
