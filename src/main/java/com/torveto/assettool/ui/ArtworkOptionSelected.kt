/*
 * Handles a chosen icon option in interactive bulk processing: inside the fragment's view
 * lifecycle scope it saves the icon on the IO dispatcher, then opens a hero picker whose
 * completion opens a logo picker for the same game. The skip and cancel callbacks share one index
 * reference, so they advance and report the same counter.
 */
package com.torveto.assettool.ui

import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Called when the user selects an icon option.
 * After saving the icon, it opens interactive HERO and LOGO pickers.
 */
internal class ArtworkOptionSelected(
    private val fragment: GameListFragment,
    private val game: GameInfo,
    private val currentGameIndex: Ref.IntRef
) : (ArtworkOption) -> Unit {
    override fun invoke(selectedOption: ArtworkOption) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Returns early if the bulk run was cancelled or the view binding is gone, so nothing
            // is saved or shown.
            if (fragment.scrapingCancelled.get() || fragment._binding == null) return@launch

            withContext(Dispatchers.IO) {
                fragment.artworkScraper.saveIconFromOption(selectedOption, game, fragment.platformName)
            }

            val cancelBulk = CancelBulk(fragment, currentGameIndex)
            val skipToNextGame = SkipToNextGame(currentGameIndex, fragment)

            fragment.showHeroPickerForGame(
                game,
                {
                    fragment.showLogoPickerForGame(
                        game,
                        skipToNextGame,
                        skipToNextGame,
                        cancelBulk
                    )
                },
                skipToNextGame,
                cancelBulk
            )
        }
    }
}
