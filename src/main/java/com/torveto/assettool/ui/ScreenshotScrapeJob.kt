/*
 * Scrapes screenshots for one game within a batch. A shared semaphore caps how many scrapes run at
 * once, and shared atomic counters record successes, failures and finished games. Cancellation is
 * checked before and after a permit is taken, and after each scrape the completed count goes to
 * the progress display on the main thread.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.GameInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class ScreenshotScrapeJob(
    private val fragment: GameListFragment,
    private val semaphore: Semaphore,
    private val game: GameInfo,
    private val successCount: AtomicInteger,
    private val failCount: AtomicInteger,
    private val completedCount: AtomicInteger,
    private val totalGames: Int
) {
    suspend fun run(scope: CoroutineScope) {
        if (!fragment.scrapingCancelled.get() && scope.isActive) {
            semaphore.withPermit {
                // Scraping may have been cancelled while waiting for a permit
                if (fragment.scrapingCancelled.get() || !scope.isActive) return@withPermit
                val success = fragment.artworkScraper.scrapeScreenshots(game, fragment.platformName)
                if (success) successCount.incrementAndGet() else failCount.incrementAndGet()
                // Each job uses the value returned by incrementAndGet, so the third job to finish
                // out of 10 reports 3 of 10.
                val completed = completedCount.incrementAndGet()
                // Skips the UI update once scraping is cancelled or the binding is null, because
                // the view may no longer exist.
                if (!fragment.scrapingCancelled.get() && fragment._binding != null) {
                    withContext(Dispatchers.Main) {
                        updateScreenshotsProgress(fragment, completed, totalGames)
                    }
                }
            }
        }
    }
}
