/*
 * Acts as the callback for a picked artwork option, launching a coroutine that runs the hero save
 * job for the captured game and completion callback.
 */
package com.torveto.assettool.ui

import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.GameInfo
import kotlinx.coroutines.launch

internal class HeroPickerSelectionHandler(
    private val fragment: GameListFragment,
    private val onComplete: () -> Unit,
    private val game: GameInfo
) : (ArtworkOption) -> Unit {
    override fun invoke(selectedOption: ArtworkOption) {
        // The coroutine is bound to the view lifecycle, so it is cancelled when the fragment's
        // view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            HeroPickerSaveJob(fragment, onComplete, selectedOption, game).run()
        }
    }
}
