/*
 * Lists the games of the platform folder passed in its arguments and drives every artwork run over
 * them. refreshGameList rescans the folder through ArtworkScraper and feeds the header and
 * GameAdapter. Row buttons search for one game and open a picker, while the scrape-all buttons and
 * bulk generation go through startRun, a coroutine kept in scrapeJob, and finishScraping. Runs
 * share scrapingCancelled, which Cancel sets and each step checks. Callbacks test _binding because
 * a search or a pick can finish after the view is gone. The per-game jobs and helpers of this
 * package receive the fragment itself and use its internal members.
 */
package com.torveto.assettool.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torveto.assettool.R
import com.torveto.assettool.databinding.FragmentGameListBinding
import com.torveto.assettool.databinding.ItemGameBinding
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.ArtworkScraper
import com.torveto.assettool.util.ArtworkSearchResult
import com.torveto.assettool.util.GameInfo
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * The games of one platform folder: their artwork status, per-game pickers and the scrape-all
 * and bulk runs.
 */
class GameListFragment : Fragment() {

    /**
     * This is internal so the adapter, the companion and the package's scrape helpers can test it
     * for null instead of reading binding, which throws once the view is gone.
     */
    internal var _binding: FragmentGameListBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    internal val binding get() = _binding!!

    /**
     * Created lazily because requireContext works only after the fragment is attached.
     */
    internal val artworkScraper by lazy { ArtworkScraper(requireContext()) }

    /**
     * Requires the path argument stored by newInstance; it is read on first use.
     */
    private val platformFolder by lazy { File(requireArguments().getString(ARG_PLATFORM_PATH)!!) }

    internal val platformName: String get() = platformFolder.name

    /**
     * Replaced only by refreshGameList. The scrape-all filters, the bulk runs and the progress
     * maximum all read this snapshot.
     */
    internal var games: List<GameInfo> = emptyList()
        private set

    /**
     * Set by Cancel and Stop; every step of a run checks it before doing more.
     */
    internal val scrapingCancelled = AtomicBoolean(false)

    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * list.
     */
    internal val adapter = GameAdapter(this)

    /** The coroutine of the running scrape, cancelled by the Cancel button. */
    private var scrapeJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGameListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textPlatformName.text = platformName.uppercase()
        // The platform's icon.png is used when it is a file and loads to a bitmap; otherwise the
        // folder drawable is shown.
        val platformIcon = File(platformFolder, "icon.png").takeIf { it.isFile }
            ?.let { artworkScraper.loadBitmapFromFile(it) }
        if (platformIcon != null) {
            binding.imagePlatformIcon.setImageBitmap(platformIcon)
        } else {
            binding.imagePlatformIcon.setImageResource(R.drawable.ic_folder)
        }
        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.recyclerViewGames.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewGames.adapter = adapter

        binding.btnScrapeAllIcons.setOnClickListener { scrapeAllIcons() }
        binding.btnScrapeAllHeroes.setOnClickListener { scrapeAllHeroes() }
        binding.btnScrapeAllLogos.setOnClickListener { scrapeAllLogos() }
        binding.btnScrapeAllScreenshots.setOnClickListener { scrapeAllScreenshots() }
        binding.btnBulkGenerate.setOnClickListener { bulkGenerate() }
        binding.btnCancelScraping.setOnClickListener {
            // The flag is set before the job is cancelled, so steps that run outside that
            // coroutine, such as an open picker's callbacks, also see it. The run then ends at
            // once with the short cancel notice.
            scrapingCancelled.set(true)
            scrapeJob?.cancel()
            finishScraping("Scraping cancelled", true)
        }
        refreshGameList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView be released with the view, while the adapter
        // stays as a field of the fragment.
        binding.recyclerViewGames.adapter = null
        _binding = null
    }

    /**
     * Rescans the platform folder and shows the header counts and one row per game.
     */
    internal fun refreshGameList() {
        // games is reloaded before the binding check, so it is updated even when no view is left.
        games = artworkScraper.loadGames(platformFolder)
        val binding = _binding ?: return
        val total = games.size
        binding.textGameCount.text = "$total games"
        // With 10 games of which 7 have an icon, 3 a hero and none a logo, this reads "Icons 7/10
        // • Heroes 3/10 • Logos 0/10".
        binding.textAssetStats.text = "Icons ${games.count { it.hasIcon }}/$total • " +
            "Heroes ${games.count { it.hasHero }}/$total • Logos ${games.count { it.hasLogo }}/$total"
        binding.textEmptyState.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerViewGames.visibility = if (games.isEmpty()) View.GONE else View.VISIBLE
        adapter.submitList(games)
    }

    /**
     * Ends a run: restores the buttons, rescans, then shows [message] in the stats line and a toast.
     */
    internal fun finishScraping(message: String, wasCancelled: Boolean = false) {
        // Cleared before the view check, so even without a view no finished job is left for
        // Cancel.
        scrapeJob = null
        val binding = _binding ?: return
        binding.progressBar.visibility = View.GONE
        // Reset to indeterminate because updateProgress switches it to a fixed maximum during bulk
        // runs.
        binding.progressBar.isIndeterminate = true
        binding.btnCancelScraping.visibility = View.GONE
        setActionsEnabled(true)
        refreshGameList()
        // Set after refreshGameList, which would otherwise replace the message with the asset
        // counts.
        binding.textAssetStats.text = message
        // A finished run's summary is longer than the cancel notice, so it stays up longer.
        Toast.makeText(requireContext(), message, if (wasCancelled) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }

    /**
     * Searches hero options for [game] and shows the picker with Skip and Stop; no options counts
     * as done.
     */
    internal fun showHeroPickerForGame(game: GameInfo, onComplete: () -> Unit, onSkip: () -> Unit, onStop: () -> Unit) =
        showPickerStep(ArtworkPickerDialog.ArtworkType.HERO, { HeroResultSearch(this, game)() },
            HeroPickerSelectionHandler(this, onComplete, game), onComplete, onSkip, onStop)

    /**
     * Searches logo options for [game] and shows the picker with Skip and Stop; no options counts
     * as done.
     */
    internal fun showLogoPickerForGame(game: GameInfo, onComplete: () -> Unit, onSkip: () -> Unit, onStop: () -> Unit) =
        showPickerStep(ArtworkPickerDialog.ArtworkType.LOGO, { LogoSearchResult(this, game)() },
            LogoPickerSelectionHandler(this, onComplete, game), onComplete, onSkip, onStop)

    private fun showPickerStep(
        type: ArtworkPickerDialog.ArtworkType,
        search: suspend () -> ArtworkSearchResult,
        onSelected: (ArtworkOption) -> Unit,
        onComplete: () -> Unit,
        onSkip: () -> Unit,
        onStop: () -> Unit
    ) {
        // When the run is cancelled or the view is gone, no callback is called, so the run goes no
        // further from this step.
        if (scrapingCancelled.get() || _binding == null) return
        // Kept in scrapeJob so Cancel can stop the search; the check after the search covers a
        // cancel that happened during it.
        scrapeJob = viewLifecycleOwner.lifecycleScope.launch {
            val result = search()
            if (scrapingCancelled.get() || _binding == null) return@launch
            // An empty result skips the dialog and counts as done, e.g. a game with no hero
            // options goes straight to onComplete.
            if (result.options.isEmpty()) {
                onComplete()
                return@launch
            }
            ArtworkPickerDialog.showWithSkip(requireContext(), type, result, onSelected, onSkip, onStop)
        }
    }

    /**
     * Runs one search for a row button with the progress bar shown, then hands the result on.
     */
    private fun <T> searchThen(search: suspend () -> T, show: suspend (T) -> Unit) {
        // Row searches are not stored in scrapeJob, so Cancel does not stop them.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            // finally hides the progress bar even when the search throws or is cancelled. It uses
            // _binding because the view may be gone by then. An exception still propagates, and
            // show is then not called.
            val result = try {
                search()
            } finally {
                _binding?.progressBar?.visibility = View.GONE
            }
            show(result)
        }
    }

    /**
     * Cancel is not among these buttons; startRun and finishScraping show and hide it separately.
     */
    private fun setActionsEnabled(enabled: Boolean) {
        binding.btnScrapeAllIcons.isEnabled = enabled
        binding.btnScrapeAllHeroes.isEnabled = enabled
        binding.btnScrapeAllLogos.isEnabled = enabled
        binding.btnScrapeAllScreenshots.isEnabled = enabled
        binding.btnBulkGenerate.isEnabled = enabled
    }

    /**
     * Clears the cancel flag, disables the action buttons, shows progress and Cancel.
     */
    private fun startRun() {
        scrapingCancelled.set(false)
        setActionsEnabled(false)
        binding.progressBar.visibility = View.VISIBLE
        binding.btnCancelScraping.visibility = View.VISIBLE
    }

    /**
     * Starts a run that calls [scrape] once per game in [targets] on the IO dispatcher, at most the
     * parallel-downloads setting at once, then reports "[label]: n found, m not found".
     */
    private fun scrapeAll(
        targets: List<GameInfo>,
        label: String,
        scrape: suspend CoroutineScope.(GameInfo, Semaphore, AtomicInteger, AtomicInteger, AtomicInteger) -> Unit
    ) {
        // An empty target list ends at once without a run, e.g. when every game already has an
        // icon the result is "Icons: nothing to do".
        if (targets.isEmpty()) {
            finishScraping("$label: nothing to do")
            return
        }
        startRun()
        // The kotlinx Semaphore needs at least one permit, so the setting must be positive.
        // Concurrency is limited only as far as each scrape acquires this semaphore.
        val semaphore = Semaphore(SettingsFragment.getParallelDownloads(requireContext()))
        // These counters are atomic because the coroutines of all targets may update them at once
        // on IO threads.
        val success = AtomicInteger(0)
        val fail = AtomicInteger(0)
        val completed = AtomicInteger(0)
        scrapeJob = viewLifecycleOwner.lifecycleScope.launch {
            // Every game gets its own async immediately. If one throws, the launching coroutine is
            // cancelled together with the others, and the summary below is not reached.
            targets.map { game ->
                async(Dispatchers.IO) { scrape(game, semaphore, success, fail, completed) }
            }.awaitAll()
            // For example, 12 targets with 9 counted as found and 3 as not found give "Icons: 9
            // found, 3 not found".
            finishScraping("$label: ${success.get()} found, ${fail.get()} not found")
        }
    }

    private fun scrapeAllIcons() {
        // Only games without an icon are targets; targets.size is passed to each job as the total.
        val targets = games.filter { !it.hasIcon }
        scrapeAll(targets, "Icons") { game, semaphore, success, fail, completed ->
            IconScrapeJob(this@GameListFragment, semaphore, game, success, fail, completed, targets.size).run(this)
        }
    }

    private fun scrapeAllHeroes() {
        val targets = games.filter { !it.hasHero }
        scrapeAll(targets, "Heroes") { game, semaphore, success, fail, completed ->
            HeroScrapeJob(this@GameListFragment, semaphore, game, success, fail, completed, targets.size).run(this)
        }
    }

    private fun scrapeAllLogos() {
        val targets = games.filter { !it.hasLogo }
        // Unlike the other runs, this calls a function rather than a job object, passing the
        // async's own scope.
        scrapeAll(targets, "Logos") { game, semaphore, success, fail, completed ->
            scrapeMissingLogo(this, this@GameListFragment, semaphore, game, success, fail, completed, targets.size)
        }
    }

    private fun scrapeAllScreenshots() {
        // Unlike the other runs, there is no filter here: every game is a target.
        val targets = games
        scrapeAll(targets, "Screenshots") { game, semaphore, success, fail, completed ->
            ScreenshotScrapeJob(this@GameListFragment, semaphore, game, success, fail, completed, targets.size).run(this)
        }
    }

    /**
     * Interactive mode walks the games one picker at a time; otherwise every asset of every game
     * is scraped in parallel.
     */
    private fun bulkGenerate() {
        // With no games the run ends at once and startRun is never called.
        if (games.isEmpty()) {
            finishScraping("Bulk: nothing to do")
            return
        }
        startRun()
        if (SettingsFragment.isInteractiveMode(requireContext())) {
            // A new IntRef starts at 0, so the walk begins with the first game in games.
            bulkGenerateInteractiveProcessNextGame(this, Ref.IntRef())
        } else {
            // Read once before launch; the non-interactive bulk run gets it as a plain count
            // instead of a semaphore.
            val parallel = SettingsFragment.getParallelDownloads(requireContext())
            scrapeJob = viewLifecycleOwner.lifecycleScope.launch {
                bulkGenerateAllAssets(this, parallel, games.size)
            }
        }
    }

    /**
     * One row per game: name, icon and the icon/hero/logo status, with a picker button for each.
     */
    internal class GameAdapter(private val fragment: GameListFragment) : RecyclerView.Adapter<GameAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemGameBinding) : RecyclerView.ViewHolder(binding.root)

        private var items: List<GameInfo> = emptyList()

        fun submitList(games: List<GameInfo>) {
            items = games
            /**
             * Every row is redrawn with no diffing; the list is only as current as the last
             * refreshGameList.
             */
            notifyDataSetChanged()
        }

        /**
         * Bulk progress: [message] in the stats line and [current] of all games in the indicator.
         */
        fun updateProgress(current: Int, message: String) {
            val binding = fragment._binding ?: return
            binding.textAssetStats.text = message
            binding.progressBar.isIndeterminate = false
            // The maximum is the whole game list, e.g. current 4 of 20 games fills a fifth of the
            // bar.
            binding.progressBar.max = fragment.games.size
            binding.progressBar.progress = current
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val game = items[position]
            val row = holder.binding
            row.textGameName.text = game.displayName
            // Without an icon file, or when loading it gives null, the placeholder and the missing
            // marker are shown.
            val icon = game.iconFile?.let { fragment.artworkScraper.loadBitmapFromFile(it) }
            if (icon != null) {
                row.imageGameIcon.setImageBitmap(icon)
                row.iconMissingIcon.visibility = View.GONE
            } else {
                row.imageGameIcon.setImageResource(R.drawable.ic_missing_icon)
                row.iconMissingIcon.visibility = View.VISIBLE
            }
            row.textIconStatus.text = "Icon: ${status(game.hasIcon, game.iconGeneratedByApp)}"
            row.textHeroStatus.text = "Hero: ${status(game.hasHero, game.heroGeneratedByApp)}"
            row.textLogoStatus.text = "Logo: ${status(game.hasLogo, game.logoGeneratedByApp)}"
            // The listeners are set on each bind, so a recycled row always acts on the game bound
            // to it now.
            row.btnGenerateIcon.setOnClickListener {
                fragment.searchThen({ SearchIconOptions(fragment, game)() }) { showIconPicker(fragment, it, game) }
            }
            row.btnGenerateHero.setOnClickListener {
                fragment.searchThen({ HeroResultSearch(fragment, game)() }) { showHeroPicker(fragment, it, game) }
            }
            row.btnGenerateLogo.setOnClickListener {
                fragment.searchThen({ LogoSearchResult(fragment, game)() }) { fragment.showLogoPicker(it, game) }
            }
        }

        /**
         * generated wins over found: a game with both flags reads "generated", and one with
         * neither reads "missing".
         */
        private fun status(found: Boolean, generated: Boolean): String = when {
            generated -> "generated"
            found -> "found"
            else -> "missing"
        }
    }

    companion object {
        private const val ARG_PLATFORM_PATH = "platform_path"

        fun newInstance(platformFolder: File): GameListFragment = GameListFragment().apply {
            // The absolute path is stored, so platformFolder does not depend on the working
            // directory.
            arguments = Bundle().apply { putString(ARG_PLATFORM_PATH, platformFolder.absolutePath) }
        }

        /**
         * Opens the pickers for the game at [currentGameIndex], or finishes the run once every
         * game was passed.
         */
        internal fun bulkGenerateInteractiveProcessNextGame(fragment: GameListFragment, currentGameIndex: Ref.IntRef) {
            // Without a view the walk stops silently; it neither continues nor finishes.
            if (fragment._binding == null) return
            val total = fragment.games.size
            // Past the last index the run ends, e.g. with 5 games an index of 5 reports "Processed
            // 5/5 games".
            if (currentGameIndex.element >= total) {
                fragment.finishScraping("Processed $total/$total games")
                return
            }
            val game = fragment.games[currentGameIndex.element]
            // Each game's step replaces scrapeJob, so Cancel stops the step that is running now.
            fragment.scrapeJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                processNextGame(fragment, currentGameIndex, game)
            }
        }
    }
}
