package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * 当前用户：登录后由账号模块设置
 */
public class UserService {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
