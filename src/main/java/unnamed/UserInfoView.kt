/*
 * A screen that shows user info. By default a load failure passes its code to resetUserInfo, which
 * does nothing unless overridden.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean

interface UserInfoView : BaseView {
    fun showUserInfo(bean: UserInfoBean)

    override fun onLoadFailed(code: Int) = resetUserInfo(code)

    fun resetUserInfo(error: Int) {}
}
