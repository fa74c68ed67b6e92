/*
 * When invoked, casts the presenter's view to RefreshableDataSource and asks it to refresh.
 */
package com.dalritro.pipi.wallpaper.home

import unnamed.RefreshableDataSource

internal class HomePresenterSuggestSuccess(private val presenter: HomePresenter) : Function0<Unit> {
    override fun invoke() {
        (presenter.view as RefreshableDataSource).refreshData()
    }
}
