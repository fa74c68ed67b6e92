// Stand-in for PictureSelector's CropEngine (com.luck.picture), which no registry serves: called by
// PictureSelectorProvider for each picked image to crop; the crop's result comes back to the fragment's
// onActivityResult under requestCode.
package unnamed;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface CropEngine {
    void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
