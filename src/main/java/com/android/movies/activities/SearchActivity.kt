package com.android.movies.activities

import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.android.movies.R
import com.android.movies.databinding.ActivitySearchBinding
import com.android.movies.fragments.SearchFragment
import com.joom.paranoid.`Deobfuscator$app$Release`

class SearchActivity : BaseActivity() {

    private val binding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarSr)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        search(intent.getStringExtra(SearchManager.QUERY).orEmpty())
    }

    private fun search(query: String) {
        supportActionBar?.title = query
        val frag = SearchFragment()
        frag.arguments = Bundle().apply {
            putString(`Deobfuscator$app$Release`.getString(-16358580429656L), query)
        }
        supportFragmentManager.beginTransaction().replace(R.id.frgContainerSearch, frag).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.srch, menu)
        menu.findItem(R.id.search_view_sa).onQuerySubmit { search(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
