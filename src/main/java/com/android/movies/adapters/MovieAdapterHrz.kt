package com.android.movies.adapters

import com.android.movies.R
import com.android.movies.data.Movie

/** MovieAdapter on movie_item_hrz, for the horizontal row of similar titles. */
class MovieAdapterHrz(movies: List<Movie>, onClick: (Movie) -> Unit) :
    MovieAdapter(movies, R.layout.movie_item_hrz, R.id.movie_item_hrz_click, onClick)
