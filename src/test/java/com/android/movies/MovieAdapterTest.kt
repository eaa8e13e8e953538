/*
 * Lays out both movie adapters in a detached RecyclerView with GridAutofitLayoutManager and checks
 * row binding, click callbacks and how many columns the grid picks for a given width. The four
 * movies come from generated HTML parsed through Ksoup.
 */
package com.android.movies

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.movies.adapters.MovieAdapter
import com.android.movies.adapters.MovieAdapterHrz
import com.android.movies.customized.GridAutofitLayoutManager
import com.android.movies.data.Movie
import com.ixriria.ksoup.Ksoup
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MovieAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val movies = Ksoup(Jsoup.parse((1..4).joinToString("") {
        "<div class='ml-item'><a href='/m$it/' oldtitle='Title $it'><img src='p$it.jpg'></a></div>"
    }, "https://site.test/").body()).fromList(Movie())

    /**
     * Measuring and laying out at an exact size makes the RecyclerView create and bind rows
     * without being attached to a window.
     */
    private fun layOut(adapter: RecyclerView.Adapter<*>, manager: RecyclerView.LayoutManager, width: Int) =
        RecyclerView(context).apply {
            layoutManager = manager
            this.adapter = adapter
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, width, 2000)
        }

    @Test
    fun rowsShowTheirTitlesAndHandTheirMovieToTheClick() {
        // Both adapters are built through one signature, so the same checks run on each.
        val adapters = listOf<(List<Movie>, (Movie) -> Unit) -> MovieAdapter>(
            { list, onClick -> MovieAdapter(list, onClick = onClick) },
            { list, onClick -> MovieAdapterHrz(list, onClick) })
        for (make in adapters) {
            var clicked: Movie? = null
            val list = layOut(make(movies) { clicked = it }, GridAutofitLayoutManager(context, 100), 400)
            val row = list.findViewHolderForAdapterPosition(2)!!.itemView
            assertEquals("Title 3", row.requireViewById<TextView>(R.id.tv_Title).text.toString())
            (row.findViewById<View>(R.id.movie_item_click) ?: row.findViewById(R.id.movie_item_hrz_click))!!.performClick()
            // assertSame proves the callback receives the very Movie at position 2, not an equal
            // one.
            assertSame(movies[2], clicked)
        }
    }

    @Test
    fun gridFitsAsManyColumnsAsItsWidthHoldsAndAtLeastOne() {
        val wide = GridAutofitLayoutManager(context, 100)
        layOut(MovieAdapter(movies) {}, wide, 350)
        // A width of 350 with 100-wide columns fits 3 whole columns, and the leftover half column
        // is dropped.
        assertEquals(3, wide.spanCount)
        val narrow = GridAutofitLayoutManager(context, 100)
        layOut(MovieAdapter(movies) {}, narrow, 60)
        // At 60, narrower than one column, the grid still keeps 1 column.
        assertEquals(1, narrow.spanCount)
    }
}
