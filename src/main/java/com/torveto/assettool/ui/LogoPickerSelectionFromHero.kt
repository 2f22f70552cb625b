/*
 * Turns a picked ArtworkOption into a background save by launching LogoSaveWorkerFromHero, so
 * invoke returns at once and onComplete runs later.
 */
package com.torveto.assettool.ui

import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.launch

class LogoPickerSelectionFromHero(
    private val fragment: GameListFragment,
    private val onComplete: () -> Unit,
    private val game: GameInfo
) : (ArtworkOption) -> Unit {
    override fun invoke(selectedOption: ArtworkOption) {
        // The fragment's view must exist when this is called. The coroutine is cancelled when the
        // view's lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            LogoSaveWorkerFromHero(fragment, onComplete, selectedOption, game).invoke()
        }
    }
}
