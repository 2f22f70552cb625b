/*
 * Saves a chosen hero option for a game, then shows a short toast with the outcome and refreshes
 * the game list only on success.
 */
package com.torveto.assettool.ui

import android.widget.Toast
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo

internal suspend fun saveHeroAndReport(
 fragment: GameListFragment,
 selectedOption: ArtworkOption,
 game: GameInfo
) {
 val success = fragment.artworkScraper.saveHeroFromOption(selectedOption, game)
 // The save suspends, so the view may be destroyed by the time it returns; then neither toast nor
 // refresh happens.
 if (fragment._binding == null) return
 if (success) {
 Toast.makeText(
 fragment.requireContext(),
 "Hero saved for ${game.name}",
 Toast.LENGTH_SHORT
 ).show()
 fragment.refreshGameList()
 } else {
 Toast.makeText(
 fragment.requireContext(),
 "Failed to save hero",
 Toast.LENGTH_SHORT
 ).show()
 }
}
