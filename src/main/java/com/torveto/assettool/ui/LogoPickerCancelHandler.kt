/*
 * A function object whose invoke just runs the onComplete callback.
 */
package com.torveto.assettool.ui

class LogoPickerCancelHandler(private val onComplete: () -> Unit) : () -> Unit {
    override fun invoke() = onComplete()
}
