package com.torveto.assettool.ui

import android.widget.Toast
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo

/**
 * Saves the chosen icon with the platform border and reports the result in a toast.
 */
internal suspend fun saveIconAndReport(
 fragment: GameListFragment,
 selectedOption: ArtworkOption,
 game: GameInfo
) {
 val success = fragment.artworkScraper.saveIconFromOption(selectedOption, game, fragment.platformName)
 // Checked after the save; if the view is gone the icon stays saved and only the report is
 // dropped.
 if (fragment._binding == null) return
 if (success) {
 Toast.makeText(
 fragment.requireContext(),
 "Icon saved with border for ${game.name}",
 Toast.LENGTH_SHORT
 ).show()
 // The list is refreshed only on success, since nothing changed otherwise.
 fragment.refreshGameList()
 } else {
 Toast.makeText(
 fragment.requireContext(),
 "Failed to save icon",
 Toast.LENGTH_SHORT
 ).show()
 }
}
