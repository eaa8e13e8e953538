/*
 * Shows a grid of movies for one year, scraped page by page from an address built from movYear,
 * yearQuery and pageIndex. onViewCreated fetches the first page, hands the shared allMovies list
 * to populate, then prefetches the next page into tmpMovies. populate wraps MovieAdapter in a
 * LoadMoreAdapter whose listener appends tmpMovies and prefetches again, so a scroll usually shows
 * a page already fetched. loadMovies does the network work on the IO dispatcher and advances
 * pageIndex, which all these callers share.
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

class YearFragment : Fragment() {
    private lateinit var binding: FragmentHomeBinding

    /**
     * Owned by the fragment but passed to populate, where the adapter's list is this same object,
     * so appends made on load-more land here too.
     */
    private val allMovies = ArrayList<Movie>()
    var tmpMovies: List<Movie> = emptyList()
    /**
     * Falls back to a fixed string both when the fragment has no arguments and when the argument
     * key is missing or null.
     */
    val yearQuery: String by lazy {
        val args = arguments
        if (args == null) {
            `Deobfuscator$app$Release`.getString(-19270568256344L)
        } else {
            args.getString(`Deobfuscator$app$Release`.getString(-19292043092824L))
                    ?: `Deobfuscator$app$Release`.getString(-19334992765784L)
        }
    }
    val uaChromeDesktop = `Deobfuscator$app$Release`.getString(-19356467602264L)

    /**
     * Next page to request; starts at 1 and is only increased inside loadMovies after a page that
     * returned movies.
     */
    private var pageIndex = 1
    /**
     * Kept so the load-more listener can wait for the first fetch and its prefetch to finish
     * before reading tmpMovies.
     */
    private var firstLoad: Job? = null
    val movYear = `Deobfuscator$app$Release`.getString(-19854683808600L)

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

        // Reset so a recreated view starts again from page 1 rather than appending to a list left
        // from an earlier view.
        allMovies.clear()
        pageIndex = 1

        // The item width dimension is read in pixels and truncated to Int.
        binding.listmovies.layoutManager =
                GridAutofitLayoutManager(
                        requireActivity().applicationContext,
                        requireActivity().applicationContext.resources
                                .getDimension(R.dimen.movie_item_width)
                                .toInt()
                )

        // The two loads run one after the other: page 1 is shown and the spinner hidden before
        // page 2 is fetched, so the user does not wait for both. Each loadMovies call resumes here
        // on the main thread, which the binding access needs.
        firstLoad = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            allMovies.addAll(loadMovies())
            populate(allMovies)
            binding.rvLoading.visibility = View.GONE
            tmpMovies = loadMovies()
        }
    }

    /**
     * The adapter holds movies itself, so adding to it and notifying is how new pages appear.
     */
    private fun populate(movies: ArrayList<Movie>) {
        val movieAdapter =
                MovieAdapter(movies) {
                    // Three extras come from the tapped movie; the fourth is a fixed value.
                    Intent(requireActivity(), DetailsActivity::class.java).let { intent ->
                        intent.putExtra(`Deobfuscator$app$Release`.getString(-19030050087768L), it.movieLink)
                        intent.putExtra(`Deobfuscator$app$Release`.getString(-19068704793432L), it.movieTitle)
                        intent.putExtra(`Deobfuscator$app$Release`.getString(-19115949433688L), it.moviePoster)
                        intent.putExtra(
                                `Deobfuscator$app$Release`.getString(-19167489041240L),
                                `Deobfuscator$app$Release`.getString(-19249093419864L)
                        )
                        requireActivity().startActivity(intent)
                    }
                }

        val loadMoreAdapter = LoadMoreAdapter.wrap(movieAdapter)
        // This launch uses the fragment's lifecycleScope, while the first load uses the view's
        // lifecycle scope.
        loadMoreAdapter.setOnLoadMoreListener { _ ->
            lifecycleScope.launch(Dispatchers.Main) {
                // The first prefetch may still be running. An empty prefetch, whether from no
                // results or a failed request, is fetched once more; if still empty, paging ends
                // for good.
                firstLoad?.join()
                if (tmpMovies.isEmpty()) tmpMovies = loadMovies()
                if (tmpMovies.isEmpty()) {
                    loadMoreAdapter.noMoreData()
                } else {
                    movies.addAll(tmpMovies)
                    // Rebinds every row, since the adapter's list was changed in place without
                    // giving a range.
                    movieAdapter.notifyDataSetChanged()
                    // Prefetch the next page for the following load-more request
                    tmpMovies = loadMovies()
                    // 完成当次加载
                    loadMoreAdapter.finishLoadMore()
                }
            }
        }
        binding.listmovies.adapter = loadMoreAdapter
    }


    private fun hideKeyboard() {
        val currentFocus = activity?.currentFocus
        if (currentFocus != null) {
            currentFocus.clearFocus()
            val mInputMethodManager: InputMethodManager? =
                    activity?.getSystemService(`Deobfuscator$app$Release`.getString(-20584828248920L)) as? InputMethodManager
            mInputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /**
     * Awaits the IO result, so callers get the list back on their own dispatcher, which is Main
     * for both callers here.
     */
    suspend fun loadMovies(): ArrayList<Movie> = coroutineScope {
        async(Dispatchers.IO) {
            val tmpList: ArrayList<Movie> = ArrayList()
            // Any failure, including a timeout or a parse error, is swallowed and returns an empty
            // list, which the load-more listener treats, after one more try, as the end of the data.
            try {
                // For pageIndex 3 the URL ends in "3/". maxBodySize(0) lifts jsoup's body size
                // limit, ignoreHttpErrors makes error pages parse instead of throw, and the
                // timeout is 60 seconds.
                val conn = Jsoup.connect(
                        movYear + yearQuery + `Deobfuscator$app$Release`.getString(-17887588787032L) + pageIndex + "/"
                )
                    .userAgent(uaChromeDesktop)
                    .header(
                        `Deobfuscator$app$Release`.getString(-17917653558104L),
                        `Deobfuscator$app$Release`.getString(-17990668002136L)
                    )
                    .maxBodySize(0)
                    .timeout(60000)
                    .ignoreHttpErrors(true)
                    .ignoreContentType(true)
                    .get()

                val doc = conn.body()
                val ksoup = Ksoup(doc)
                val movieList =
                    ksoup.fromList<Movie>(
                        Movie()
                    )

                // A movie with a null link is dropped as well, because null == false is false.
                tmpList.addAll(
                    movieList
                        .filter { it.movieLink?.contains(`Deobfuscator$app$Release`.getString(-18106632119128L)) == false }
                )
            } catch (ignored: Exception) {
            } catch (ignored: Throwable) {
            }
            // Advance to the next page only when this one returned results
            if (tmpList.isNotEmpty()) pageIndex++
            tmpList
        }
    }.await()
}
