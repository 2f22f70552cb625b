/*
 * Fetches one icon for a game, with the platform fallback icon as the second choice. When
 * skip-scraping is on, no search is made, and the fallback setting alone picks between
 * usePlatformFallbackIcon and false. Otherwise options are searched. An empty list goes to the
 * same fallback check, and a non-empty list has only its first option saved.
 */
package com.torveto.assettool.util

import android.util.Log
import com.torveto.assettool.ui.SettingsFragment

internal suspend fun ArtworkScraper.scrapeIconSuspend(
    game: GameInfo,
    platform: String
): Boolean {
    Log.d(
        TAG,
        "scrapeIcon called for ${game.displayName} (hasIcon: ${game.hasIcon})"
    )

    if (SettingsFragment.isSkipScrapingEnabled(context)) {
        Log.d(
            TAG,
            "Scraping disabled, checking fallback for ${game.displayName}"
        )
        // The fallback setting is read in both branches, so turning it off makes skipped and empty
        // searches both return false.
        if (SettingsFragment.isUseFallbackEnabled(context)) {
            return usePlatformFallbackIcon(game, platform)
        }
        return false
    }

    val result = searchIconOptions(game, platform)
    Log.d(
        TAG,
        "Found ${result.options.size} icon options for ${game.displayName}"
    )

    if (result.options.isEmpty()) {
        if (SettingsFragment.isUseFallbackEnabled(context)) {
            Log.d(
                TAG,
                "No icon options found, using platform fallback for ${game.displayName}"
            )
            return usePlatformFallbackIcon(game, platform)
        }
        Log.d(
            TAG,
            "No icon options found and fallback disabled for ${game.displayName}"
        )
        return false
    }

    Log.d(
        TAG,
        "Saving icon from option for ${game.displayName} (will overwrite if exists)"
    )
    // Later options are ignored, so the order of the search result decides which icon is kept.
    val bestOption = result.options.first()
    return saveIconFromOption(bestOption, game, platform)
}
