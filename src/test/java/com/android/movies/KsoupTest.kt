/*
 * Checks that Ksoup.fromList turns each div with class ml-item into one Movie, skips other blocks,
 * and resolves relative links against the page's base URL.
 */
package com.android.movies

import com.android.movies.data.Movie
import com.ixriria.ksoup.Ksoup
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class KsoupTest {

    @Test
    fun eachMatchingBlockBecomesItsOwnMovie() {
        val page = """
            <div class="ml-item"><a href="/movie/one/" oldtitle="One"><img src="one.jpg"></a></div>
            <div class="other"><a href="/movie/skip/" oldtitle="Skip"></a></div>
            <div class="ml-item"><a href="https://cdn.test/two/" oldtitle="Two"><img src="two.jpg"></a></div>
            <div class="ml-item"><span>no anchor</span></div>
        """
        val movies = Ksoup(Jsoup.parse(page, "https://site.test/page/1/").body()).fromList(Movie())

        // A matching block without an anchor still yields a Movie, with an empty title and poster
        // and a null link.
        assertEquals(listOf("One", "Two", ""), movies.map { it.movieTitle })
        assertEquals(listOf("one.jpg", "two.jpg", ""), movies.map { it.moviePoster })
        assertEquals("https://site.test/movie/one/", movies[0].movieLink)
        assertEquals("https://cdn.test/two/", movies[1].movieLink)
        assertNull(movies[2].movieLink)
    }
}
