// Stand-in for PictureSelector's OnResultCallbackListener (com.luck.picture), which no registry serves,
// under the name the code gives it.
package unnamed;

import java.util.ArrayList;

public interface OnResultCallback<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
