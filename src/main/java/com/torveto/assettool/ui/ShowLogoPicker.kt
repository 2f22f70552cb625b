package com.torveto.assettool.ui

import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkSearchResult
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.launch

/**
 * Shows the logo picker for [game] unless the view is gone, and applies the chosen option.
 */
internal suspend fun GameListFragment.showLogoPicker(searchResult: ArtworkSearchResult, game: GameInfo) {
        // The dialog needs a live view context, so nothing is shown once the view is destroyed.
        if (_binding == null) return

        ArtworkPickerDialog.show(
            requireContext(),
            ArtworkPickerDialog.ArtworkType.LOGO,
            searchResult
        ) { selectedOption ->
            // Launch coroutine for async operations
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's lifecycle scope, so applying stops if the view goes away.
                saveLogoAndReport(this@showLogoPicker, selectedOption, game)
            }
        }
    }
