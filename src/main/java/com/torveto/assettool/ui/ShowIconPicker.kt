/*
 * Opens the icon picker for one game's search results; a picked option is saved together with the
 * fragment's platform name, followed by a toast and, on success, a list refresh.
 */
package com.torveto.assettool.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkSearchResult
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.launch

internal fun showIconPicker(fragment: GameListFragment, searchResult: ArtworkSearchResult, game: GameInfo) {
 // With the binding cleared, no dialog is opened.
 if (fragment._binding == null) return
 ArtworkPickerDialog.show(
 fragment.requireContext(),
 ArtworkPickerDialog.ArtworkType.ICON,
 searchResult
 ) { selectedOption ->
 fragment.viewLifecycleOwner.lifecycleScope.launch {
 val success = fragment.artworkScraper.saveIconFromOption(selectedOption, game, fragment.platformName)
 // Checked again after the suspending save, because the view can be destroyed while it runs.
 if (fragment._binding != null) {
 if (success) {
 Toast.makeText(
 fragment.requireContext(),
 "Icon saved with border for ${game.name}",
 Toast.LENGTH_SHORT
 ).show()
 fragment.refreshGameList()
 } else {
 Toast.makeText(
 fragment.requireContext(),
 "Failed to save icon",
 Toast.LENGTH_SHORT
 ).show()
 }
 }
 }
 }
}
