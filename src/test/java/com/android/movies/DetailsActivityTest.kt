/*
 * Drives the details screen under Robolectric against a movie page served from a local HTTP
 * server, so the page fetch really happens. Each test builds the activity through open() with the
 * page URL, title and poster as extras, and waits for the asynchronous work before asserting. The
 * tests cover the player address the WebView loads, how its client answers intercepted requests,
 * the IMDb menu action, surviving a failing info request, and the player-problems banner, whose
 * hide-forever choice outlives the activity.
 */
package com.android.movies

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.android.movies.activities.DetailsActivity
import com.android.movies.fragments.UpdateWebViewDialog
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts its own server on a fresh
     * port.
     */
    private val base = serve(
        "/movie/" to """<html><body><h1>Movie</h1>
            <iframe src="https://www.vidsrc.test/embed/tt0133093/0590cc/"></iframe></body></html>""".toByteArray()
    )

    private fun open(): DetailsActivity {
        val intent = Intent(app, DetailsActivity::class.java)
            .putExtra("movieUrl", "$base/movie/")
            .putExtra("movieTitle", "The Matrix")
            .putExtra("moviePoster", "$base/poster.jpg")
        // setup() runs create, start and resume and makes the activity visible, so its views and
        // fragments exist on return.
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Only the URL varies; the rest describes a plain sub-resource GET without headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun loadsTheStreamBlocksAdsAndOpensImdb() {
        val activity = open()
        val web = activity.requireViewById<WebView>(R.id.web_view)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The expected address keeps the iframe's host and title id but not its last path segment,
        // so the activity rewrites the address rather than copying it.
        assertEquals("https://www.vidsrc.test/embed/tt0133093/6200ee/", shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        val ad = client.shouldInterceptRequest(web, request("https://x.test/ads?zoneid=7"))!!
        // An empty body, not null, means the client answered the ad request itself.
        assertEquals(0, ad.data.available())
        // Null lets the WebView fetch the player script as usual.
        assertNull(client.shouldInterceptRequest(web, request("https://www.vidsrc.test/player.js")))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_imdb))
        // The IMDb link is built from the tt id found in the iframe address.
        assertEquals("https://m.imdb.com/title/tt0133093", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun titleInfoRequestThatFailsLeavesTheAppRunning() {
        var crash: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Records any uncaught exception, including one thrown from a coroutine on another thread,
        // instead of letting it escape.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // With the stand-in string table the title's page address is empty, so its request fails.
            val activity = open()
            idleUntil { activity.supportFragmentManager.findFragmentById(R.id.frgContainerDe)?.view != null }
            val info = activity.supportFragmentManager.findFragmentById(R.id.frgContainerDe)!!
            // Waiting until the fragment's scope has no running child jobs ensures the failed
            // request has finished before the check.
            idleUntil { info.lifecycleScope.coroutineContext.job.children.none() }
        } finally {
            // Restored before asserting, so later tests get the original handler even if this one
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertNull(crash)
    }

    @Test
    fun playerProblemsBannerHidesForeverAndOffersTheWebViewUpdate() {
        assertEquals(View.GONE, open().requireViewById<View>(R.id.ll_player_problems).visibility)
        // Once a package by this name is installed, the banner shows on later launches.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })

        val activity = open()
        val banner = activity.requireViewById<View>(R.id.ll_player_problems)
        assertEquals(View.VISIBLE, banner.visibility)
        activity.requireViewById<View>(R.id.tv_hide).performClick()
        assertEquals(View.GONE, banner.visibility)

        // A fresh activity shows the banner again, so plain hide lasts only for that screen.
        val again = open()
        assertEquals(View.VISIBLE, again.requireViewById<View>(R.id.ll_player_problems).visibility)
        again.requireViewById<View>(R.id.tv_fix).performClick()
        // Lets the dialog's fragment transaction commit before the dialog is looked up by tag.
        idleUntil { true }
        val dialog = again.supportFragmentManager.findFragmentByTag("DFUWV") as UpdateWebViewDialog
        dialog.requireView().requireViewById<View>(R.id.mdb_update_webview).performClick()
        assertEquals("market://details?id=com.google.android.webview", shadowOf(again).nextStartedActivity.dataString)

        again.requireViewById<View>(R.id.tv_hide_forever).performClick()
        assertEquals(View.GONE, again.requireViewById<View>(R.id.ll_player_problems).visibility)
        // Unlike plain hide, the forever choice also holds for an activity opened afterwards.
        assertEquals(View.GONE, open().requireViewById<View>(R.id.ll_player_problems).visibility)
    }
}
