/*
 * Wraps a hero pick into a coroutine on the fragment's view lifecycle scope, which saves the
 * option through saveHeroAndReport for the stored game.
 */
package com.torveto.assettool.ui

import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.launch

class HeroOptionChosen(
 private val fragment: GameListFragment,
 private val game: GameInfo
) : (ArtworkOption) -> Unit {
 override fun invoke(selectedOption: ArtworkOption) {
 fragment.viewLifecycleOwner.lifecycleScope.launch {
 saveHeroAndReport(fragment, selectedOption, game)
 }
 }
}
