package unnamed;

import android.widget.ImageView;

/**
 * Contract for applying separate horizontal and vertical scale factors to an image view.
 */
public interface ImageScaler {

    void applyScale(ImageView image,float scaleX,float scaleY);
}
