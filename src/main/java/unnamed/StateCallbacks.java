/*
 * Holds callback types that report a state.
 */
package unnamed;

/** 状态回调 */
public interface StateCallbacks {

    /** 是/否的结果 */
    interface BoolCallback {
        void onResult(boolean result);
    }
}
