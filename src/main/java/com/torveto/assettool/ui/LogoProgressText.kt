/*
 * Writes a logo progress count such as Logos: 4/12... to the fragment's stats text.
 */
package com.torveto.assettool.ui

class LogoProgressText(
    private val fragment: GameListFragment,
    private val completed: Int,
    private val totalGames: Int
) {
    fun update() {
        fragment.binding.textAssetStats.text = "Logos: $completed/$totalGames..."
    }
}
