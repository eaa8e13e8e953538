package com.android.movies.customized

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.android.movies.R

/** A Toolbar that keeps its genre spinner in the middle, whatever the menu takes on the right. */
class CenterSpinnerToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Toolbar(context, attrs) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val spinner = findViewById<android.view.View>(R.id.simpleSpinner) ?: return
        val left = (width - spinner.width) / 2
        spinner.layout(left, spinner.top, left + spinner.width, spinner.bottom)
    }
}
