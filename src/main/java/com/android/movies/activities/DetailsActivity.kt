/*
 * Shows one movie from the page URL, title and poster passed in the intent, handing the page URL
 * to a DetailsFragment while a coroutine scrapes that page for an embedded player iframe and loads
 * its address into a WebView. The WebView client hides the poster and spinner when a page
 * finishes, injects two scripts, serves the poster in place of one fixed image URL, blocks
 * requests matching AD_URLS and cancels every navigation the page starts. The chrome client moves
 * the player's fullscreen view into rlFullscreen and back, and fullscreenEnter and fullscreenExit
 * keep isVideoFullScrren in step so back presses and onResume know which state to restore. A
 * banner offering a WebView update dialog appears only when the Play Store package is installed
 * and the user has not hidden it for good.
 */
package com.android.movies.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.android.movies.R
import com.android.movies.customized.SharedPrefs
import com.android.movies.databinding.ActivityDetailsBinding
import com.android.movies.fragments.DetailsFragment
import com.android.movies.fragments.UpdateWebViewDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class DetailsActivity : BaseActivity() {

    companion object {
        /**
         * These are substrings, not hosts: a request is blocked when its full URL contains any
         * entry anywhere, so "?z=" matches every URL whose first query parameter is named z.
         */
        val AD_URLS = arrayListOf(
            "nessainy.net", ".idocdn.", ".yandex.", "proposedpartly.", "adsco.re", "unseenreport.",
            "?zoneid=", "?z=", "&oaid=", "xadsmart.", "detectivescollations."
        )
    }

    /**
     * True only between fullscreenEnter and fullscreenExit; onBackPressed and onResume read it to
     * decide whether the player is fullscreen.
     */
    private var isVideoFullScrren = false
    /**
     * Set as the WebView user agent in onCreate, so pages see a mobile Chrome browser.
     */
    private val uaChromeAndroidSt =
        "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.5060.71 Mobile Safari/537.36"
    private var imdbLink = ""
    private var movieUrl = ""
    private var movieTitle = ""
    private var moviePoster = ""
    var isFromYearFragment = ""
    private val emptyBAIS = ByteArrayInputStream("".toByteArray())
    /**
     * One shared response is returned for every blocked request, so ad requests get an empty text
     * body instead of reaching the network.
     */
    private val blocked: WebResourceResponse =
        WebResourceResponse("text/plain", "utf-8", emptyBAIS)
    /**
     * Injected after each finished page; adds a viewport meta tag that fixes the scale at 1.0 and
     * turns off user zoom.
     */
    private val viewPortJS =
        "( function() { var meta=document.createElement('meta'); meta.name='viewport'; meta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'); document.getElementsByTagName('head')[0].appendChild(meta); })();"

    /**
     * Adds a style rule that makes the tap highlight and focus ring transparent and removes
     * outlines on every element.
     */
    private val jsNoBlueNew =
        "document.head.appendChild(Object.assign(document.createElement('style'), {textContent: '*{-webkit-tap-highlight-color: rgba(255, 255, 255, 0) !important;-webkit-focus-ring-color: rgba(255, 255, 255, 0) !important;outline: none !important;}'}))"

    private val binding: ActivityDetailsBinding by lazy {
        ActivityDetailsBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        setSupportActionBar(binding.toolbarDe)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // extras!! throws if the activity starts without extras; for a missing key Bundle.get
        // returns null and toString turns it into the text "null".
        movieUrl = intent.extras!!.get("movieUrl").toString()
        movieTitle = intent.extras!!.get("movieTitle").toString()
        moviePoster = intent.extras!!.get("moviePoster").toString()
        try {
            // Optional extra; if reading it throws, the field keeps its initial value.
            isFromYearFragment = intent.extras!!.get("isFromYearFragment").toString()
        } catch (e: Exception) {
        }
        supportActionBar?.title = movieTitle
        binding.ivPoster.load(moviePoster)
        val bundle = Bundle()
        bundle.putString("movLink", movieUrl)
        val frag = DetailsFragment()
        frag.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.frgContainerDe, frag).commit()

        SharedPrefs.init("FMSP")
        // tvHideForever sets "NeverShow" below; once it is true the banner stays hidden on every
        // later launch.
        val isNeverShow = SharedPrefs.with(this).getBoolean("NeverShow", false)

        if (isPlayStoreInstalled() && !isNeverShow) {
            binding.llPlayerProblems.visibility = View.VISIBLE
        }
        // Dispatchers.Main, not Main.immediate, posts this body, so it starts after onCreate has
        // set the WebView settings and clients below; getStreamLink suspends while the network
        // work runs on IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val streamLink = getStreamLink(movieUrl)
            binding.webView.loadUrl(streamLink.replace("0590cc", "6200ee"))
            // imdbLink stays empty until this coroutine finishes, and until then the IMDb menu
            // item only shows a toast. A stream link without a title id leaves it empty.
            if (streamLink.contains("/tt")) imdbLink = "https://m.imdb.com/title/tt${
                streamLink.substringAfter("/tt").substringBefore("/")
            }"
        }
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.settings.apply {
            // Lets the player start playback without a tap.
            mediaPlaybackRequiresUserGesture = false
            // Lets https pages load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            userAgentString = uaChromeAndroidSt
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            domStorageEnabled = true
            databaseEnabled = true
        }

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs on every finished page, not only the first, so the poster and spinner go
                // away as soon as any page completes.
                binding.ivPoster.visibility = View.GONE
                binding.spinLoading.visibility = View.GONE
                view!!.evaluateJavascript(jsNoBlueNew) {}
                view.evaluateJavascript(viewPortJS) {}
                super.onPageFinished(view, url)
            }

            // WebView calls this on a background thread, which is why the poster can be fetched
            // here with a blocking openStream. The placeholder check comes first, so that URL is
            // answered with the poster even if it also matched an ad pattern.
            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest?
            ): WebResourceResponse? {
                // Swaps the placeholder image for the poster and blocks ad requests
                return if (request!!.url.toString() == "https://i.imgur.com/DpUASRS.jpg") {
                    var stream: InputStream
                    try {
                        stream = URL(moviePoster).openStream()
                    } catch (e: Exception) {
                        // If the poster URL cannot be opened, the placeholder itself is fetched;
                        // an exception from this second fetch is not caught here.
                        stream = URL("https://i.imgur.com/DpUASRS.jpg").openStream()
                    }
                    // The content type is image/jpeg whatever format the poster is actually served
                    // in.
                    WebResourceResponse("image/jpeg", "utf-8", stream)
                } else if (AD_URLS.any { request.url.toString().contains(it) }) {
                    blocked
                } else super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                // Returning true cancels every navigation the page starts, so links and redirects
                // never leave the stream page; the activity's own loadUrl calls do not pass
                // through here.
                return true
            }

        }

        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onShowCustomView(view: View?, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                // Called when the player requests fullscreen; the player's view is moved into
                // rlFullscreen.
                fullscreenEnter(view!!, binding.rlFullscreen)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                fullscreenExit(binding.webView, binding.rlFullscreen)
            }

            override fun onJsConfirm(
                view: WebView?, url: String?, message: String?, result: JsResult?
            ): Boolean {

                // Replaces the page's confirm() prompt with a non-cancelable dialog titled with
                // the movie; returning true tells WebView that one of the buttons will supply the
                // result.
                MaterialAlertDialogBuilder(this@DetailsActivity).setCancelable(false)
                    .setTitle(movieTitle).setMessage(message)
                    .setPositiveButton("OK") { dialog, _ ->
                        result!!.confirm()
                        dialog.cancel()
                    }.setNegativeButton("CANCEL") { dialog, _ ->
                        result!!.cancel()
                        dialog.cancel()
                    }.show()
                return true
            }
        }

        binding.tvHide.setOnClickListener {
            binding.llPlayerProblems.visibility = View.GONE
        }

        binding.tvFix.setOnClickListener {
            UpdateWebViewDialog().show(supportFragmentManager, "DFUWV")
        }

        // Hides the banner now and stores NeverShow, so onCreate skips it on later launches.
        binding.tvHideForever.setOnClickListener {
            binding.llPlayerProblems.visibility = View.GONE
            SharedPrefs.with(this).saveBoolean("NeverShow", true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While fullscreen, back only leaves fullscreen and keeps the activity; otherwise the
        // activity finishes and the WebView is given one more load request.
        if (isVideoFullScrren) {
            fullscreenExit(binding.webView, binding.rlFullscreen)
        } else {
            finish()
            binding.webView.loadUrl("")
        }
    }

    override fun onResume() {
        // Re-applies hidden bars and landscape on resume, so fullscreen playback comes back in the
        // same state.
        if (isVideoFullScrren) {
            hideSysBars()
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                binding.webView.loadUrl("")
                true
            }

            R.id.action_imdb -> {
                // Opens the link in a Custom Tab once the stream coroutine has set it.
                if (imdbLink.isEmpty()) {
                    Toast.makeText(
                        this, "Resolving IMDb link...", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(imdbLink))
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun fullscreenEnter(customView: View, fullscreenLayout: FrameLayout) {
        isVideoFullScrren = true
        fullscreenLayout.addView(customView)
        fullscreenLayout.visibility = View.VISIBLE
        hideSysBars()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun fullscreenExit(webView: View, fullscreenLayout: FrameLayout) {
        isVideoFullScrren = false
        fullscreenLayout.removeAllViews()
        fullscreenLayout.visibility = View.GONE
        showSysBars()
        // Drops focus from the WebView after its player view has been returned.
        webView.clearFocus()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun hideSysBars() {
        val wic = WindowInsetsControllerCompat(window, window.decorView)
        wic.hide(WindowInsetsCompat.Type.systemBars())
        wic.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        supportActionBar!!.hide()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun showSysBars() {
        val wic = WindowInsetsControllerCompat(window, window.decorView)
        wic.show(WindowInsetsCompat.Type.systemBars())
        wic.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
        supportActionBar!!.show()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Fetches the page on IO with a 60-second timeout and no body-size limit, accepts error
     * statuses and any content type, and returns the src of the first iframe whose src contains
     * ".vidsrc."; any exception becomes an empty link.
     */
    private suspend fun getStreamLink(pageUrl: String) = coroutineScope {
        async(Dispatchers.IO) {
            try {
                val doc =
                    Jsoup.connect(pageUrl).header("X-Requested-With", "XMLHttpRequest").maxBodySize(
                        0
                    ).timeout(60000).ignoreHttpErrors(true).ignoreContentType(true).get()
                doc.select("iframe[src*=.vidsrc.]").attr("src")
            } catch (e: Exception) {
                ""
            }
        }
    }.await()

    /**
     * getPackageInfo throws NameNotFoundException when the Play Store package is not visible to
     * the app, which counts as not installed.
     */
    private fun isPlayStoreInstalled(): Boolean {
        return try {
            packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
