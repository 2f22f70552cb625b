package com.torveto.assettool.util

/**
 * Returns false only when nothing was saved and the platform fallback is off or fails.
 */
internal suspend fun ArtworkScraper.scrapeIconSuspend(
    game: GameInfo,
    platform: String
): Boolean {
    android.util.Log.d(
        "ArtworkScraper",
        "scrapeIcon called for ${game.displayName} (hasIcon: ${game.hasIcon})"
    )

    // Skipping scraping bypasses the search entirely. The fallback setting is checked again below,
    // so an empty search can also fall back.
    if (com.torveto.assettool.ui.SettingsFragment.isSkipScrapingEnabled(context)) {
        android.util.Log.d(
            "ArtworkScraper",
            "Scraping disabled, checking fallback for ${game.displayName}"
        )
        if (com.torveto.assettool.ui.SettingsFragment.isUseFallbackEnabled(context)) {
            return usePlatformFallbackIcon(game, platform)
        }
        return false
    }

    val result = searchIconOptions(game, platform)
    android.util.Log.d(
        "ArtworkScraper",
        "Found ${result.options.size} icon options for ${game.displayName}"
    )

    if (result.options.isEmpty()) {
        if (com.torveto.assettool.ui.SettingsFragment.isUseFallbackEnabled(context)) {
            android.util.Log.d(
                "ArtworkScraper",
                "No icon options found, using platform fallback for ${game.displayName}"
            )
            return usePlatformFallbackIcon(game, platform)
        }
        android.util.Log.d(
            "ArtworkScraper",
            "No icon options found and fallback disabled for ${game.displayName}"
        )
        return false
    }

    android.util.Log.d(
        "ArtworkScraper",
        "Saving icon from option for ${game.displayName} (will overwrite if exists)"
    )
    // The first option is treated as best, so ranking depends on the order searchIconOptions
    // returns.
    val bestOption = result.options.first()
    return saveIconFromOption(bestOption, game, platform)
}
