package com.torveto.assettool.ui

import com.torveto.assettool.util.ArtworkSearchResult
import com.torveto.assettool.util.GameInfo

/**
 * SearchIconOptions — calls the fragment's artworkScraper to search for Icon options for a game.
 */
internal class SearchIconOptions(
    private val fragment: GameListFragment,
    private val game: GameInfo
) {
    /**
     * This suspends. platformName is read when the search is called, not when the object is built.
     */
    suspend operator fun invoke(): ArtworkSearchResult {
        return fragment.artworkScraper.searchIconOptions(game, fragment.platformName)
    }
}
