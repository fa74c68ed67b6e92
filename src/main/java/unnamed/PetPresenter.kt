/*
 * Fetches pages of pets through MessageSender for an attached PetView, and gives an attached
 * PetListView the beans of the pets PetOverlayManager holds. Views are attached first; a result
 * whose view isn't attached is dropped by the null-safe calls.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.pet.PetBean
import org.json.JSONObject

/** Loads the pets from the server page by page for the pet pages, and lists the pets on the desktop. */
class PetPresenter {

    private var petView: PetView? = null
    private var petListView: PetListView? = null

    /**
     * Both attachView overloads return the presenter so attach calls chain, and one presenter may
     * hold a view of each kind.
     */
    fun attachView(view: PetView): PetPresenter {
        petView = view
        return this
    }

    fun attachView(view: PetListView): PetPresenter {
        petListView = view
        return this
    }

    fun loadPetList(page: Int, pageSize: Int) {
        val body = JSONObject()
            .put(StringDecoder.decode(""), page)
            .put(StringDecoder.decode(""), pageSize)
        MessageSender.send("loadPetList", body, object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                val array = result?.optJSONArray(StringDecoder.decode(""))
                // A missing list becomes an empty one, and a failed request also yields an empty
                // list, so the view always receives a list and can't tell a failure from an empty
                // page.
                val pets: ArrayList<PetBean> = if (array == null) ArrayList()
                else GsonUtils.fromJson(array.toString(), GsonUtils.getListType(PetBean::class.java))
                petView?.onPetListLoaded(pets)
            }

            override fun onFailure(result: JSONObject?) {
                petView?.onPetListLoaded(ArrayList())
            }
        })
    }

    /** The pets now on the desktop. */
    fun loadData() {
        petListView?.showPetList(ArrayList(PetOverlayManager.getPets().map { it.petBean }))
    }

    companion object {
        /** Tells the server that a pet was put on the desktop. */
        fun present(bean: PetBean) {
            MessageSender.send("present", JSONObject().put(StringDecoder.decode(""), bean.id), null)
        }
    }
}
