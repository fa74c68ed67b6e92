package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {

    /**
     * Called when an item of the adapter has been clicked.
     *
     * @param adapter  BaseQuickAdapter
     * @param view     The clicked view
     * @param position The position of the item in the adapter.
     */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

}
