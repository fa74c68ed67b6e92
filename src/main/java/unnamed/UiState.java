/*
 * Holds whether loading is under way and the pending BaseChunkLoader; reset clears both together.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class UiState {
    @Nullable
    public BaseChunkLoader pending;
    public boolean loading = false;

    public void reset() {
        pending = null;
        loading = false;
    }
}
