/*
 * Fetches hero artwork for one game. It returns false at once when the hero setting is off.
 * Otherwise it searches for hero options and hands the whole list to saveMultipleHeroes. Success
 * means at least one hero was saved, and an existing hero does not stop the run.
 */
package com.torveto.assettool.util

import android.util.Log
import com.torveto.assettool.ui.SettingsFragment

internal suspend fun ArtworkScraper.scrapeHeroSuspend(
    game: GameInfo,
    platform: String
): Boolean {
    Log.d(
        TAG,
        "scrapeHero called for ${game.displayName} (hasHero: ${game.hasHero})"
    )

    if (!SettingsFragment.isHeroEnabled(context)) {
        Log.d(TAG, "Hero download disabled in settings")
        return false
    }

    val result = searchHeroOptions(game, platform)
    Log.d(
        TAG,
        "Found ${result.options.size} hero options for ${game.displayName}"
    )

    if (result.options.isEmpty()) {
        Log.d(TAG, "No hero options found for ${game.displayName}")
        return false
    }

    Log.d(
        TAG,
        "Saving heroes for ${game.displayName} (will overwrite if exists)"
    )
    // Every option is passed on, not just the first as in the logo and icon paths, and only the
    // returned count decides the result.
    val savedCount = saveMultipleHeroes(result.options, game)

    return savedCount > 0
}
