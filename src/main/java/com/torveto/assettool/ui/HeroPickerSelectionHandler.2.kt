package com.torveto.assettool.ui

import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeroPickerSelectionHandler(
    private val fragment: GameListFragment,
    private val onComplete: () -> Unit,
    private val game: GameInfo
) : (ArtworkOption) -> Unit {
    override fun invoke(selectedOption: ArtworkOption) {
        // Runs in the view's lifecycle scope, so destroying the view cancels the save and
        // onComplete is then never reached.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Skip saving once scraping was cancelled or the view is gone
            if (!fragment.scrapingCancelled.get() && fragment._binding != null) {
                withContext(Dispatchers.IO) {
                    fragment.artworkScraper.saveHeroFromOption(selectedOption, game)
                }
            }
            // onComplete runs whether or not the save was skipped.
            onComplete()
        }
    }
}
