/*
 * Saves a chosen logo option for a game, then shows a short toast with the outcome and refreshes
 * the game list only on success.
 */
package com.torveto.assettool.ui

import android.widget.Toast
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo

internal suspend fun saveLogoAndReport(
 fragment: GameListFragment,
 selectedOption: ArtworkOption,
 game: GameInfo
) {
 val success = fragment.artworkScraper.saveLogoFromOption(selectedOption, game)
 // The view may be gone once the suspending save returns; in that case the result is dropped
 // without a toast.
 if (fragment._binding == null) return
 if (success) {
 Toast.makeText(
 fragment.requireContext(),
 "Logo saved for ${game.name}",
 Toast.LENGTH_SHORT
 ).show()
 fragment.refreshGameList()
 } else {
 Toast.makeText(
 fragment.requireContext(),
 "Failed to save logo",
 Toast.LENGTH_SHORT
 ).show()
 }
}
