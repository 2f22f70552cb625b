package com.torveto.assettool.ui

import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.launch

/**
 * Saves the chosen icon for [game] in the fragment's view lifecycle scope.
 */
class IconOptionChosen(
 private val fragment: GameListFragment,
 private val game: GameInfo
) : (ArtworkOption) -> Unit {
override fun invoke(selectedOption: ArtworkOption) {
 // The save runs in the view lifecycle scope, so destroying the view cancels an unfinished save.
 fragment.viewLifecycleOwner.lifecycleScope.launch {
 saveIconAndReport(fragment, selectedOption, game)
 }
 }
}
