/*
 * Two static lookups, the second delegating to the first, both returning MMKV.mmkvWithID for the
 * id.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/** The app's MMKV stores by id. */
public final class MmkvProvider {
    private MmkvProvider() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }

    public static MMKV getStore(String id) {
        return getMmkv(id);
    }
}
