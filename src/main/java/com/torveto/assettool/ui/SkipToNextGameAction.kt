/*
 * Advances the shared game index, then asks the fragment to process the game at that new index.
 */
package com.torveto.assettool.ui

import kotlin.jvm.internal.Ref

/**
 * SkipToNextGameAction — advances to the next game.
 */
internal class SkipToNextGameAction(
    private val currentGameIndex: Ref.IntRef,
    private val fragment: GameListFragment
) : () -> Unit {
    override fun invoke() { currentGameIndex.element++; GameListFragment.bulkGenerateInteractiveProcessNextGame(fragment, currentGameIndex) }
}
