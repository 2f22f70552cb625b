/*
 * Runs LogoSaveTask on Dispatchers.IO unless scraping is cancelled or the binding is null, then
 * calls onComplete.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoSaveWorker(
    private val fragment: GameListFragment,
    private val onComplete: () -> Unit,
    private val selectedOption: ArtworkOption,
    private val game: GameInfo
) {
    suspend operator fun invoke() {
        // Both conditions are checked once, before the save starts, so setting cancel later does
        // not stop a running save.
        if (!fragment.scrapingCancelled.get() && fragment._binding != null) {
            withContext(Dispatchers.IO) {
                LogoSaveTask(fragment, selectedOption, game).invoke()
            }
        }
        // Reached whether or not the save ran, back on the launching dispatcher; the task's
        // Boolean is not used.
        onComplete()
    }
}
