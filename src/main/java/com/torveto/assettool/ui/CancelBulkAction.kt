package com.torveto.assettool.ui

import kotlin.jvm.internal.Ref

/**
 * CancelBulkAction — cancels all remaining games and finishes the scraping process.
 */
internal class CancelBulkAction(
    private val fragment: GameListFragment,
    private val currentGameIndex: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // The flag is set before finishing so later scrapingCancelled checks stop any further
        // per-game steps.
        fragment.scrapingCancelled.set(true)
        fragment.finishScraping("Processed ${currentGameIndex.element}/${fragment.games.size} games", true)
    }
}
