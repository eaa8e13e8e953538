/*
 * Shows a grid of one genre's movies, scraped page by page, with load-more paging. onViewCreated
 * resets the state, loads and shows the first page, then prefetches the next page into tmpMovies.
 * Each load-more appends that prefetch to the shown list and fetches the page after it. loadMovies
 * requests the page at pageNumber on the IO dispatcher and advances pageNumber only when items
 * come back. allMovies, tmpMovies and pageNumber are shared by the first load and the load-more
 * callbacks, and both work with them on the main dispatcher.
 */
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

class GenreFragment : Fragment() {
     private lateinit var binding: FragmentHomeBinding
     private val allMovies = ArrayList<Movie>()
     private var tmpMovies: List<Movie> = listOf()
     /**
      * Sent as the User-Agent of every page request.
      */
     val uaChromeDesktop = `Deobfuscator$app$Release`.getString(-10861022290776L)
     /**
      * Page to request next. It starts at 1 and is raised by loadMovies only after a non-empty
      * page.
      */
     var pageNumber: Int = 1
     /**
      * The load-more listener joins this job, so it never reads tmpMovies before the first
      * prefetch has ended.
      */
     private var firstLoad: Job? = null
     /**
      * Start of the request URL, followed by the genre query, a stored separator and the page
      * number.
      */
     private val movGnr = `Deobfuscator$app$Release`.getString(-11359238497112L)
     /**
      * Computed once, on first use. A stored default is used when there are no arguments or the
      * key is absent.
      */
     val gnrQuery: String by lazy {
       val args = arguments
       if (args == null) `Deobfuscator$app$Release`.getString(-9482337788760L)
       else args.getString(`Deobfuscator$app$Release`.getString(-9512402559832L))
           ?: `Deobfuscator$app$Release`.getString(-9551057265496L)
     }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment can outlive its view, so this runs again on return and would otherwise
        // duplicate entries, or start at a later page.
        allMovies.clear()
        pageNumber = 1
        binding.listmovies.layoutManager = GridAutofitLayoutManager(requireActivity().applicationContext, requireActivity().applicationContext.resources.getDimension(R.dimen.movie_item_width).toInt())
        // Tied to the view's lifecycle, so this job is cancelled with the view that binding refers
        // to.
        firstLoad = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Example: the first call requests page 1 and, if it has items, pageNumber becomes 2;
            // the prefetch below then requests page 2.
            allMovies.addAll(loadMovies())
            populate(allMovies)
            binding.rvLoading.visibility = View.GONE
            // The next page is fetched in advance so load-more can append at once.
            tmpMovies = loadMovies()

        }

    }

    /**
     * The adapter shows the given list itself, and load-more appends to that same list.
     */
    private fun populate(movies: ArrayList<Movie>) {
        val movieAdapter =
            MovieAdapter(movies) {movie->          val intent = Intent(requireActivity(), DetailsActivity::class.java).apply {
                // The link, title and poster are passed to DetailsActivity under stored keys.
                putExtra(`Deobfuscator$app$Release`.getString(-10723583337304L), movie.movieLink)
                putExtra(`Deobfuscator$app$Release`.getString(-10762238042968L), movie.movieTitle)
                putExtra(`Deobfuscator$app$Release`.getString(-10809482683224L), movie.moviePoster)
            }
                requireActivity().startActivity(intent)}
        // The wrapper adds the load-more footer and calls the listener when the list reaches its
        // end.
        val loadMoreWrapper = LoadMoreAdapter.wrap(movieAdapter)
        loadMoreWrapper.setOnLoadMoreListener {
            // Runs in the fragment's lifecycleScope, not the view's.
            lifecycleScope.launch(Dispatchers.Main) {
                // The first prefetch may still be running. An empty prefetch, from the end of the
                // list or from a failed request, is fetched once more before paging ends.
                firstLoad?.join()
                if(tmpMovies.isEmpty()) tmpMovies = loadMovies()
                if(tmpMovies.isEmpty()){
                    loadMoreWrapper.noMoreData()
                }
                else{
                    // movies is the list the adapter shows, so it must be appended before the
                    // refresh; the following page is then fetched ahead, and only then may the
                    // next load-more come.
                    movies.addAll(tmpMovies)
                    // Redraws the whole grid, since the added range is not reported.
                    movieAdapter.notifyDataSetChanged()
                    tmpMovies = loadMovies()
                    // Allows the next load-more request only after the following page has been
                    // prefetched.
                    loadMoreWrapper.finishLoadMore()
                }
            }
        }
        binding.listmovies.adapter = loadMoreWrapper
    }


    /**
     * Clears focus from the focused view and hides the soft keyboard for its window. Nothing
     * happens when no view has focus.
     */
    private fun hideKeyboard() {
        val view = activity?.currentFocus
        view?.let {
            it.clearFocus()
            val imm = activity?.getSystemService(`Deobfuscator$app$Release`.getString(-12059318166360L)) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * The caller suspends while the request runs on the IO dispatcher, so the main thread is not
     * blocked.
     */
    private suspend fun loadMovies(): ArrayList<Movie> {
        return coroutineScope {
            async(Dispatchers.IO) {
                val movies = ArrayList<Movie>()
                try {
                    // maxBodySize(0) lifts the size limit. HTTP error pages are parsed instead of
                    // thrown, and usually yield no items.
                    val doc = Jsoup.connect(movGnr + gnrQuery + `Deobfuscator$app$Release`.getString(-9581122036568L) + pageNumber + "/")
                        .userAgent(uaChromeDesktop)
                        .header(`Deobfuscator$app$Release`.getString(-9611186807640L), `Deobfuscator$app$Release`.getString(-9684201251672L))
                        .maxBodySize(0)
                        .timeout(60000)
                        .ignoreHttpErrors(true)
                        .ignoreContentType(true)
                        .get()
                        .body()
                    // Items whose link contains the given string, or that have no link, are
                    // dropped.
                    movies.addAll(Ksoup(doc).fromList(Movie()).filter { item ->
                        item.movieLink?.contains(`Deobfuscator$app$Release`.getString(-9800165368664L)) == false
                    })
                }
                catch (e: Exception){
                    // A failed request leaves movies empty here, so pageNumber stays put and the
                    // same page is requested next time.
                    if(movies.isEmpty()){
                        return@async movies
                    }
                    else {
                        pageNumber += 1
                        return@async movies
                    }
                }
                catch (t: Throwable){
                    if(movies.isEmpty()){
                        return@async movies
                    }
                    else {
                        pageNumber += 1
                        return@async movies
                    }
                }
                // Example: page 3 yields 24 items, so pageNumber becomes 4. If page 4 yields none,
                // pageNumber stays 4 and the next call asks for page 4 again.
                if(movies.isEmpty()){
                    return@async movies
                }
                else{
                    pageNumber += 1
                    return@async movies
                }
            }
        }.await()
    }

}
