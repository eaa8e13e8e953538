/*
 * Maps each element matching div.ml-item to a movie whose link, poster source and title attribute
 * are read through Ksoup bindings.
 */
package com.android.movies.data

import com.ixriria.ksoup.IKsoup
import com.ixriria.ksoup.delegates.bindAttr
import com.ixriria.ksoup.delegates.bindLink

class Movie(): IKsoup("div.ml-item") {
    val movieLink: String? by bindLink("a")
    val moviePoster: String by bindAttr("a > img", "src")
    val movieTitle: String by bindAttr("a", "oldtitle")
}
