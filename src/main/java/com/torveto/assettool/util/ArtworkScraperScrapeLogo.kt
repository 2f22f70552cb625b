package com.torveto.assettool.util

internal suspend fun ArtworkScraper.scrapeLogoSuspend(
    game: GameInfo,
    platform: String
): Boolean {
    android.util.Log.d(
        "ArtworkScraper",
        "scrapeLogo called for ${game.displayName} (hasLogo: ${game.hasLogo})"
    )

    // When disabled, this returns before any search or network work.
    if (!com.torveto.assettool.ui.SettingsFragment.isScrapeLogosEnabled(context)) {
        android.util.Log.d("ArtworkScraper", "Logo scraping disabled in settings")
        return false
    }

    val result = searchLogoOptions(game, platform)
    android.util.Log.d(
        "ArtworkScraper",
        "Found ${result.options.size} logo options for ${game.displayName}"
    )

    if (result.options.isEmpty()) {
        android.util.Log.d("ArtworkScraper", "No logo options found for ${game.displayName}")
        return false
    }

    android.util.Log.d(
        "ArtworkScraper",
        "Saving logo for ${game.displayName} (will overwrite if exists)"
    )
    // Only the first option is saved, so its quality depends on the search result order.
    val bestOption = result.options.first()
    return saveLogoFromOption(bestOption, game)
}
