package com.torveto.assettool.ui

import com.torveto.assettool.util.GameInfo

/**
 * ShowLogoPickerForGame — opens the Logo picker step for a game.
 * After the user selects or skips a Logo, it advances to the next game.
 */
internal class ShowLogoPickerForGame(
    private val fragment: GameListFragment,
    private val game: GameInfo,
    private val skipToNextGame: () -> Unit,
    private val cancelBulk: () -> Unit
) : () -> Unit {
    /**
     * skipToNextGame fills two callback slots, so both outcomes of the Logo picker advance to the
     * next game.
     */
    override fun invoke() { fragment.showLogoPickerForGame(game, skipToNextGame, skipToNextGame, cancelBulk) }
}
