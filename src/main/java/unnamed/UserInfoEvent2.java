/*
 * An event object that carries the user info from the server and a VIP text.
 */
package unnamed;

import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo;

/** Posted when the user info (VIP state) arrives from the server. */
public class UserInfoEvent2 {
    private DevicesUserInfo userInfo;
    /**
     * Starts as an empty string rather than null, so readers get "" until setVipDoc is called.
     */
    private String vipDoc = "";

    public DevicesUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DevicesUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The user info under its other name. */
    public DevicesUserInfo getData() {
        // Returns the same field as getUserInfo, so both getters always agree.
        return userInfo;
    }

    public String getVipDoc() {
        return vipDoc;
    }

    public void setVipDoc(String vipDoc) {
        this.vipDoc = vipDoc;
    }
}
