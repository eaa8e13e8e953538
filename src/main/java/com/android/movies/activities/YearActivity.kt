/*
 * Shows a YearFragment for one year passed in by the starting intent. onCreate makes the toolbar
 * the action bar with an up arrow, reads the year from the extras, puts it in the title and in the
 * arguments of a new fragment, then replaces the container's content with it. Back and the up
 * arrow both just finish the activity.
 */
package com.android.movies.activities

import android.os.Bundle
import android.view.MenuItem
import com.android.movies.R
import com.android.movies.databinding.ActivityYearBinding
import com.android.movies.fragments.YearFragment
import com.joom.paranoid.`Deobfuscator$app$Release`

class YearActivity : BaseActivity() {

    private val binding by lazy {
        ActivityYearBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.apply {
            setSupportActionBar(toolbarYr)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)

            // The extras bundle must exist or this throws; toString turns any stored value, such
            // as an Int, into text, and a missing key gives "null".
            val rcvdyear = intent.extras!!.get(`Deobfuscator$app$Release`.getString(-4105038734168L)).toString()
            supportActionBar?.title = rcvdyear + `Deobfuscator$app$Release`.getString(-4147988407128L)

            val args = Bundle()
            args.putString(`Deobfuscator$app$Release`.getString(-4182348145496L), rcvdyear)

            val yrFrag = YearFragment()
            yrFrag.arguments = args

            supportFragmentManager.beginTransaction()
                .replace(R.id.frgContainerYear, yrFrag)
                .commit()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
