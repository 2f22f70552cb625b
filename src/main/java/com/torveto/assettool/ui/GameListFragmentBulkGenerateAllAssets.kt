/*
 * Fetches icons, heroes and logos for every game in `games`, in three phases run one after
 * another, each waiting on all its jobs with `awaitAll` before the next starts. Each phase starts
 * one IO coroutine per game, but a single semaphore with `parallelCount` permits limits how many
 * scrapes run at once. Per-type success and failure counters feed a summary passed to
 * `finishScraping`. `scrapingCancelled` is read before each phase, before and after getting a
 * permit, and before each UI update, so a cancel stops queued work without waiting for running
 * jobs.
 */
package com.torveto.assettool.ui

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Bulk generate all assets (icons, heroes, logos) for all games
 * Runs asynchronously with parallel processing per-type
 */
internal suspend fun GameListFragment.bulkGenerateAllAssets(scope: CoroutineScope, parallelCount: Int, totalGames: Int) {
    val iconSuccessCount = AtomicInteger(0)
    val iconFailCount = AtomicInteger(0)
    val heroSuccessCount = AtomicInteger(0)
    val heroFailCount = AtomicInteger(0)
    val logoSuccessCount = AtomicInteger(0)
    val logoFailCount = AtomicInteger(0)
    // Shared by all three phases; with 100 games and parallelCount 4, each phase creates 100 jobs
    // but at most 4 scrape at a time.
    val semaphore = Semaphore(parallelCount)

    try {
        // 1. Icons - parallel
        if (!scrapingCancelled.get()) {
            val iconCompleted = AtomicInteger(0)
            val iconJobs = games.map { game ->
                scope.async(Dispatchers.IO) {
                    // Checked again after the permit is granted, since cancellation can happen
                    // while a job waits in the queue; skipped games do not advance the completed
                    // count, so progress can stop below totalGames.
                    if (scrapingCancelled.get() || !isActive) return@async
                    semaphore.withPermit {
                        if (scrapingCancelled.get() || !isActive) return@withPermit
                        val result = artworkScraper.scrapeAndConvertIcon(game, platformName)
                        if (result.isSuccess) iconSuccessCount.incrementAndGet() else iconFailCount.incrementAndGet()
                        // Counts completions in finish order, so the displayed game name is
                        // whichever finished last, not the nth game.
                        val completed = iconCompleted.incrementAndGet()
                        if (!scrapingCancelled.get()) {
                            withContext(Dispatchers.Main) {
                                // `_binding` is null once the view is gone; progress is then
                                // dropped but the scrape result is still counted.
                                if (_binding != null) {
                                    adapter.updateProgress(
                                        current = completed,
                                        message = "Icons: $completed/$totalGames • ${game.displayName.take(20)}"
                                    )
                                }
                            }
                        }
                    }
                }
            }
            iconJobs.awaitAll()
        }

        // 2. Heroes - parallel
        if (!scrapingCancelled.get()) {
            val heroCompleted = AtomicInteger(0)
            val heroJobs = games.map { game ->
                scope.async(Dispatchers.IO) {
                    if (scrapingCancelled.get() || !isActive) return@async
                    semaphore.withPermit {
                        if (scrapingCancelled.get() || !isActive) return@withPermit
                        val result = artworkScraper.scrapeAndConvertHero(game, platformName)
                        if (result.isSuccess) heroSuccessCount.incrementAndGet() else heroFailCount.incrementAndGet()
                        val completed = heroCompleted.incrementAndGet()
                        if (!scrapingCancelled.get()) {
                            withContext(Dispatchers.Main) {
                                if (_binding != null) {
                                    adapter.updateProgress(
                                        current = completed,
                                        message = "Heroes: $completed/$totalGames • ${game.displayName.take(20)}"
                                    )
                                }
                            }
                        }
                    }
                }
            }
            heroJobs.awaitAll()
        }

        // 3. Logos - parallel
        if (!scrapingCancelled.get()) {
            val logoCompleted = AtomicInteger(0)
            val logoJobs = games.map { game ->
                scope.async(Dispatchers.IO) {
                    if (scrapingCancelled.get() || !isActive) return@async
                    semaphore.withPermit {
                        if (scrapingCancelled.get() || !isActive) return@withPermit
                        val result = artworkScraper.scrapeLogo(game, platformName)
                        // `scrapeLogo` returns a Boolean rather than a Result, so it is tested
                        // directly.
                        if (result) logoSuccessCount.incrementAndGet() else logoFailCount.incrementAndGet()
                        val completed = logoCompleted.incrementAndGet()
                        // Here the binding check runs on the IO thread before switching to Main.
                        if (!scrapingCancelled.get() && _binding != null) {
                            withContext(Dispatchers.Main) {
                                adapter.updateProgress(
                                    current = completed,
                                    message = "Logos: $completed/$totalGames"
                                )
                            }
                        }
                    }
                }
            }
            logoJobs.awaitAll()
        }

        // Summary
        val total = iconSuccessCount.get() + heroSuccessCount.get() + logoSuccessCount.get()
        val fail = iconFailCount.get() + heroFailCount.get() + logoFailCount.get()

        // A cancelled run posts no summary here.
        if (!scrapingCancelled.get()) {
            finishScraping("Complete: $total found, $fail not found\n(Icons: ${iconSuccessCount.get()}, Heroes: ${heroSuccessCount.get()}, Logos: ${logoSuccessCount.get()})", false)
        }

    } catch (_: CancellationException) {
        // After cancellation the flag is cleared and no finish message is posted from this
        // function.
        scrapingCancelled.set(false)
    } catch (e: Exception) {
        // Other failures, including one rethrown by `awaitAll` from a job, are reported unless the
        // user already cancelled.
        if (!scrapingCancelled.get()) {
            finishScraping("Error: ${e.message}")
        }
    }
}
