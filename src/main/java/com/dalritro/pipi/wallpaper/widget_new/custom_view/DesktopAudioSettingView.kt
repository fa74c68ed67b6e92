/*
 * Builds the editor panel for a desktop audio widget. It inflates a layout, wires the hot-audio,
 * local-audio, play and avatar clicks, and writes every edit into the
 * EditConfig.DesktopAudioSetting passed to setSetting. Call setSetting first, because handlers
 * write through setting?. and do nothing while it is null. A voice from the presenter's list, the
 * hot-audio dialog or the local picker flows through setVoice or bindVoice into refreshViews,
 * which redraws the cover, title, duration and avatar row. It then reaches notifyUpdate, so the
 * registered UpdateListener can react.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.DesktopHotAudioDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.DesktopAudioAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.lxj.xpopup.XPopup
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import unnamed.CachePathProvider
import unnamed.PictureSelectorProvider
import unnamed.OnResultCallback
import unnamed.DesktopAudioPresenter
import unnamed.DesktopAudioView
import unnamed.MediaTypes
import unnamed.WidgetHelper
import unnamed.DesktopAudioWidgetManager
import unnamed.StringDecoder
import com.bumptech.glide.Glide
import unnamed.EngineProvider
import unnamed.VideoPlayerManager2
import unnamed.StatusEvent
import unnamed.VoiceEvent

/**
 * 语音编辑页
 */
class DesktopAudioSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs),
    DesktopAudioView {

    /**
     * Caches findViewById results by id. A miss falls back to findViewById and stores only a
     * non-null result, so a failed lookup is tried again on the next call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() = viewCache.clear()
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Null until setSetting is called.
     */
    private var setting: EditConfig.DesktopAudioSetting? = null
    /**
     * The voice now shown; onPlayClick and refreshViews return early while it is null.
     */
    private var voice: DesktopAudioBean? = null
    private var isPlaying = false
    /**
     * postPendingVoice posts a status event only while this is non-empty.
     */
    private var pendingVoiceId: String = ""

    /**
     * Filled by onVoiceListLoaded and handed to the hot-audio dialog each time it opens;
     * setSetting asks the presenter to load only while this is empty.
     */
    private val voiceList = ArrayList<DesktopAudioBean>()
    private val player: VideoPlayerManager2 = VideoPlayerManager2()
    /**
     * Created on first use and attached to this view, so presenter results arrive at
     * onVoiceListLoaded or onLoadError.
     */
    private val presenter: DesktopAudioPresenter by lazy { DesktopAudioPresenter().apply { attachView(this@DesktopAudioSettingView) } }

    /**
     * The dialog hands the chosen voice to selectVoice, which dismisses the dialog and applies the
     * voice.
     */
    private val hotAudioDialog: DesktopHotAudioDialog by lazy { DesktopHotAudioDialog(context) { selectVoice(it) } }

    private val avatarAdapter = AvatarAdapter()
    /**
     * Positions are fixed: 0 disables the avatar, 1 picks a picture, 2 is the default avatar, and
     * each DesktopAudioAvatarEnum value follows from position 3; onAvatarClick maps clicks by this
     * order.
     */
    private val avatarList: ArrayList<DesktopAudioAvatarBean> by lazy {
        arrayListOf<DesktopAudioAvatarBean>().apply {
            add(DesktopAudioAvatarBean().apply { disable() })
            add(DesktopAudioAvatarBean().apply { picture("") })
            add(DesktopAudioAvatarBean().apply { defaultAvatar("", DesktopAudioAvatarEnum.Default.resName) })
            DesktopAudioAvatarEnum.values().forEach {
                add(DesktopAudioAvatarBean().apply { otherResource(it.resName) })
            }
        }
    }

    init {
        // Inflating with this as the root attaches the layout directly to this ConstraintLayout.
        val view: View = LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_desktop_audio, this)
        // 绑定点击事件
        val tvHotAudio = view.findViewById<TextView>(R.id.tvHotAudio)
        tvHotAudio.setOnClickListener { onHotAudioClick(context, it) }

        val llLocalAudio = view.findViewById<View>(R.id.llLocalAudio)
        llLocalAudio.setOnClickListener { onLocalAudioClick(context, it) }

        val ivAudioPlay = view.findViewById<ImageView>(R.id.ivAudioPlay)
        // Debounced so rapid taps do not toggle playback twice.
        ClickUtils.applySingleDebouncing(ivAudioPlay) { onPlayClick(context, it) }

        // The presenter and player are released on the activity's ON_DESTROY, but this hook is
        // registered only when the context is a FragmentActivity.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                fun onDestroy(lifecycleOwner: LifecycleOwner) {
                    presenter.destroy()
                    player.release()
                }
            })
        }
        // 处理头像选择
        val rvAvatar = view.findViewById<RecyclerView>(R.id.rvAvatar)
        rvAvatar.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvAvatar.adapter = avatarAdapter
        avatarAdapter.setOnItemClickListener { adapter, view, position -> onAvatarClick(context, adapter, view, position) }
        // 处理标题和描述输入
        val etComponentInput = view.findViewById<CustomEditText>(R.id.etComponentInput)
        etComponentInput.setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {
                // Equal text returns early, so an unchanged value raises no update. Before
                // setSetting, setting is null, the comparison is false and the listeners are still
                // notified.
                if (setting?.componentText == s) return
                setting?.componentText = s
                notifyUpdate()
                notifyTextChangedFrom(StringDecoder.decode(""))
            }
        })
        val etMessageInput = view.findViewById<CustomEditText>(R.id.etMessageInput)
        etMessageInput.setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {
                if (setting?.messageText == s) return
                setting?.messageText = s
                notifyUpdate()
                notifyTextChangedFrom(StringDecoder.decode(""))
            }
        })
        // No position is selected yet; refreshViews or a click sets one.
        avatarAdapter.setList(avatarList)
    }

    private fun getDesktopHotAudioDialog(): DesktopHotAudioDialog {
        return hotAudioDialog
    }

    private fun onHotAudioClick(context: Context, view: View) {
        // The current list is passed on every open, so voices loaded after the dialog was created
        // still show. Touching outside does not dismiss it.
        getDesktopHotAudioDialog().setVoiceList(voiceList)
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(getDesktopHotAudioDialog())
            .show()
    }

    private fun onLocalAudioClick(context: Context, view: View) {
        // Picks a single audio file without the camera and with preview. Its result becomes a
        // DesktopAudioBean with a random id, the file name, the formatted length and the real
        // path.
        PictureSelectorProvider.create(context)
            .openGallery(MediaTypes.ofAudio())
            .maxSelectNum(1)
            .isCamera(false)
            .isEnablePreviewAudio(true)
            .filterMaxFileSize(20480L)
            .selectionMode(1)
            .imageEngine(EngineProvider.create())
            .forResult(object : OnResultCallback<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result == null) return
                    val media = result[0]
                    // 时长转换为 分:秒
                    val totalSeconds = media.duration / 1000
                    val seconds = totalSeconds % 60
                    val minutes = totalSeconds / 60 % 60
                    val minuteText: Any = if (minutes < 10L) StringDecoder.decode("") + minutes else minutes
                    val secondText: Any = if (seconds < 10L) StringDecoder.decode("") + seconds else seconds
                    val timeout = "$minuteText:$secondText"
                    val bean = DesktopAudioBean(
                        UUID.randomUUID().toString(),
                        media.fileName,
                        "",
                        "",
                        "",
                        timeout,
                        media.realPath,
                        "",
                        true
                    )
                    // ui is false, so the text-change notification fires as well as the update.
                    setVoice(bean, false)
                }

                override fun onCancel() {}
            })
    }

    /**
     * When playing, releasing the player stops it and resets the icon. Otherwise it posts the
     * pending status and plays localVoicePath, switching the icon to stop once ready and back to
     * play at the end.
     */
    private fun onPlayClick(context: Context, view: View) {
        val voice = voice ?: return
        if (isPlaying) {
            player.release()
            (findCachedView(R.id.ivAudioPlay) as ImageView).setImageResource(R.mipmap.img_widget_desktop_audio_setting_play)
        } else {
            postPendingVoice()
            player.playUrl(context, voice.localVoicePath, object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            (findCachedView(R.id.ivAudioPlay) as ImageView).setImageResource(R.mipmap.img_widget_desktop_audio_setting_stop)
                        }

                        Player.STATE_ENDED -> {
                            (findCachedView(R.id.ivAudioPlay) as ImageView).setImageResource(R.mipmap.img_widget_desktop_audio_setting_play)
                            isPlaying = false
                        }
                    }
                }

            })
        }
        // Flips after either branch. When playback ends on its own, the listener has already
        // cleared isPlaying, so the next tap starts playback again.
        isPlaying = !isPlaying
    }

    private fun postPendingVoice() {
        if (pendingVoiceId.isNotEmpty()) {
            // Posts status 4 for the pending id over EventBus.
            postStatusEvent(pendingVoiceId, 4)
        }
    }

    /**
     * The position picks the action. 0 disables the avatar. 1 opens WidgetHelper's image picker
     * and applies only a non-empty result. 2 applies the default item's current path and resource
     * name. Later positions apply the item's resource name. Every branch except 1 selects and
     * updates at once.
     */
    private fun onAvatarClick(context: Context, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = avatarAdapter.data[position]
        when (position) {
            0 -> {
                setting?.avatar?.disable()
                avatarAdapter.setSelectedPosition(position)
                notifyUpdate()
            }

            1 -> {
                WidgetHelper.pickImages(context, 1, 1f, 1f, object : WidgetHelper.PathCallback {
                    override fun onPathsSelected(paths: List<String>) {
                        if (paths.isNotEmpty()) {
                            setting?.avatar?.picture(paths[0])
                            avatarAdapter.setSelectedPosition(position)
                            notifyUpdate()
                        }
                    }
                })
            }

            2 -> {
                setting?.avatar?.defaultAvatar(item.filePath, item.resName)
                avatarAdapter.setSelectedPosition(position)
                notifyUpdate()
            }

            else -> {
                setting?.avatar?.otherResource(item.resName)
                avatarAdapter.setSelectedPosition(position)
                notifyUpdate()
            }
        }
        // Runs straight after the when block, so for position 1 the text notification fires before
        // the picked image arrives.
        notifyTextChangedFrom(StringDecoder.decode(""))
    }

    private var updateListener: UpdateListener? = null

    fun getUpdateListener(): UpdateListener? {
        return updateListener
    }

    fun setUpdateListener(updateListener: UpdateListener?) {
        this.updateListener = updateListener
    }

    /**
     * Stores the setting and shows the loader, asking the presenter only when no list is cached.
     * It applies the saved voice without a text notification, then restores non-empty saved texts
     * into the inputs.
     */
    fun setSetting(setting: EditConfig.DesktopAudioSetting) {
        this.setting = setting
        val listEmpty = voiceList.isEmpty()
        if (listEmpty) {
            findCachedView(R.id.loadingView)!!.visibility = View.VISIBLE
            presenter.loadVoiceList()
        }
        setVoice(setting.voice, true)
        if (setting.componentText.isNotEmpty()) {
            val etComponentInput = findCachedView(R.id.etComponentInput) as CustomEditText
            etComponentInput.setText(setting.componentText)
        }
        if (setting.messageText.isNotEmpty()) {
            val etMessageInput = findCachedView(R.id.etMessageInput) as CustomEditText
            etMessageInput.setText(setting.messageText)
        }
    }

    /**
     * Unlike setVoice, this always assigns setting.voice and overwrites both texts with the
     * voice's name and description, with null turned into empty.
     */
    private fun bindVoice(voice: DesktopAudioBean) {
        this.voice = voice
        setting?.voice = voice
        setting?.componentText = voice.voiceName.orEmpty()
        setting?.messageText = voice.voiceDesc.orEmpty()

        refreshViews()
        notifyUpdate()
    }

    /**
     * A null voice clears the shown voice but leaves setting.voice as it was, and refreshViews
     * then returns early. ui true marks a restore and suppresses the text notification.
     */
    private fun setVoice(voice: DesktopAudioBean?, ui: Boolean = false) {
        this.voice = voice
        if (voice != null) setting?.voice = voice
        refreshViews()
        notifyUpdate()
        if (!ui) {
            notifyTextChangedFrom(StringDecoder.decode(""))
        }
    }

    /**
     * Copies the voice's name and description into both inputs; does nothing while voice is null.
     */
    private fun fillInputs() {
        voice?.let {
            val etComponentInput = findCachedView(R.id.etComponentInput) as CustomEditText
            etComponentInput.setText(it.voiceName.orEmpty())
            val etMessageInput = findCachedView(R.id.etMessageInput) as CustomEditText
            etMessageInput.setText(it.voiceDesc.orEmpty())
        }
    }

    private fun selectVoice(voice: DesktopAudioBean) {
        getDesktopHotAudioDialog().dismiss()
        setVoice(voice, false)
    }

    /**
     * Binding runs before fillInputs, so the setting already holds both texts; if the input
     * listeners fire, they find equal values and return.
     */
    fun onVoiceLoaded(voice: DesktopAudioBean) {
        findCachedView(R.id.loadingView)!!.visibility = View.GONE
        bindVoice(voice)
        fillInputs()
    }

    private fun refreshViews() {
        val voice = voice ?: return

        if (voice.localVoice) {
            (findCachedView(R.id.ivAudioCover) as CircleImageView).setImageResource(DesktopAudioAvatarEnum.Default.resId)
        } else {
            val activity = context
            // Local voices get the bundled default cover. A remote icon loads through Glide only
            // while the hosting FragmentActivity is alive, so any other context leaves the cover
            // unchanged.
            if (activity is FragmentActivity && !activity.isDestroyed) {
                Glide.with(context)
                    .load(voice.localIconPath)
                    .into(findCachedView(R.id.ivAudioCover) as CircleImageView)

            }
        }

        (findCachedView(R.id.tvAudioTitle) as TextView).text = voice.voiceName.orEmpty()
        (findCachedView(R.id.tvAudioDuration) as TextView).text = voice.timeout.orEmpty()

        // 同步默认头像信息到 setting
        val defaultAvatarItem = avatarList.firstOrNull { it.itemType == 1 }
        // The type-1 item mirrors the voice. A local voice gets the bundled default resource, a
        // remote voice with an icon gets that icon path, and otherwise both fields are cleared. A
        // setting that uses the default avatar is rewritten the same way.
        if (defaultAvatarItem != null) {
            if (voice.localVoice) {
                defaultAvatarItem.filePath = ""
                defaultAvatarItem.resName = DesktopAudioAvatarEnum.Default.resName
            } else if (voice.localIconPath.isNotEmpty()) {
                defaultAvatarItem.filePath = voice.localIconPath
                defaultAvatarItem.resName = ""
            } else {
                defaultAvatarItem.filePath = ""
                defaultAvatarItem.resName = ""
            }
            avatarAdapter.notifyDataSetChanged()
            val settingAvatar = setting?.avatar
            if (settingAvatar != null && settingAvatar.itemType == 1) {
                if (voice.localVoice) {
                    settingAvatar.defaultAvatar("", DesktopAudioAvatarEnum.Default.resName)
                } else {
                    settingAvatar.defaultAvatar(voice.localIconPath, "")
                }
            }
        }

        // 与当前 setting 对齐选中项
        val settingAvatar = setting?.avatar
        if (settingAvatar != null) {
            val index = avatarAdapter.data.indexOfFirst { isSameAvatar(it, settingAvatar) }
            // An avatar not found falls back to position 2. For example, a type-2 setting whose
            // resName matches no item selects the default entry.
            avatarAdapter.setSelectedPosition(if (index < 0) 2 else index)
        }
    }

    /**
     * Types -1, 0 and 1 match on type alone, and type 2 also compares resName. Any other type
     * never matches.
     */
    private fun isSameAvatar(a: DesktopAudioAvatarBean, b: DesktopAudioAvatarBean): Boolean {
        if (a.itemType == -1 && b.itemType == -1) return true
        if (a.itemType == 0 && b.itemType == 0) return true
        if (a.itemType == 1 && b.itemType == 1) return true
        if (a.itemType == 2 && b.itemType == 2) return a.resName == b.resName
        return false
    }

    /**
     * Downloads iconUrl to this voice's icon cache path. The callback receives this view and the
     * refresh and play flags.
     */
    fun downloadIcon(voice: DesktopAudioBean, refresh: Boolean = false, play: Boolean = false) {
        DownloadHelper.download(
            voice.iconUrl.orEmpty(),
            CachePathProvider.getIconPath(context, voice.voiceId.orEmpty()),
            IconDownloadCallback(voice, this, refresh, play),
        )
    }

    private fun downloadVoice(voice: DesktopAudioBean, refresh: Boolean = false, play: Boolean = false) {
        val url = voice.voiceUrl.orEmpty()
        val path = CachePathProvider.getVoicePath(context, voice.voiceId.orEmpty())
        // Posts status 0 for the voice before the download starts. A null id becomes empty for
        // both the event and the cache path.
        postVoiceEvent(voice.voiceId.orEmpty(), 0)
        DownloadHelper.download(
            url,
            path,
            VoiceDownloadCallback(voice, this, refresh, play),
        )
    }

    /**
     * Replaces the cached list. It auto-selects the first voice only when the saved voice's id is
     * empty. A first entry with both local paths is applied at once; otherwise its audio is
     * downloaded with refresh set and the loader stays visible.
     */
    override fun onVoiceListLoaded(list: ArrayList<DesktopAudioBean>) {
        voiceList.clear()
        voiceList.addAll(list)

        // A null setting, voice or id gives false, so the loader is hidden and nothing is
        // selected; an empty list also hides it.
        val loadFirst = setting?.voice?.voiceId?.isEmpty() ?: false
        if (loadFirst && list.isNotEmpty()) {
            val first = list.first()
            if (first.localVoicePath.isNotEmpty() && first.localIconPath.isNotEmpty()) {
                onVoiceLoaded(first)
            } else {
                downloadVoice(first, true)
            }
        } else {
            findCachedView(R.id.loadingView)!!.visibility = View.GONE
        }
    }

    /**
     * Any status code only hides the loader; the cached list is kept.
     */
    override fun onLoadError(statusCode: Int) {
        findCachedView(R.id.loadingView)!!.visibility = View.GONE
    }

    private fun postStatusEvent(voiceId: String, downloadStatus: Int) {
        EventBus.getDefault().post(StatusEvent(voiceId, downloadStatus))
    }

    private fun postVoiceEvent(voiceId: String, status: Int, play: Boolean = false) {
        EventBus.getDefault().post(VoiceEvent(voiceId, status, play))
    }

    /**
     * Both notifiers do nothing while no listener is set.
     */
    private fun notifyTextChangedFrom(tag: String) {
        getUpdateListener()?.onTextChanged(tag)
    }

    private fun notifyUpdate() {
        getUpdateListener()?.onUpdate()
    }

    /**
     * Types 1 and 2 share one layout and draw a selection overlay. Types -1 and 0 have their own
     * layouts and get no binding here.
     */
    class AvatarAdapter : BaseMultiItemQuickAdapter<DesktopAudioAvatarBean, BaseViewHolder>(null) {
        init {
            addItemType(-1, R.layout.item_widget_config_for_desktop_audio_avatar_disable)
            addItemType(0, R.layout.item_widget_config_for_desktop_audio_avatar_picture)
            addItemType(1, R.layout.item_widget_config_for_desktop_audio_avatar)
            addItemType(2, R.layout.item_widget_config_for_desktop_audio_avatar)
        }

        private var selectedPosition: Int = -1

        /**
         * Redraws only the old and new rows and skips negative positions, so -1 means nothing is
         * selected.
         */
        fun setSelectedPosition(position: Int) {
            val last = selectedPosition
            selectedPosition = position
            if (last >= 0) notifyItemChanged(last)
            if (position >= 0) notifyItemChanged(position)
        }

        /**
         * Type 1 is drawn by DesktopAudioWidgetManager.loadAvatar. Type 2 looks up its resource by
         * resName and leaves the image unchanged when none matches. Selection is compared with the
         * holder's layoutPosition.
         */
        override fun convert(holder: BaseViewHolder, item: DesktopAudioAvatarBean) {
            if (item.itemType == 1) {
                val ivAvatar = holder.itemView.findViewById<ImageView>(R.id.ivAvatar)
                DesktopAudioWidgetManager.loadAvatar(ivAvatar, item)
            } else if (item.itemType == 2) {
                val daa = DesktopAudioWidgetManager.findDesktopAudioAvatar(item.resName)
                daa?.let { holder.itemView.findViewById<ImageView>(R.id.ivAvatar).setImageResource(it.resId) }
            }
            if (item.itemType == 1 || item.itemType == 2) {
                val selected = selectedPosition == holder.layoutPosition
                if (selected) {
                    holder.itemView.findViewById<View>(R.id.vSelected).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<View>(R.id.vSelected).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.GONE
                }
            }
        }
    }

    /**
     * onUpdate follows each change to the setting; onTextChanged receives a tag from the text,
     * avatar and voice paths.
     */
    interface UpdateListener {
        fun onUpdate()
        fun onTextChanged(tag: String)
    }

}
