package com.torveto.assettool.ui

import kotlin.jvm.internal.Ref

/**
 * CancelBulk — cancels all remaining games and finishes the scraping process.
 */
internal class CancelBulk(
    private val fragment: GameListFragment,
    private val currentGameIndex: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        fragment.scrapingCancelled.set(true)
        // The index counts games already passed, e.g. index 3 of 10 games shows "Processed 3/10
        // games".
        fragment.finishScraping("Processed ${currentGameIndex.element}/${fragment.games.size} games", true)
    }
}
