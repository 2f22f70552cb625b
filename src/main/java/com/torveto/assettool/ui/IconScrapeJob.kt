/*
 * Performs one game's icon scrape inside a batch, holding a permit of the shared semaphore so only
 * a limited number of scrapes run together; the atomic counters are shared across all jobs of the
 * batch.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.GameInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

class IconScrapeJob(
    private val fragment: GameListFragment,
    private val semaphore: Semaphore,
    private val game: GameInfo,
    private val iconSuccess: AtomicInteger,
    private val iconFail: AtomicInteger,
    private val completedIcons: AtomicInteger,
    private val totalGames: Int
) {
    suspend fun run(scope: CoroutineScope) {
        if (fragment.scrapingCancelled.get() || !scope.isActive) return

        semaphore.withPermit {
            if (fragment.scrapingCancelled.get() || !scope.isActive) return@withPermit

            val success = fragment.artworkScraper.scrapeIcon(game, fragment.platformName)
            if (success) {
                iconSuccess.incrementAndGet()
            } else {
                iconFail.incrementAndGet()
            }

            // Counts every finished game whether it succeeded or failed, so with 10 games the
            // third to finish shows Icons: 3/10...
            val completed = completedIcons.incrementAndGet()
            // Skips the text update after cancellation or when _binding is null.
            if (!fragment.scrapingCancelled.get() && fragment._binding != null) {
                withContext(Dispatchers.Main) {
                    fragment.binding.textAssetStats.text = "Icons: $completed/$totalGames..."
                }
            }
        }
    }
}
