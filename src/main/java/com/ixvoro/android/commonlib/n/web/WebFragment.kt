/*
 * Hosts a WebView inside the main activity and keeps the activity's title, liked state and bottom
 * bar in step with the page. setupWebView runs from onActivityCreated: it reads the start URL from
 * arguments under URL_KEY, configures the view and its clients, and loads the page. When progress
 * reaches 0 or 100, the title is taken from a "title" query parameter or from the page title, and
 * the favourite state is refreshed from the "entryID" parameter. Each finished page sets
 * bottom-bar visibility from the back history. loadUrl raises urlLoaded so the next finished page
 * clears the history. onStart attaches a scroll listener after the first layout and forwards
 * scrollY to scrollCallback.
 */
package com.ixvoro.android.commonlib.n.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.LayoutIds
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.commonlib.ViewIds
import com.ixvoro.android.commonlib.base.BaseFragment
import com.ixvoro.android.commonlib.binding.WebPageBaseBinding
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.commonlib.ui.main.MainActivity
import com.ixvoro.android.hsint.core.common.preference.StringPreference
import java.net.URLDecoder

class WebFragment : BaseFragment() {

    private lateinit var binding: WebPageBaseBinding

    private var viewCreated = false

    /**
     * Holds the start URL, or the last URL passed to loadUrl; navigation inside the page does not
     * change it.
     */
    private var url: String? = null

    /**
     * Raised by loadUrl and lowered by the next onPageFinished. That handler then clears history,
     * so Back cannot return to pages from before the loaded URL.
     */
    private var urlLoaded = false

    /**
     * Receives the WebView's scrollY on each scroll once onStart has attached scrollListener.
     */
    var scrollCallback: ScrollCallback? = null

    /**
     * Created once; onStart checks isInitialized before creating it.
     */
    lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener

    companion object {
        val TAG = "WebFragment"

        /**
         * Argument key that setupWebView reads to get the start URL.
         */
        val URL_KEY = "url_key"

        private val TITLE_KEY = "title_key"

        private val NAV_COLOR_KEY = "nav_color_key"

        private val NAV_TEXT_COLOR_KEY = "nav_text_color__key"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is lateinit, so goBack, loadUrl, getEntryId and the other binding users
        // throw if they are called before this runs.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.FRAGMENT_WEB, container, false)
        return binding.root
    }

    interface ScrollCallback {
        fun onScrollChanged(scrollY: Int)
    }

    // Returns the URL-decoded value of the given query parameter, or null if it is absent.
    private fun extractQueryValue(pageUrl: String?, queryName: String): String? {
        // queryName includes the '='. For example, "p?a=1&title=A%20B&c=2" with "title=" matches
        // after '&', ends at the next '&', and gives "A B". The contains check only filters
        // cheaply: a URL whose only match is "subtitle=x" passes it, but the regex then returns
        // null.
        if (pageUrl != null && pageUrl.contains(queryName)) {
            // Only a whole parameter name counts, right after '?' or '&'.
            val start = Regex("(?<=[?&])" + Regex.escape(queryName)).find(pageUrl)?.range?.first ?: return null
            // With no '&' after the name, the value runs to the end of the URL.
            val end = pageUrl.indexOf("&", start).let {
                if (it > 0) it else pageUrl.length
            }
            val value = pageUrl.substring(start + queryName.length, end)
            // A value that is not valid percent-encoding is returned as it stands.
            return try { URLDecoder.decode(value, "UTF-8") } catch (e: IllegalArgumentException) { value }
        }
        return null
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        url = arguments?.getString(URL_KEY)
        // Remote WebView debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        binding.webView.run {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setAppCacheEnabled(true)
                setAppCachePath(requireContext().cacheDir.absolutePath)
                setCacheMode(WebSettings.LOAD_DEFAULT)
                builtInZoomControls = false
                javaScriptCanOpenWindowsAutomatically = true
                setSupportZoom(true)
                // No onCreateWindow is given, so links meant for a new window open in this one.
                setSupportMultipleWindows(false)
                @Suppress("DEPRECATION")
                pluginState = WebSettings.PluginState.ON
                // Formats the version text from versionName and versionCode, or uses "" when the
                // package lookup fails. It is then appended, prefixed with "WZMApp/", to the user
                // agent.
                val appVer: String = try {
                    val packageInfo = activity?.packageManager?.getPackageInfo(
                            activity?.packageName
                            ?: "", 0
                    )
                    val versionName = packageInfo?.versionName
                    val versionCode = packageInfo?.versionCode
                    getString(StringIds.web_user_agent_version, versionName, versionCode)
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }
                userAgentString += "WZMApp/" + appVer
            }


            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (isUrlLoaded()) {
                        setUrlLoaded(false)
                        binding.webView.clearHistory()
                    }
                    // Runs after every finished page: the bottom bar is shown only while there is
                    // back history.
                    updateNavigation()
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // On any SSL error the load is cancelled rather than continued.
                    handler?.cancel()
                }

                @Suppress("deprecation")
                @TargetApi(Build.VERSION_CODES.KITKAT)
                override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                    return super.shouldInterceptRequest(view, url)
                }

                @Suppress("deprecation", "OverridingDeprecatedMember")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    println("${TAG}OverrideUrl:$url")
                    // Only logs; the super result leaves URL handling to the WebView itself.
                    return super.shouldOverrideUrlLoading(view, url)
                }

            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                    // Both 0 and 100 count as done. For example, a URL "p?title=News" sets the
                    // title to "News", while "p?x=1" falls back to the page's own title.
                    if (newProgress == 100 || newProgress == 0) {
                        println("${TAG}onProgressChanged:${view?.url}")
                        val title = extractQueryValue(view?.url, "title=")
                        updateFavoriteStatus()
                        if (title.isNullOrBlank()) {
                            setTitle(view?.title)
                        } else {
                            setTitle(title)
                        }
                        binding.progressBar.visibility = View.GONE
                    } else {
                        // Shows the bar again if an earlier load had hidden it.
                        if (binding.progressBar.visibility == View.GONE) {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        binding.progressBar.progress = newProgress
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }
            // With an empty start URL nothing loads and a toast is shown; the visibility of
            // textView and webView stays as inflated.
            if (this@WebFragment.url.isNullOrEmpty().not()) {
                binding.textView.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
                binding.webView.loadUrl(this@WebFragment.url!!)
                println("${TAG}init:${this@WebFragment.url}")
            } else {
                CommonCockpitAppManager.showToast("url为空")
            }
        }
    }

    fun setTitle(title: String?) {
        // Writes to a TextView in the host activity, not in this layout, and does nothing when
        // detached or when that view is missing.
        activity?.findViewById<TextView>(ViewIds.mainText2)?.text = title
    }

    override fun onStart() {
        super.onStart()
        // A restart keeps the listener of the first start, so only one ever reports.
        if (this::scrollListener.isInitialized) return
        scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                println("${TAG}scrollY:${binding.webView.scrollY}")
                scrollCallback?.onScrollChanged(binding.webView.scrollY)
            }
        }
        // Waits for the first layout, then removes this one-shot listener and adds the scroll
        // listener. The branch picks the removal call that the running API level supports.
        binding.webView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    binding.webView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    binding.webView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
                binding.webView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }
        })
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Returns true only when a history step was used, so a caller can handle Back itself on false.
     */
    fun goBack(): Boolean {
        binding.webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    fun isUrlLoaded(): Boolean {
        return urlLoaded
    }

    /**
     * Reads the WebView's current URL, not the url field, so the result follows navigation. For
     * example, "p?entryID=42&x=1" gives "42".
     */
    fun getEntryId(): String? {
        println("${TAG}entryID:$url")
        return extractQueryValue(binding.webView.url, "entryID=")
    }

    fun setUrlLoaded(loaded: Boolean) {
        urlLoaded = loaded
    }

    fun updateFavoriteStatus() {
        val currentEntryId = getEntryId()
        // For example, the stored string "&entryID=7&entryID=42" splits into "", "7" and "42", so
        // the id "42" matches and "4" does not.
        val likes = StringPreference(LocalDataSource.getPreferenceStore(), MainActivity.allLikesKey, "").get()
        // Favourites are kept as one string of "&entryID=<id>" pieces, and a whole id must match.
        // A null id is matched as "null".
        val contains = likes.split("&entryID=").contains("$currentEntryId")
        (activity as? MainActivity)?.setLiked(contains)
    }

    /**
     * Hides the placeholder text and raises urlLoaded so the finished page clears older history.
     */
    fun loadUrl(loadUrl: String) {
        url = loadUrl
        binding.textView.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.webView.loadUrl(loadUrl)
        urlLoaded = true
    }

    /**
     * Has an effect only when the host is MainActivity; the bar is visible exactly while the
     * WebView can go back.
     */
    fun updateNavigation() {
        (activity as? MainActivity)?.setBottomBarVisible(binding.webView.canGoBack())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is ready before setupWebView uses it.
        setupWebView()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
