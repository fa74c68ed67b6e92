/*
 * Shows a security-question form: the question is picked from IssuesPopLayout and kept as the
 * issues view's tag, and the answer is typed in. A boolean styled attribute, read at construction,
 * decides what the confirm and close buttons do. When it is true, confirm checks the pair against
 * TextLockManager; otherwise confirm saves the pair there. Results reach the host through
 * SecretProtectionListener. The constructor must read attributes, then inflate, then wire the
 * views, because the wiring needs both the flag and the inflated children.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.layout_text_lock_secret_protection.view.*
import unnamed.EventTracker3
import unnamed.StringDecoder

class TextLockSecretProtectionView : RelativeLayout {

    /**
     * Read once, before the clicks are bound, so changing it later does not rebind the buttons.
     */
    private var settingMode = false
    private var context: Context? = null
    private var listener: SecretProtectionListener? = null

    interface SecretProtectionListener {
        fun onVerified()

        fun onClose()
    }

    constructor(context: Context)
            : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        this.context = context

        readAttributes(attrs)

        inflateLayout()

        initIssues()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context

        readAttributes(attrs)

        inflateLayout()

        initIssues()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val attr = getContext().obtainStyledAttributes(attrs, R.styleable.SecretProtectionView)
        // Index 0 of the SecretProtectionView styleable; false when attrs is null or the attribute
        // is absent, which picks the save behaviour.
        settingMode = attr.getBoolean(0, false)
    }

    /**
     * Used when settingMode is true: confirm verifies the entered pair, and close reports straight
     * to the listener.
     */
    private fun bindSettingModeClicks() {
        confirm.setOnClickListener {
            verifyAnswer(it)
        }
        close.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(it: View) {
        listener?.onClose()
    }

    /**
     * Used when settingMode is false: confirm stores the pair, while close opens a dialog instead
     * of closing at once.
     */
    private fun bindVerifyClicks() {
        confirm.setOnClickListener {
            saveSecretAnswer(it)
        }
        close.setOnClickListener {
            showSettingModeDialog(it)
        }
    }

    /**
     * 上报埋点事件
     */
    private fun showMessage(content: String, action: String = StringDecoder.decode(""), description: String = "") {
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.copyEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                content,
                action,
                description = description
            )
        )
    }

    private fun showSettingModeDialog(it: View) {
        KeyboardUtils.hideSoftInput(answer)
        // Back and outside touches can't dismiss this dialog, so its callback is the only way out;
        // that callback logs and then calls onClose.
        XPopup.Builder(getContext())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(TextLockSecretProtectionHintDialog(ActivityUtils.getTopActivity()) {
                resetAndClose()
            })
            .show()
    }

    /**
     * 验证
     */
    private fun verifyAnswer(view: View) {
        // The cast relies on initIssues having set the tag to issues_1; onSelect replaces it with
        // the chosen question.
        val issuesEnum = issues.tag as IssuesEnum
        // Only plain spaces are removed: "a b c" becomes "abc", but tabs stay, and input made only
        // of spaces counts as empty.
        val answerStr = answer.text.toString().replace(" ", "")
        if (TextUtils.isEmpty(answerStr)) {
            showMessage(StringDecoder.decode(""), description = StringDecoder.decode(""))
            ToastUtils.showLong(StringDecoder.decode(""))
        } else {
            showMessage(StringDecoder.decode(""), description = StringDecoder.decode(""))
            // Both checks must pass, the question key against getLockText and the stripped answer
            // against getLockImage, so a right answer under another question still fails.
            if (issuesEnum.key == TextLockManager.getLockText() && answerStr == TextLockManager.getLockImage()) {
                listener?.onVerified()
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }

    /**
     * 保存密保
     */
    private fun saveSecretAnswer(view: View) {
        // The same space stripping as in verification, so an answer saved here still matches when
        // it is later typed with different spacing.
        val answerStr = answer.text.toString().replace(" ", "")
        val issuesEnum = issues.tag as IssuesEnum
        if (TextUtils.isEmpty(answerStr)) {
            showMessage(StringDecoder.decode(""), description = StringDecoder.decode(""))
            ToastUtils.showLong(StringDecoder.decode(""))
        } else {
            TextLockManager.saveLockContent(issuesEnum.key, answerStr)
            showMessage(StringDecoder.decode(""), description = StringDecoder.decode(""))
            // The host gets onVerified after a save too, so it handles a saved answer the same way
            // as a verified one.
            listener?.onVerified()
        }
    }

    private fun initIssues() {
        issuesPopLayout.setListener(object : IssuesPopLayout.Listener2 {
            override fun onClose() {
                issuesPopLayout.visibility = View.GONE
            }

            override fun onSelect(issuesEnum: IssuesEnum) {
                issues.text = issuesEnum.key
                issues.tag = issuesEnum
                issuesPopLayout.visibility = View.GONE
            }
        })
        // Sets a default question, so the tag is not null when confirm casts it.
        issues.text = IssuesEnum.issues_1.key
        issues.tag = IssuesEnum.issues_1
        issues.setOnClickListener { onIssuesClicked(it) }
        if (settingMode) {
            bindSettingModeClicks()
        } else {
            bindVerifyClicks()
        }
        // Logs once at construction if the view starts visible; later shows are logged by
        // setVisibility.
        if (visibility == View.VISIBLE) {
            showMessage("", StringDecoder.decode(""))
        }
    }

    private fun onIssuesClicked(it: View) {
        issuesPopLayout.visibility = View.VISIBLE
    }

    private fun resetAndClose() {
        showMessage(StringDecoder.decode(""))
        listener?.onClose()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            showMessage("", StringDecoder.decode(""))
        }
    }

    fun setSecretProtectionListener(listener: SecretProtectionListener) {
        this.listener = listener
    }

    fun inflateLayout() {
        LayoutInflater.from(getContext())
            .inflate(com.dalritro.pipi.wallpaper.R.layout.layout_text_lock_secret_protection, this, true)
    }
}
