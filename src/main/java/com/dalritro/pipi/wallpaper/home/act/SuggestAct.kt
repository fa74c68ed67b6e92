/*
 * Collects feedback text of up to 50 characters and sends it through a HomePresenter built with
 * this activity as its RefreshableDataSource. A text watcher keeps the length counter and the
 * submit button background in step with the input. The submit click posts the text when it is not
 * empty, and refreshData shows a short toast and closes the screen.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import kotlinx.android.synthetic.main.activity_suggest.*
import unnamed.RefreshableDataSource
import unnamed.StringDecoder

/**
 * description:
 *
 * 意见反馈界面
 *
 */
class SuggestAct : BaseActivity(), RefreshableDataSource {

    /**
     * Assigned in initPresenter; the submit click reads it, so that setup must run before any
     * click.
     */
    lateinit var presenter: HomePresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_suggest
    }

    override fun initView() {
        super.initView()
        tvTitle.text = StringDecoder.decode("")
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = HomePresenter(this)
    }



    override fun initEvent() {
        super.initEvent()
        edtSuggestInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0.toString().run {
                    // Text over 50 characters is cut to its first 50 and the cursor moved to the
                    // end. setText runs this watcher again with 50 characters, and that pass
                    // updates the counter, so pasting 60 characters leaves 50 and the counter
                    // shows 50.
                    if (this.length > 50) {
                        val modifierStr = this.subSequence(0, 50)
                        edtSuggestInput.setText(modifierStr.toString())
                        edtSuggestInput.setSelection(modifierStr.toString().length)
                    } else {
                        tvSuggestNum.text = "${this.length}${StringDecoder.decode("")}"
                    }
                }
                // Runs after either branch with the current text, so the button background matches
                // the text after any cut.
                updateSubmitButton(edtSuggestInput.text.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        tvSuggestSubmit.setOnClickListener {
            val str = edtSuggestInput.text.toString()
            // Only zero-length input shows a toast instead of being posted.
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showShort(StringDecoder.decode(""))
            } else {
                //接口提交
                presenter.postSuggest(str)
            }
        }
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton(s: String) {
        // Any non-empty text gets the common button background; empty text gets the other
        // drawable.
        if (s.isNotEmpty()) {
            tvSuggestSubmit.setBackgroundResource(R.drawable.bg_common_button_c24)
        } else {
            tvSuggestSubmit.setBackgroundResource(R.drawable.bg_e6e6e6_c24)
        }
    }

    /**
     * Errors leave the screen as it is.
     */
    override fun onError(code: Int) {
    }

    override fun refreshData() {

        // A toast stays on screen after the activity finishes, so it can be shown right before
        // finish.
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()

        finish()

    }
}
