/*
 * The contract that gate code reads from an item: its id, its VIP feature value and an author,
 * which defaults to null for items that have none.
 */
package unnamed;

import com.dalritro.pipi.wallpaper.home.bean.AuthorBean;

/** An item that a VIP or ad gate runs on: its id, its VIP features and its author. */
public interface ExecItem {
    String getExecId();

    int getExecVipFeatures();

    default AuthorBean getExecAuthorPhoto() {
        return null;
    }
}
