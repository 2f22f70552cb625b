/*
 * Invoking it forwards the option and game to artworkScraper.saveLogoFromOption and returns its
 * Boolean, without switching threads itself.
 */
package com.torveto.assettool.ui

import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo

class LogoSaveTask(
    private val fragment: GameListFragment,
    private val selectedOption: ArtworkOption,
    private val game: GameInfo
) {
    suspend operator fun invoke(): Boolean {
        return fragment.artworkScraper.saveLogoFromOption(selectedOption, game)
    }
}
