package com.torveto.assettool.ui

import com.torveto.assettool.util.GameInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches icon artwork for [game] during interactive bulk generation and shows the icon picker,
 * or the hero picker when no icon options were found.
 */
internal suspend fun processNextGame(fragment: GameListFragment, currentGameIndex: Ref.IntRef, game: GameInfo) {
 // Check if cancelled or fragment destroyed
 if (fragment.scrapingCancelled.get() || fragment._binding == null) {
 // The count is the index reached so far, so stopping at the fourth of ten games reports
 // "Processed 3/10 games" and marks the run as cancelled.
 fragment.finishScraping("Processed ${currentGameIndex.element}/${fragment.games.size} games", wasCancelled = true)
 return
 }
 // The search runs on the IO dispatcher so it stays off the main thread.
 val iconResult = withContext(Dispatchers.IO) {
 fragment.artworkScraper.searchArtworks(game, ArtworkPickerDialog.ArtworkType.ICON)
 }
 // Check again after the search
 if (fragment._binding == null || fragment.scrapingCancelled.get()) return
 // An empty option list skips the icon step and goes straight to the hero picker for this game.
 if (iconResult.options.isNotEmpty()) {
 ArtworkPickerDialog.showWithSkip(
 fragment.requireContext(),
 ArtworkPickerDialog.ArtworkType.ICON,
 iconResult,
 onSelected = ArtworkOptionSelected(fragment, game, currentGameIndex),
 onSkipped = SkipToNextGame(currentGameIndex, fragment),
 onStop = CancelBulk(fragment, currentGameIndex)
 )
 } else {
 // No icon options, go to hero
 val onStop = CancelBulk(fragment, currentGameIndex)
 // One skip callback is shared by the hero picker and ShowLogoPickerForGame, so both advance
 // through the same path.
 val onSkip = SkipToNextGame(currentGameIndex, fragment)
 fragment.showHeroPickerForGame(
 game,
 ShowLogoPickerForGame(fragment, game, onSkip, onStop),
 onSkip,
 onStop
 )
 }
}
