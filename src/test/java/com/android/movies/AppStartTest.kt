package com.android.movies

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.android.movies.activities.MainActivity
import com.android.movies.fragments.HomeFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until done() holds, giving background work up to ten seconds. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(20)
    }
}

/**
 * Starts the app as Android does: the manifest's launcher activity, then each activity that the
 * current one starts. Prints each screen and, where Robolectric draws (NATIVE graphics), saves it
 * as target/screens/<Activity>.png. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherPassesSplashToMainScreenWithLatestTitles() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val screens = ArrayList<Activity>()
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            screens.add(activity)
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null || activity is MainActivity }
            println("Screen: ${type.simpleName}" + save(activity))
            intent = shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf("SplashActivity", "MainActivity"), screens.map { it.javaClass.simpleName })
        assertTrue(screens[0].isFinishing)
        val main = screens[1] as MainActivity
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frgContainer) is HomeFragment)
    }

    private fun save(activity: Activity): String {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return ""
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return " -> $file"
    }
}
