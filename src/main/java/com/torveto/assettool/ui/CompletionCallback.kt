/*
 * Wraps a no-argument callback as a function object that forwards every call to it.
 */
package com.torveto.assettool.ui

internal class CompletionCallback(
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onComplete()
    }
}
