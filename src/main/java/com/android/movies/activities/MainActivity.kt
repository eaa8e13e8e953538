package com.android.movies.activities

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.android.movies.BuildConfig
import com.android.movies.R
import com.android.movies.databinding.ActivityMainBinding
import com.android.movies.fragments.GenreFragment
import com.android.movies.fragments.HomeFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.joom.paranoid.`Deobfuscator$app$Release`

class MainActivity : BaseActivity() {

    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarMain)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The first entry is Home; the others are genres. The spinner selects the first entry
        // once it is laid out, which puts HomeFragment in place.
        val genres = resources.getStringArray(R.array.genres)
        val spinnerAdapter = ArrayAdapter(this, R.layout.spinner_item, genres)
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding.simpleSpinner.adapter = spinnerAdapter
        binding.simpleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val frag = if (position == 0) HomeFragment() else GenreFragment().apply {
                    arguments = Bundle().apply {
                        putString(`Deobfuscator$app$Release`.getString(-9512402559832L), genres[position])
                    }
                }
                supportFragmentManager.beginTransaction().replace(R.id.frgContainer, frag).commit()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        menu.findItem(R.id.search_view_ac).onQuerySubmit { query ->
            startActivity(Intent(this, SearchActivity::class.java).putExtra(SearchManager.QUERY, query))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.about_app) {
            MaterialAlertDialogBuilder(this).setView(R.layout.dialog_about)
                .setMessage("Version ${BuildConfig.VERSION_NAME}")
                .setPositiveButton("OK", null).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
