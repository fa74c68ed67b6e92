/*
 * A mutable holder for one user id, null until it is set.
 */
package unnamed;

/** 支付宝授权得到的用户 */
public class AuthUserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
