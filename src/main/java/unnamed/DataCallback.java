package unnamed;

import androidx.annotation.NonNull;

public interface DataCallback {

  void onDataReceived(@NonNull RefreshLayout list);
}
