package com.android.movies.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.android.movies.R
import com.android.movies.data.Movie

/** One row of movie_item per movie; a click on the row hands its movie to onClick. */
open class MovieAdapter(
    private val movies: List<Movie>,
    private val layout: Int = R.layout.movie_item,
    private val clickId: Int = R.id.movie_item_click,
    private val onClick: (Movie) -> Unit
) : RecyclerView.Adapter<MovieAdapter.AViewHolder>() {

    class AViewHolder(view: View, clickId: Int) : RecyclerView.ViewHolder(view) {
        val click: View = view.findViewById(clickId)!!
        val poster: ImageView = view.findViewById(R.id.iv_Poster)!!
        val title: TextView = view.findViewById(R.id.tv_Title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false), clickId)

    override fun onBindViewHolder(holder: AViewHolder, position: Int) {
        val movie = movies[position]
        holder.title.text = movie.movieTitle
        holder.poster.load(movie.moviePoster) {
            placeholder(R.drawable.poster_placeholder)
        }
        holder.click.setOnClickListener { onClick(movie) }
    }

    override fun getItemCount() = movies.size
}
