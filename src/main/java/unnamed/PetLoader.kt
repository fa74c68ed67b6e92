/*
 * load answers at once, on the calling thread, when the files are already there. Otherwise a new
 * thread downloads the zip next to the directory, unzips it into the directory and deletes the
 * zip. It then posts success or failure to the main looper.
 */
package unnamed

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.dalritro.pipi.wallpaper.pet.PetBean
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Makes sure a pet's animation files are on the device (PetOverlayManager.getPetDir): fetches the pet's zip and
 * unpacks it there when they are not, then answers on the main thread.
 */
open class PetLoader(private val bean: PetBean, private val callback: Callback5<PetBean, PetBean>) {

    fun load() {
        val dir = File(PetOverlayManager.getPetDir(bean))
        // list() is null when the directory does not exist, so a missing directory and an empty
        // one both lead to a download.
        if (dir.list()?.isNotEmpty() == true) {
            callback.onSuccess(bean)
            return
        }
        Thread {
            val ok = try {
                val zip = File(dir.parentFile, "${bean.id}.zip")
                // execute blocks, which is why the download runs on its own thread.
                client.newCall(Request.Builder().url(bean.downloadUrl).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    FileUtils.createOrExistsFile(zip)
                    zip.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
                ZipUtils.unzipFile(zip, dir)
                zip.delete()
                true
            } catch (e: Exception) {
                false
            }
            Handler(Looper.getMainLooper()).post {
                if (ok) callback.onSuccess(bean) else callback.onFailure(bean)
            }
        }.start()
    }

    companion object {
        /**
         * One client shared by all loaders.
         */
        private val client by lazy { OkHttpClient() }
    }
}
