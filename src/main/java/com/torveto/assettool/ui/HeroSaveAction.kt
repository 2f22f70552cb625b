/*
 * Hands saving a game's hero image from the chosen artwork option to the fragment's artwork
 * scraper and returns the scraper's Boolean result.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo

internal class HeroSaveAction(
    private val fragment: GameListFragment,
    private val selectedOption: ArtworkOption,
    private val game: GameInfo
) {
    suspend fun run(): Boolean {
        return fragment.artworkScraper.saveHeroFromOption(selectedOption, game)
    }
}
