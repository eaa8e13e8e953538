/*
 * Decides at launch whether to show an update card or go straight to MainActivity. onCreate wires
 * the two install buttons, then starts a coroutine on the main thread that fetches release data
 * through getJson on the IO dispatcher. If the reply is empty, or names a version code no higher
 * than the installed one, MainActivity starts and this activity finishes; otherwise the card shows
 * the release details. apkUrl is shared state: it starts as a default and is replaced by the
 * reply's link, so the buttons use whatever value it holds when they are clicked.
 */
package com.android.movies.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.movies.BuildConfig
import com.android.movies.customized.AppUpdater
import com.android.movies.databinding.ActivitySplashBinding
import com.joom.paranoid.`Deobfuscator$app$Release`
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SplashActivity : BaseActivity() {
    private val updateLink = `Deobfuscator$app$Release`.getString(-3147261027160L)
    /**
     * A var because the update reply can overwrite it after the buttons are wired; a click before
     * the reply arrives uses the default.
     */
    private var apkUrl =  `Deobfuscator$app$Release`.getString(-3331944620888L)

    // Version code of the installed build, compared against the remote release
    private val currVerCode = BuildConfig.VERSION_CODE

    /**
     * Lazy so inflation waits for its first use in onCreate, when the activity has its window.
     */
    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.apply {

            mdbInstallNow.setOnClickListener {
                // Without storage permission nothing downloads; the permission is requested and a
                // toast shown, so the user must tap again once it is granted.
                if (checkHasStoragePermissin()) {
                    AppUpdater.downloadAndInstall(
                        this@SplashActivity,
                        apkUrl,
                        `Deobfuscator$app$Release`.getString(-3572462789464L)
                    )

                    // Hiding both buttons stops a repeat tap from starting a second download.
                    tvDownloadingOri.visibility = View.VISIBLE

                    mdbInstallFromAlt.visibility = View.GONE
                    mdbInstallNow.visibility = View.GONE
                    tvDownloadingAlt.visibility = View.GONE

                } else {
                    requestStoragePermission()
                    Toast.makeText(
                        this@SplashActivity,
                        `Deobfuscator$app$Release`.getString(-3589642658648L),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            mdbInstallFromAlt.setOnClickListener {
                // Hands the APK link to another app through an intent with the given action.
                startActivity(Intent(`Deobfuscator$app$Release`.getString(-3791506121560L), Uri.parse(apkUrl)))
                mdbInstallNow.visibility = View.GONE
            }
        }

        // Tied to lifecycleScope, so the check is cancelled if the activity is destroyed before
        // getJson returns.
        lifecycleScope.launch(Dispatchers.Main) {
            val jsonJobRes = getJson(updateLink)

            if (jsonJobRes.isEmpty()) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
                return@launch
            }

            // A reply that is not JSON, or lacks the version code, reads as no newer version; a missing
            // text reads as empty and a missing APK link keeps the default one.
            val jsonObj = try { JSONObject(jsonJobRes) } catch (e: JSONException) { JSONObject() }
            val latestVerCode = jsonObj.optInt(`Deobfuscator$app$Release`.getString(-2099289006936L))
            val verName = jsonObj.optString(`Deobfuscator$app$Release`.getString(-2133648745304L))
            val releaseDate = jsonObj.optString(`Deobfuscator$app$Release`.getString(-2292562535256L))
            val releaseTitle = jsonObj.optString(`Deobfuscator$app$Release`.getString(-2485836063576L))
            apkUrl = jsonObj.optString(`Deobfuscator$app$Release`.getString(-2644749853528L), apkUrl)

            // optInt gives 0 for a missing code, so with currVerCode 12 and no code in the reply,
            // 0 > 12 fails and MainActivity opens.
            if (latestVerCode > currVerCode) {
                binding.apply {
                    tvUpdateReleaseInfo.text =
                        "${`Deobfuscator$app$Release`.getString(-2795073708888L)}$releaseTitle${`Deobfuscator$app$Release`.getString(-2833728414552L)}$verName "
                    tvUpdateReleaseDate.text =
                        `Deobfuscator$app$Release`.getString(-2880973054808L) + releaseDate
                    mcvUpdate.visibility = View.VISIBLE
                    if (!checkHasStoragePermissin()) requestStoragePermission()
                }
            } else {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Reads the whole response body as UTF-8 text on the IO dispatcher and suspends until it is
     * read; any exception, such as a failed connection or an HTTP error status thrown from
     * inputStream, returns a fixed fallback string instead.
     */
    private suspend fun getJson(url: String): String {
        return coroutineScope {
            async(Dispatchers.IO) {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.requestMethod = `Deobfuscator$app$Release`.getString(-1652612408152L)
                    connection.connect()
                    connection.inputStream.use { inputStream ->
                        InputStreamReader(inputStream, Charsets.UTF_8).use { it.readText() }
                    }
                } catch (e: Exception) {
                    `Deobfuscator$app$Release`.getString(-1682677179224L)
                }
            }
        }.await()
    }
}
