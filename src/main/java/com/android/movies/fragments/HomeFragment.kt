package com.android.movies.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.movies.R
import com.android.movies.activities.DetailsActivity
import com.android.movies.adapters.MovieAdapter
import com.android.movies.customized.GridAutofitLayoutManager
import com.android.movies.data.Movie
import com.android.movies.databinding.FragmentHomeBinding
import com.ixriria.ksoup.Ksoup
import com.joom.paranoid.`Deobfuscator$app$Release`
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import me.simple.loadmoreadapter.LoadMoreAdapter
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class HomeFragment : Fragment() {

    private lateinit var binding: FragmentHomeBinding
    private val allMovies = ArrayList<Movie>()
    var tmpMovies: List<Movie> = listOf()
    val uaChromeDesktop = `Deobfuscator$app$Release`.getString(-13571146654552L)
    var pageNumber = 1
    private var firstLoad: Job? = null
    val movMain = `Deobfuscator$app$Release`.getString(-14069362860888L)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can outlive its view, so the list is emptied before it is filled
        // again for the new view, from the first page.
        allMovies.clear()
        pageNumber = 1
        binding.listmovies.layoutManager = GridAutofitLayoutManager(
            requireActivity().applicationContext,
            requireActivity().applicationContext.resources
                .getDimension(R.dimen.movie_item_width).toInt()
        )
        // Loads the first page, shows it, then prefetches the next page into tmpMovies so that
        // load-more can append it at once.
        firstLoad = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            allMovies.addAll(loadMovies())
            populate(allMovies)
            binding.rvLoading.visibility = View.GONE
            tmpMovies = loadMovies()
        }
    }

    private fun populate(movies: ArrayList<Movie>) {
        // A click opens DetailsActivity with the movie's link, title and poster as extras.
        val adapter = MovieAdapter(movies) { movie ->
            val generalIntent = Intent(requireActivity(), DetailsActivity::class.java)
            generalIntent.putExtra(`Deobfuscator$app$Release`.getString(-13433707701080L), movie.movieLink)
            generalIntent.putExtra(`Deobfuscator$app$Release`.getString(-13472362406744L), movie.movieTitle)
            generalIntent.putExtra(`Deobfuscator$app$Release`.getString(-13519607047000L), movie.moviePoster)
            requireActivity().startActivity(generalIntent)
        }
        val loadMoreAdapter: LoadMoreAdapter<MovieAdapter.AViewHolder> = LoadMoreAdapter.wrap(adapter)
        loadMoreAdapter.setOnLoadMoreListener {
            lifecycleScope.launch(Dispatchers.Main) {
                // The first prefetch may still be running. An empty prefetch means no further
                // page, or a fetch that failed (errors are swallowed and yield an empty list), so
                // it is fetched once more before paging stops.
                firstLoad?.join()
                if (tmpMovies.isEmpty()) tmpMovies = loadMovies()
                if (tmpMovies.isEmpty()) {
                    loadMoreAdapter.noMoreData()
                } else {
                    // movies is the same list the adapter holds, so appending to it and notifying
                    // is enough to show the new items.
                    movies.addAll(tmpMovies)
                    adapter.notifyDataSetChanged()
                    // Prefetch the following page. pageNumber has already advanced if the last
                    // fetch was non-empty. The next load-more may come only once it is in.
                    tmpMovies = loadMovies()
                    loadMoreAdapter.finishLoadMore()
                }
            }
        }
        binding.listmovies.adapter = loadMoreAdapter
    }

    private fun hideKeyboard() {
        var view = activity?.currentFocus
        if (view != null) {
            view.clearFocus()
            val imm: InputMethodManager? =
                activity?.getSystemService(`Deobfuscator$app$Release`.getString(-14795212333912L)) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    suspend fun loadMovies(): ArrayList<Movie> {
        return coroutineScope {
            async(Dispatchers.IO) {
                val mov = ArrayList<Movie>()
                try {
                    // The page number is appended to the base path. With ignoreHttpErrors an error
                    // page is parsed rather than thrown, and maxBodySize(0) lifts the body size
                    // limit.
                    val results: Element = Jsoup.connect("$movMain$pageNumber/")
                        .userAgent(uaChromeDesktop)
                        .header(
                            `Deobfuscator$app$Release`.getString(-12321311171416L),
                            `Deobfuscator$app$Release`.getString(-12394325615448L)
                        )
                        .maxBodySize(0).timeout(60000).ignoreHttpErrors(true)
                        .ignoreContentType(true).get().body()
                    val moviesList = Ksoup(results).fromList(Movie())
                    val movies = moviesList.filter {
                        it.movieLink?.contains(`Deobfuscator$app$Release`.getString(-12510289732440L), false) == false
                    }
                    mov.addAll(movies)
                } catch (e: Exception) {
                } catch (e: Throwable) {
                }
                // Advance to the next page only when this one yielded movies
                if (mov.isNotEmpty()) {
                    pageNumber++
                }
                mov
            }
        }.await()
    }

}
