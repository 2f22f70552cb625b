/*
 * Makes the same saveLogoFromOption call as LogoSaveTask. LogoSaveWorkerFromHero runs it on
 * Dispatchers.IO.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo

class LogoSaveTaskFromHero(
    private val fragment: GameListFragment,
    private val selectedOption: ArtworkOption,
    private val game: GameInfo
) {
    suspend operator fun invoke(): Boolean {
        return fragment.artworkScraper.saveLogoFromOption(selectedOption, game)
    }
}
