package com.android.movies

import android.content.Intent
import com.android.movies.activities.BaseActivity
import com.android.movies.customized.AppUpdater
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {

    private val apk = "PK fake apk bytes".toByteArray()
    private val base = serve("/app.apk" to apk)
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    @Test
    fun downloadsTheApkAndStartsTheInstallerOnItsContentUri() {
        AppUpdater.downloadAndInstall(activity, "$base/app.apk", "update.apk")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("com.android.movies.fileprovider", intent.data!!.authority)
        assertArrayEquals(apk, activity.contentResolver.openInputStream(intent.data!!)!!.readBytes())
    }

    @Test
    fun failedDownloadSaysSoAndStartsNoInstaller() {
        AppUpdater.downloadAndInstall(activity, "$base/missing.apk", "update.apk")
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
