/*
 * Scrapes a logo for one game, at most as many at once as the shared semaphore allows. Atomic
 * counters record the result and completion, and the stats text shows progress.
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

internal suspend fun scrapeMissingLogo(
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
        // Re-checked once the permit is held, because cancellation may arrive during the wait; a
        // skipped game changes no counter.
        if (fragment.scrapingCancelled.get() || !scope.isActive) return@withPermit

        val success = fragment.artworkScraper.scrapeLogo(game, fragment.platformName)
        if (success) {
            successCount.incrementAndGet()
        } else {
            failCount.incrementAndGet()
        }

        val completed = completedCount.incrementAndGet()

        // With 3 of 10 done this shows "Logos: 3/10..."; it is skipped if cancelled or the binding
        // is null.
        if (!fragment.scrapingCancelled.get() && fragment._binding != null) {
            withContext(Dispatchers.Main) {
                fragment.binding.textAssetStats.text = "Logos: $completed/$totalGames..."
            }
        }
    }
}
