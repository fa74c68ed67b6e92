/*
 * Callback for selection changes, receiving either the chosen ResultItem or the new selected
 * index.
 */
package unnamed;

public interface SelectionListener {
    void onItemSelected(ResultItem item);
    void onIndexChanged(int selectedIndex);
}
