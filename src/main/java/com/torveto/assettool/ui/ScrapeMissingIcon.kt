/*
 * Scrapes an icon for one game, with the shared semaphore capping how many scrapes run at once.
 * Shared atomic counters tally successes, failures and completions, and the running completion
 * count is shown on the main thread.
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

private suspend fun scrapeMissingIcon(
    scope: CoroutineScope,
    fragment: GameListFragment,
    semaphore: Semaphore,
    game: GameInfo,
    successCount: AtomicInteger,
    failCount: AtomicInteger,
    completedCount: AtomicInteger,
    totalGames: Int
) {
    if (fragment.scrapingCancelled.get() || !scope.isActive) return

    semaphore.withPermit {
        // Checked again after the permit is granted, since cancellation may happen while waiting;
        // a skipped game bumps no counter.
        if (fragment.scrapingCancelled.get() || !scope.isActive) return@withPermit

        val success = fragment.artworkScraper.scrapeIcon(game, fragment.platformName)
        if (success) {
            successCount.incrementAndGet()
        } else {
            failCount.incrementAndGet()
        }

        val completed = completedCount.incrementAndGet()
        // The view binding may be gone by now, so the UI update is skipped when it is null; the
        // update runs on Main because views must be touched there.
        if (!fragment.scrapingCancelled.get() && fragment._binding != null) {
            withContext(Dispatchers.Main) {
                fragment.showIconsProgress(completed, totalGames)
            }
        }
    }
}
