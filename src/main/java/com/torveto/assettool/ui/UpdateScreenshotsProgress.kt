/*
 * Writes screenshot progress, such as "Screenshots: 4/12...", into the fragment's stats text.
 */
package com.torveto.assettool.ui

internal fun updateScreenshotsProgress(fragment: GameListFragment, completed: Int, totalGames: Int) {
    fragment.binding.textAssetStats.text = "Screenshots: $completed/$totalGames..."
}
