/*
 * Opens the hero picker for one game's search results; a picked option is saved in a coroutine,
 * followed by a toast and, on success, a list refresh.
 */
package com.torveto.assettool.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkSearchResult
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.launch

internal fun showHeroPicker(fragment: GameListFragment, searchResult: ArtworkSearchResult, game: GameInfo) {
 // With the binding cleared, no dialog is opened.
 if (fragment._binding == null) return
 ArtworkPickerDialog.show(
 fragment.requireContext(),
 ArtworkPickerDialog.ArtworkType.HERO,
 searchResult
 ) { selectedOption ->
 fragment.viewLifecycleOwner.lifecycleScope.launch {
 val success = fragment.artworkScraper.saveHeroFromOption(selectedOption, game)
 // Checked again after the suspending save, because the view can be destroyed while it runs.
 if (fragment._binding != null) {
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
 }
 }
}
