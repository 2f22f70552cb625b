/*
 * Invoking it passes the game and the fragment's platformName to artworkScraper.searchHeroOptions
 * and returns that result.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.ArtworkSearchResult
import com.torveto.assettool.util.GameInfo

class HeroResultSearch(private val fragment: GameListFragment, private val game: GameInfo) {
    suspend operator fun invoke(): ArtworkSearchResult {
        // platformName is read here on each call, not when the object is built.
        return fragment.artworkScraper.searchHeroOptions(game, fragment.platformName)
    }
}
