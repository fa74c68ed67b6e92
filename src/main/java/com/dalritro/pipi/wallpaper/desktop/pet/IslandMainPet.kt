/*
 * Runs a five-column grid of pet icons inside the given panel view and keeps the stored selection
 * index, the adapter's highlight and one callback in step. A tap and selectByWidgetCode both store
 * the index, pass it to the adapter, then call the listener with fromUser set to true or false.
 * The see-more button hides the mask and itself, then widens the panel to full width with
 * wrap-content height. currentPet reads the list at the stored index.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalritro.pipi.wallpaper.R

class IslandMainPet(
        private val activity: Activity,
        private val petView: View
) {
    private val adapter = IslandMainPetAdapter()
    private var selectedIndex: Int = 0
    /**
     * The default does nothing, so selection changes made before setListener reach no one.
     */
    private var listener: (Int, fromUser: Boolean) -> Unit = { index, fromUser -> }

    init {
        setupRecycler()
        bindListeners()
    }

    private fun setupRecycler() {
        petView.findViewById<RecyclerView>(R.id.islandMainPetRecycler).layoutManager = GridLayoutManager(petView.context, 5)
        petView.findViewById<RecyclerView>(R.id.islandMainPetRecycler).adapter = adapter
    }

    private fun bindListeners() {
        adapter.setOnItemClickListener { _, _, pos ->
            val bean = adapter.data[pos]
            if (bean == null) {
                return@setOnItemClickListener
            }
            // The index is stored and the highlight redrawn before the callback, so a listener
            // reading currentPet already sees the tapped pet.
            selectedIndex = pos
            getAdapter().setSelectedPosition(pos)
            listener.invoke(pos, true)
        }
        // Expands the pet panel to show the full list
        petView.findViewById<FrameLayout>(R.id.seeMore)
                .setOnClickListener {
                    petView.findViewById<ImageView>(R.id.masks).visibility = View.GONE
                    petView.findViewById<FrameLayout>(R.id.seeMore).visibility = View.GONE
                    val layoutParams = petView.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    petView.layoutParams = layoutParams
                }
    }

    fun selectByWidgetCode(list: ArrayList<IslandPetBean>, code: String) {
        // A code not in the list gives -1, which falls back to 0. With an empty list, currentPet
        // is then null, since 0 is not below size 0.
        var index = list.indexOfFirst { it.pet.widgetCode == code }
        if (index < 0) {
            index = 0
        }
        adapter.setList(list)
        selectedIndex = index
        adapter.setSelectedPosition(index)
        // fromUser false lets the listener tell a restored selection from a tap.
        listener.invoke(index, false)
    }

    val currentPet: IslandPetBean? get() {
        // Returns null when the index is at or past the list end, for example after reset()
        // empties the list.
        return if (selectedIndex >= adapter.data.size) {
            null
        } else {
            adapter.data[selectedIndex]
        }
    }

    fun reset() {
        selectedIndex = 0
        adapter.setList(arrayListOf())
        adapter.setSelectedPosition(0)
    }

    fun getActivity(): Activity {
        return activity
    }

    fun getAdapter(): IslandMainPetAdapter {
        return adapter
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun getPetView(): View {
        return petView
    }

    fun setListener(action: (index: Int, fromUser: Boolean) -> Unit) {
        listener = action
    }

    /**
     * Changes only the stored index: the adapter highlight is not redrawn and the listener is not
     * called.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

}
