/*
 * Writes icons progress, e.g. Icons: 4/12..., to the stats text on the main thread.
 */
package com.torveto.assettool.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GameListFragment.showIconsProgress(completed: Int, totalNeeded: Int) {
        withContext(Dispatchers.Main) {
            binding.textAssetStats.text = "Icons: $completed/$totalNeeded..."
        }
    }
