/*
 * Callback contract for a crop screen, reporting enabled-state changes and taking a UCrop result
 * callback.
 */
package unnamed;

import com.yalantis.ucrop.UCropFragment;

public interface CropCallbackListener {
    void onEnabledChanged(boolean enabled);
    void attachCropCallback(UCropFragment.UCropResult callback);
}
