package com.torveto.assettool.ui

import kotlin.jvm.internal.Ref

/**
 * SkipToNextGame — advances to the next game when the user hits Next/Skip on the Hero step,
 * or when the Logo step completes.
 */
internal class SkipToNextGame(
    private val currentGameIndex: Ref.IntRef,
    private val fragment: GameListFragment
) : () -> Unit {
    /**
     * Increment the shared index before recursing so the next call handles the following game.
     */
    override fun invoke() { currentGameIndex.element++; GameListFragment.bulkGenerateInteractiveProcessNextGame(fragment, currentGameIndex) }
}
