/*
 * Performs one game's hero artwork scrape within a batch, where a shared semaphore caps how many
 * scrapes run at once and atomic counters shared by all jobs tally outcomes. After each scrape it
 * posts a running progress count to the fragment's stats text on the main thread.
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

class HeroScrapeJob(
    private val fragment: GameListFragment,
    private val semaphore: Semaphore,
    private val game: GameInfo,
    private val heroSuccess: AtomicInteger,
    private val heroFail: AtomicInteger,
    private val completedHeroes: AtomicInteger,
    private val totalGames: Int
) {
    suspend fun run(scope: CoroutineScope) {
        if (fragment.scrapingCancelled.get() || !scope.isActive) return

        semaphore.withPermit {
            // Checked again because the wait for a permit can be long; returning here releases the
            // permit without counting the game.
            if (fragment.scrapingCancelled.get() || !scope.isActive) return@withPermit

            val success = fragment.artworkScraper.scrapeHero(game, fragment.platformName)
            if (success) {
                heroSuccess.incrementAndGet()
            } else {
                heroFail.incrementAndGet()
            }

            val completed = completedHeroes.incrementAndGet()
            if (!fragment.scrapingCancelled.get() && fragment._binding != null) {
                withContext(Dispatchers.Main) {
                    fragment.binding.textAssetStats.text = "Heroes: $completed/$totalGames..."
                }
            }
        }
    }
}
