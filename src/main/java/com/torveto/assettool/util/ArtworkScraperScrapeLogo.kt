/*
 * Fetches one logo for a game when logo scraping is enabled. It searches for logo options and
 * saves only the first one found. It returns false when the setting is off or the search comes
 * back empty, and an existing logo is overwritten.
 */
package com.torveto.assettool.util

import android.util.Log
import com.torveto.assettool.ui.SettingsFragment

internal suspend fun ArtworkScraper.scrapeLogoSuspend(
    game: GameInfo,
    platform: String
): Boolean {
    Log.d(
        TAG,
        "scrapeLogo called for ${game.displayName} (hasLogo: ${game.hasLogo})"
    )

    if (!SettingsFragment.isScrapeLogosEnabled(context)) {
        Log.d(TAG, "Logo scraping disabled in settings")
        return false
    }

    val result = searchLogoOptions(game, platform)
    Log.d(
        TAG,
        "Found ${result.options.size} logo options for ${game.displayName}"
    )

    if (result.options.isEmpty()) {
        Log.d(TAG, "No logo options found for ${game.displayName}")
        return false
    }

    Log.d(
        TAG,
        "Saving logo for ${game.displayName} (will overwrite if exists)"
    )
    // The result of saveLogoFromOption is returned as is, so a failed save reports false.
    val bestOption = result.options.first()
    return saveLogoFromOption(bestOption, game)
}
