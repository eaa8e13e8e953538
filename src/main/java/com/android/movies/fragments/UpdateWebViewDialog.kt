package com.android.movies.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.android.movies.R

/** Asks to update the Android System WebView, whose store page its button opens. */
class UpdateWebViewDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_update_webview, container, false)
        view.findViewById<View>(R.id.mdb_update_webview)!!.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")))
            dismiss()
        }
        return view
    }
}
