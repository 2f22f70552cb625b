/*
 * Saves the chosen hero artwork option for one game on the IO dispatcher. The save is skipped when
 * scraping was cancelled or the fragment's view binding is null.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HeroPickerSaveJob(
    private val fragment: GameListFragment,
    private val onComplete: () -> Unit,
    private val selectedOption: ArtworkOption,
    private val game: GameInfo
) {
    suspend fun run() {
        if (!fragment.scrapingCancelled.get() && fragment._binding != null) {
            withContext(Dispatchers.IO) {
                HeroSaveAction(fragment, selectedOption, game).run()
            }
        }
        // Runs after the save or after skipping it; the Boolean result of the save is dropped.
        onComplete()
    }
}
