/*
 * Robolectric tests of the main screen and the search and year screens it leads to. Each test
 * builds an activity with setup() and waits on the main looper so fragment transactions and menu
 * inflation complete, then checks which fragment fills the container and what query it holds.
 * Robolectric does not launch activities started by an intent, so the test reads the intent the
 * activity tried to start and builds that activity itself.
 */
package com.android.movies

import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.android.movies.activities.MainActivity
import com.android.movies.activities.SearchActivity
import com.android.movies.activities.YearActivity
import com.android.movies.fragments.GenreFragment
import com.android.movies.fragments.HomeFragment
import com.android.movies.fragments.SearchFragment
import com.android.movies.fragments.YearFragment
import com.joom.paranoid.`Deobfuscator$app$Release`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun main(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { true }
        return activity
    }

    /**
     * Waits until the toolbar menu holds the search item, then submits the query; passing true to
     * setQuery fires the submit listener.
     */
    private fun search(toolbar: Toolbar, item: Int, query: String) {
        idleUntil { toolbar.menu.findItem(item) != null }
        (toolbar.menu.findItem(item).actionView as SearchView).setQuery(query, true)
        idleUntil { true }
    }

    @Test
    fun genreSpinnerSwapsHomeForThatGenreAndBack() {
        val activity = main()
        val genres = activity.resources.getStringArray(R.array.genres)
        val spinner = activity.requireViewById<Spinner>(R.id.simpleSpinner)
        // Choosing a non-zero position replaces the home list with a genre list queried by the
        // genre string at the same index.
        spinner.setSelection(2)
        idleUntil { true }
        val genre = activity.supportFragmentManager.findFragmentById(R.id.frgContainer) as GenreFragment
        assertEquals(genres[2], genre.gnrQuery)
        // Position 0 brings back the home list.
        spinner.setSelection(0)
        idleUntil { true }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frgContainer) is HomeFragment)
    }

    @Test
    fun searchOpensSearchScreenWhichSearchesAgainAndGoesUp() {
        val activity = main()
        search(activity.requireViewById(R.id.toolbar_main), R.id.search_view_ac, "matrix")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        idleUntil { true }
        // A lambda, so each call looks up the fragment now in the container, which a new search
        // may have replaced.
        val results = { screen.supportFragmentManager.findFragmentById(R.id.frgContainerSearch) as SearchFragment }
        assertEquals("matrix", screen.supportActionBar!!.title)
        assertEquals("matrix", results().srchQuery)

        // Searching again from here retitles this same screen and its list.
        search(screen.requireViewById(R.id.toolbar_sr), R.id.search_view_sa, "alien")
        assertEquals("alien", screen.supportActionBar!!.title)
        assertEquals("alien", results().srchQuery)

        // The Up button finishes the search screen.
        screen.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aboutShowsTheVersion() {
        val activity = main()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.about_app))
        idleUntil { true }
        // The version is looked for in the message view of the most recently shown dialog.
        val message = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message)
        assertTrue(message.text.contains(BuildConfig.VERSION_NAME))
    }

    @Test
    fun yearScreenIsTitledWithItsYearAndListsIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), YearActivity::class.java)
            .putExtra(`Deobfuscator$app$Release`.getString(-4105038734168L), "1999")
        val screen = Robolectric.buildActivity(YearActivity::class.java, intent).setup().get()
        idleUntil { true }
        // Only the start is checked, since the title may carry more text after the year.
        assertTrue(screen.supportActionBar!!.title!!.startsWith("1999"))
        val year = screen.supportFragmentManager.findFragmentById(R.id.frgContainerYear) as YearFragment
        assertEquals("1999", year.yearQuery)
    }
}
