/*
 * A single-method callback for the gender dialog's result, passed the chosen value as is.
 */
package unnamed

/** Told the gender chosen in the profile's gender dialog (null: none). */
interface GenderSelectListener {
    fun onGenderSelected(gender: String?)
}
