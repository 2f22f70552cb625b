/*
 * Scrapes hero artwork for one game while holding a permit from a shared semaphore that caps
 * parallel scrapes, tallying results in atomic counters shared across callers and reporting
 * progress on the main thread.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.GameInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

internal suspend fun GameListFragment.scrapeMissingHero(
        semaphore: Semaphore,
        game: GameInfo,
        successCount: AtomicInteger,
        failCount: AtomicInteger,
        completedCount: AtomicInteger,
        totalNeeded: Int
    ) {
        // Skip before waiting for a permit if scraping was stopped
        if (scrapingCancelled.get() || !currentCoroutineContext().isActive) return

        semaphore.withPermit {
            // Rechecked after the wait for a permit; a game skipped here is not counted as
            // completed.
            if (scrapingCancelled.get() || !currentCoroutineContext().isActive) return@withPermit

            val success = artworkScraper.scrapeHero(game, platformName)

            if (success) {
                successCount.incrementAndGet()
            } else {
                failCount.incrementAndGet()
            }

            // Completion counts each finished scrape in whatever order they end, so the third to
            // finish of 10 shows Heroes: 3/10...
            val completed = completedCount.incrementAndGet()
            if (!scrapingCancelled.get() && _binding != null) {
                withContext(Dispatchers.Main) {
                    binding.textAssetStats.text = "Heroes: $completed/$totalNeeded..."
                }
            }
        }
    }
