/*
 * Hosts a WebFragment that shows an H5 page, whose URL is built from the view model's baseUrl plus
 * a path, token and username. Each baseUrl change either adds the fragment with that URL or
 * reloads it. A back press is handled by the first step that takes it: the progress fragment, the
 * snackbar, the web history, then a double-press-to-exit check that asks for confirmation while
 * UpdateManager reports an update. The like button calls like or undoLike for the page's current
 * entry id, and likeStatus drives the button's icon and text. viewModel and binding are set in
 * onCreate, before any other method uses them.
 */
package com.ixvoro.android.commonlib.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.R
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.commonlib.n.web.WebFragment
import com.ixvoro.android.commonlib.binding.ActivityMainBinding
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.hsint.device.MediaManager
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    private val logTag: String = "MainActivityxxx"

    /**
     * The first press always shows the toast, because currentTimeMillis minus 0 is far above the
     * 1000 ms window.
     */
    private var lastBackPressTime: Long = 0

    // A recreated activity gets back the fragment its manager restored under the tag.
    private val webFragment: WebFragment by lazy {
        // If no fragment is found, a new instance is made here, and the baseUrl observer adds it
        // later.
        supportFragmentManager.findFragmentByTag(webFragmentTag) as? WebFragment ?: WebFragment()
    }

    private val mListPop: ListPopupWindow by lazy { ListPopupWindow(this) }

    private lateinit var viewModel: MainViewModel

    private lateinit var binding: ActivityMainBinding

    // 拼接H5地址: baseUrl + 路径 + token + username
    internal suspend fun produceUrl(path: String) = viewModel.run {
        // The result is awaited below for both the token and the userName.
        val userInfo = loadLoginInfo()
        StringBuilder(this.baseUrl.value!!).apply {
            append(path)
            append("token=")
            append(userInfo.await()?.token)
            append("&")
            append("username=")
            append(userInfo.await()?.userName)
        }.toString()
    }

    // 设置点赞激活状态
    fun setLiked(liked: Boolean) {
        // The likeStatus observer in onCreate turns this value into the button's icon and text.
        viewModel.likeStatus.value = liked
    }

    fun setBottomBarVisible(visible: Boolean) {
        // The !! relies on setSupportActionBar having run in onCreate. The home arrow and the
        // bottom bar are shown or hidden together, and GONE also frees the bar's layout space.
        supportActionBar!!.setDisplayHomeAsUpEnabled(visible)
        binding.relativeLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        if (dismissProgressFragment()) {
            return
        }

        if (dismissSnackbar()) {
            return
        }

        if (webFragment.goBack()) {
            return
        }

        // For example, a press at 5000 ms shows the toast, and a press at 5800 ms (800 ms later)
        // exits. A press at 6200 ms (1200 ms later) would show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            lastBackPressTime = System.currentTimeMillis()
            CommonCockpitAppManager.showToast(getString(R.string.press_again_to_exit))
        } else {
            if (UpdateManager.isUpdating()) {
                // Confirming runs ExitConfirmListener, and the null negative listener only
                // dismisses the dialog.
                AlertDialog.Builder(this)
                        .setTitle(R.string.exit_dialog_title)
                        .setMessage(R.string.exit_dialog_message)
                        .setPositiveButton(R.string.exit_dialog_confirm, ExitConfirmListener)
                        .setNegativeButton(R.string.cancel, null)
                        .setCancelable(true)
                        .show()
                // show() does not block, so the alert plays as the dialog appears.
                MediaManager.playAlert()
            } else {
                CommonCockpitAppManager.exitProcess()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = ""
        println("${logTag}onCreate")

        // The toolbar's navigation icon goes through the same back-press steps.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The same call runs again in onNewIntent when an intent reaches this instance.
        viewModel.initialize()

        binding.imageView2.setOnClickListener(OpenSettingListener)
        binding.imageView3.setOnClickListener(NoOpClickListener)

        // 监听baseUrl变化, 变化之后刷新webView，
        viewModel.baseUrl.observe(this) {
            // produceUrl suspends, so it needs a coroutine.
            launch {
                // 构造H5账号
                val url = produceUrl(path = h5UrlKey)
                // 日志中不输出token等账号信息
                val loggedUrl = url.substringBefore("token=")
                // A page that is not loaded yet, with no fragment under the tag, gets the URL as
                // an argument and is added. A page that is already loaded, or a fragment that is
                // already added, calls loadUrl instead.
                if (!webFragment.isUrlLoaded()) {
                    // no web fragment in activity
                    if (supportFragmentManager.findFragmentByTag(webFragmentTag) == null) {
                        // The arguments are set before the fragment is added so that it starts
                        // with this URL.
                        webFragment.arguments = Bundle().apply {
                            putString(WebFragment.URL_KEY, url)
                        }
                        supportFragmentManager.beginTransaction().let {
                            it.add(R.id.web_container, webFragment, webFragmentTag)
                            it.commit()
                        }
                        println("${logTag}add webFragment:" + loggedUrl)
                        return@launch
                    }
                }
                webFragment.loadUrl(url)
                println("${logTag}setUrlAndReload:" + loggedUrl)
            }
        }

        // 监听用户切换的消息
        LiveEventBus.get(identityChangedKey, Boolean::class.java).observe(this, Observer<Boolean> {
            // Only true sets loginState, and false messages are ignored.
            if (it) {
                viewModel.loginState.value = true
            }
        })

        // 点赞按钮点击响应
        binding.linearLayout.setOnClickListener {
            // A null entry id makes the click do nothing.
            webFragment.getEntryId()?.let {
                // The == true check treats a null status as not liked, so the click likes.
                if (viewModel.likeStatus.value == true) {
                    viewModel.undoLike(entryId = it)
                } else {
                    viewModel.like(entryId = it)
                }
            }
        }

        // 点赞按钮显示刷新
        viewModel.likeStatus.observe(this) {
            // 点赞按钮
            binding.imageView1.setImageResource(
                    if (it) R.drawable.ic_like_active else R.drawable.ic_like_inactive
            )
            // 切换点赞或者取消点赞
            binding.textView1.text =
                    if (it) resources.getString(R.string.like_active) else resources.getString(R.string.like_inactive)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.initialize()
        println("${logTag}onNewIntent")
    }

    companion object {
        /**
         * The trailing "?" lets produceUrl append token as the first query parameter.
         */
        val h5UrlKey = "bestGlobalH5?"
        /**
         * Senders must post on this same key with a Boolean value for the observer in onCreate to
         * receive it.
         */
        private val identityChangedKey = "identity_changed_key"
        /*
        * 用来标记WebFragment
         */
        val webFragmentTag = "web_fragment_tag"
        val allLikesKey = "all_likes"
    }

}
