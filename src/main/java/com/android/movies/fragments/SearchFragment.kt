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
import com.joom.paranoid.`Deobfuscator$app$Release` as Deobfuscator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import me.simple.loadmoreadapter.LoadMoreAdapter
import org.jsoup.Jsoup

class SearchFragment : Fragment() {
    private lateinit var binding: FragmentHomeBinding
    private val allMovies = ArrayList<Movie>()
    private var tmpMovies: List<Movie> = emptyList()

    private val movSrch = Deobfuscator.getString(-16929811080024)

    private val uaChromeDesktop = Deobfuscator.getString(-16431594873688)
    private var pageNumber = 1
    private var firstLoad: Job? = null

    val srchQuery by lazy {
        val args = arguments ?: return@lazy Deobfuscator.getString(-16328515658584)
        args.getString(Deobfuscator.getString(-16358580429656)) ?: Deobfuscator.getString(-16401530102616)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment can outlive its view, so the old results are dropped before reloading
        // from the first page.
        allMovies.clear()
        pageNumber = 1
        binding.listmovies.layoutManager = GridAutofitLayoutManager(
            requireActivity().applicationContext, requireActivity().applicationContext.resources.getDimension(
                R.dimen.movie_item_width).toInt())
        firstLoad = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
            allMovies.addAll(loadMovies())
            populate(allMovies)
            binding.rvLoading.visibility = View.GONE
            // Loads the first page, then prefetches the next one into tmpMovies, so a load-more
            // request can show results without waiting on the network.
            tmpMovies = loadMovies()
        }
    }

    private fun populate(movies: ArrayList<Movie>){
        val movieAdapter = MovieAdapter(movies) { movie ->
            val intent = Intent(requireActivity(), DetailsActivity::class.java)
            intent.putExtra(Deobfuscator.getString(-16191076705112), movie.movieLink)
            intent.putExtra(Deobfuscator.getString(-16229731410776), movie.movieTitle)
            intent.putExtra(Deobfuscator.getString(-16276976051032), movie.moviePoster)
            requireActivity().startActivity(intent)
        }
        val loadMoreAdapter = LoadMoreAdapter.wrap(movieAdapter)
        loadMoreAdapter.setOnLoadMoreListener {
            lifecycleScope.launch(Dispatchers.Main){
                // The first prefetch may still be running. An empty prefetch means the last request
                // returned nothing or failed. The page number was not advanced, so it is fetched
                // once more, and if that is empty too the list is treated as finished.
                firstLoad?.join()
                if (tmpMovies.isEmpty()) tmpMovies = loadMovies()
                if (tmpMovies.isEmpty()){
                    loadMoreAdapter.noMoreData()
                }
                else{
                    // movies is the same list the adapter holds (allMovies), so appending here and
                    // then notifying is what makes the new rows appear.
                    movies.addAll(tmpMovies)
                    movieAdapter.notifyDataSetChanged()
                    // This refills the prefetch with the page after the one just shown; only then
                    // may the next load-more come.
                    tmpMovies = loadMovies()
                    loadMoreAdapter.finishLoadMore()
                }
            }
        }
        binding.listmovies.adapter = loadMoreAdapter
    }

    private fun hideKeyboard() {
        val view = activity?.currentFocus
        if (view != null) {
            view.clearFocus()
            val inputManager =
                activity?.getSystemService(Deobfuscator.getString(-17625595781976)) as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Every error is swallowed and gives an empty list, which callers read, after one more try, as
     * the end of the results.
     */
    private suspend fun loadMovies() = coroutineScope {
        async(Dispatchers.IO){
            val list = ArrayList<Movie>()
            try {
                // The URL is the search base, the page number (starting at 1), a separator, and
                // then the query.
                val doc = Jsoup.connect(movSrch + pageNumber + Deobfuscator.getString(-15057205338968) + srchQuery)
                    .userAgent(uaChromeDesktop)
                    .header(Deobfuscator.getString(-15078680175448), Deobfuscator.getString(-15151694619480))
                    .maxBodySize(0)
                    .timeout(60_000)
                    .ignoreHttpErrors(true)
                    .ignoreContentType(true)
                    .get().body()

                val movies = Ksoup(doc).fromList(Movie())
                // Skip entries whose link contains the excluded marker, or that have no link
                list.addAll(movies.filter{it.movieLink?.contains(Deobfuscator.getString(-15267658736472)) == false})

            } catch (e: Exception) { } catch (e: Throwable){ }
            finally {
                // Advance to the next results page only when this one returned something
                if(list.isNotEmpty()) pageNumber++
            }
            list
        }
    }.await()

}
