/*
 * Shows one movie's details, taken from the page at movLink: a horizontal list of movies parsed
 * from that page, plus the storyline, actors, genre, director and year. onViewCreated first
 * suspends on loadMovies, which fetches and parses the page on the IO dispatcher in up to five
 * attempts. It then binds the list and wires clicks that open DetailsActivity for the tapped
 * movie. Only after that does a second fetch of the same page pull the detail fields by CSS
 * selector and post them to the views, which become visible only when their text is non-empty. The
 * binding is inflated in onCreateView and must exist before onViewCreated uses it.
 */
package com.android.movies.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.movies.activities.DetailsActivity
import com.android.movies.activities.YearActivity
import com.android.movies.adapters.MovieAdapterHrz
import com.android.movies.data.Movie
import com.android.movies.databinding.FragmentDetailsBinding
import com.ixriria.ksoup.Ksoup
import com.joom.paranoid.`Deobfuscator$app$Release`
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

/**
 * allMovies is handed to the adapter by reference, so it is filled before the adapter is created.
 */
class DetailsFragment : Fragment() {

    lateinit var binding: FragmentDetailsBinding
    /**
     * Only loadMovies sends this user agent; the detail fetch in onViewCreated sets a header but
     * no user agent.
     */
    val uaChromeDesktop: String = `Deobfuscator$app$Release`.getString(-8438660735832L)
    private val allMovies: ArrayList<Movie> = arrayListOf()

    /**
     * Computed once, on first read, from the fragment arguments. With no arguments, or no string
     * under the key, a fixed fallback is used, so movLink is never null. Later changes to the
     * arguments are not seen.
     */
    val movLink: String by lazy {
        val args = arguments
        if (args == null) {
            `Deobfuscator$app$Release`.getString(-4981212062552L)
        } else {
            args.getString(`Deobfuscator$app$Release`.getString(-4985507029848L))
                ?: `Deobfuscator$app$Release`.getString(-5019866768216L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before an adapter is attached, so the list scrolls sideways.
        binding.listmovies.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Runs on the main thread and is cancelled with the fragment's lifecycle; waiting on
        // loadMovies suspends without blocking the UI.
        lifecycleScope.launch(Dispatchers.Main) {
            // Suspends until an attempt yields movies or all five attempts have run.
            allMovies.addAll(loadMovies())

            val hrz =
                MovieAdapterHrz(allMovies) {
                    val intent = Intent(requireContext(), DetailsActivity::class.java)
                    intent.putExtra(`Deobfuscator$app$Release`.getString(-7991984137048L), it.movieLink)
                    intent.putExtra(`Deobfuscator$app$Release`.getString(-8030638842712L), it.movieTitle)
                    intent.putExtra(`Deobfuscator$app$Release`.getString(-8077883482968L), it.moviePoster)
                    requireContext().startActivity(intent)
                    requireActivity().finish()
                }
            binding.listmovies.adapter = hrz

            // Nothing changes when the list is empty, so both views keep the visibility the layout
            // gives them.
            if (allMovies.isNotEmpty()) {
                binding.listmovies.visibility = View.VISIBLE
                binding.tvSimiMovies.visibility = View.VISIBLE
            }
            // The details are requested only after loadMovies returns, so the same page is fetched
            // at least twice.
            async(Dispatchers.IO) {
                // maxBodySize(0) removes the body size limit, and the timeout is 60000 ms, which
                // is 60 s. Because HTTP errors are ignored, an error page is parsed like any other
                // page: its selectors find nothing, and the detail views stay hidden. A request
                // that fails outright leaves them hidden too.
                val doc = try {
                    Jsoup.connect(movLink).header(
                        `Deobfuscator$app$Release`.getString(-5024161735512L),
                        `Deobfuscator$app$Release`.getString(-5097176179544L)
                    )
                        .maxBodySize(0).timeout(60000)
                        .ignoreHttpErrors(true)
                        .ignoreContentType(true).get()
                } catch (e: Exception) {
                    // Leaves only this async block; the launched coroutine has no steps after it,
                    // so nothing else runs.
                    return@async
                }

                // Each field is the text of every element that matches its selector, joined by
                // spaces, or empty when nothing matches.
                val myStoryline: String = doc.select(`Deobfuscator$app$Release`.getString(-5161600688984L)).text()
                val myActors: String = doc.select(`Deobfuscator$app$Release`.getString(-5200255394648L)).text()
                val myGenre: String = doc.select(`Deobfuscator$app$Release`.getString(-5311924544344L)).text()
                val myDirector: String = doc.select(`Deobfuscator$app$Release`.getString(-5406413824856L)).text()
                val myYear = doc.select(`Deobfuscator$app$Release`.getString(-5530967876440L)).text()

                // This block runs on the IO dispatcher, so view changes are posted to the UI
                // thread, unless the fragment has left its activity meanwhile.
                activity?.runOnUiThread {
                    // The storyline is set as plain text; the other fields are wrapped in fixed
                    // strings and parsed as HTML in legacy mode.
                    binding.tvStoryline.text = myStoryline
                    if (myStoryline.isNotEmpty())
                        binding.tvStoryline.visibility = View.VISIBLE

                    // For example, actors "A, B" give the fixed prefix, then "A, B", then the
                    // suffix, all rendered as HTML. The text is set even when it is empty, but the
                    // view stays hidden.
                    binding.tvActors.text = HtmlCompat.fromHtml(
                        `Deobfuscator$app$Release`.getString(-6351306629976L) + myActors +
                            `Deobfuscator$app$Release`.getString(-6548875125592L),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    if (myActors.isNotEmpty()) binding.tvActors.visibility = View.VISIBLE

                    binding.tvGenre.text = HtmlCompat.fromHtml(
                        `Deobfuscator$app$Release`.getString(-6682019111768L) + myGenre +
                            `Deobfuscator$app$Release`.getString(-6875292640088L),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    if (myGenre.isNotEmpty()) binding.tvGenre.visibility = View.VISIBLE

                    binding.tvDirector.text = HtmlCompat.fromHtml(
                        `Deobfuscator$app$Release`.getString(-7004141658968L) + myDirector +
                            `Deobfuscator$app$Release`.getString(-7210300089176L),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    if (myDirector.isNotEmpty()) binding.tvDirector.visibility = View.VISIBLE

                    binding.tvRelease.text = HtmlCompat.fromHtml(
                        `Deobfuscator$app$Release`.getString(-7352034009944L) + myYear +
                            `Deobfuscator$app$Release`.getString(-7541012570968L),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    if (myYear.isNotEmpty()) binding.tvRelease.visibility = View.VISIBLE

                    // The year is shown twice. tvReleaseMore also acts as a link to movies of that
                    // year.
                    binding.tvReleaseMore.text = HtmlCompat.fromHtml(
                        `Deobfuscator$app$Release`.getString(-7678451524440L) + myYear +
                            `Deobfuscator$app$Release`.getString(-7768645837656L),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    if (myYear.isNotEmpty()) binding.tvReleaseMore.visibility = View.VISIBLE

                    binding.tvReleaseMore.setOnClickListener {
                        // The cast assumes the host is a DetailsActivity, and any other host
                        // throws. When the flag matches the fixed value, finishing returns to the
                        // screen below instead of opening a new YearActivity.
                        if ((activity as DetailsActivity).isFromYearFragment ==
                            `Deobfuscator$app$Release`.getString(-6196687807320L)
                        ) {
                            requireActivity().finish()
                        } else {
                            val intent = Intent(requireContext(), YearActivity::class.java)
                            intent.putExtra(`Deobfuscator$app$Release`.getString(-6218162643800L), myYear)
                            requireContext().startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the movies found on the page at movLink after filtering. An empty list means every
     * attempt failed or found nothing usable.
     */
    private suspend fun loadMovies(): ArrayList<Movie> {
        // coroutineScope waits for its async child, so the await below returns as soon as the
        // scope ends.
        val deferred = coroutineScope {
            async(Dispatchers.IO) {
                val listdata = ArrayList<Movie>()
                var count = 0
                // Up to five attempts; stops as soon as one of them has yielded movies
                while (count < 5) {
                    // Counting before the try keeps the loop bounded even when an attempt throws
                    // and goes on to the next one.
                    count++
                    try {
                        val doc = Jsoup.connect(movLink).userAgent(uaChromeDesktop).header(
                            `Deobfuscator$app$Release`.getString(-4341261935448L),
                            `Deobfuscator$app$Release`.getString(-4414276379480L)
                        )
                            .maxBodySize(0).timeout(60000)
                            .ignoreHttpErrors(true)
                            .ignoreContentType(true).get().body()

                        val ksoupHtml = Ksoup(doc)
                        val movies = ksoupHtml.fromList(Movie())
                        // Movies whose link contains the given fragment, or that have no link,
                        // are dropped.
                        listdata.addAll(movies.filter {
                            it.movieLink?.contains(`Deobfuscator$app$Release`.getString(-4530240496472L)) == false
                        })
                    } catch (e: Exception) {
                        // A failed attempt retries at once, with no delay between requests.
                        if (listdata.isNotEmpty()) {
                            return@async listdata
                        } else {
                            continue
                        }
                    } finally {
                        // Runs after every attempt, whether it succeeded or threw, so the first
                        // attempt that adds any movie ends the loop. An attempt whose movies are
                        // all filtered out counts as empty and is retried. For example, if
                        // attempts 1 and 2 throw and attempt 3 finds movies, three requests are
                        // made and attempt 3's list is returned.
                        if (listdata.isNotEmpty()) {
                            return@async listdata
                        }
                    }
                }
                // Reached only after five attempts have left listdata empty.
                listdata
            }
        }
        return deferred.await()
    }

}
