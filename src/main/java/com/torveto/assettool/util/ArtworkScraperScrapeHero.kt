package com.torveto.assettool.util

/**
 * Returns true only when at least one hero was saved. A disabled setting or an empty search gives
 * false without touching files.
 */
internal suspend fun ArtworkScraper.scrapeHeroSuspend(
    game: GameInfo,
    platform: String
): Boolean {
    android.util.Log.d(
        "ArtworkScraper",
        "scrapeHero called for ${game.displayName} (hasHero: ${game.hasHero})"
    )

    if (!com.torveto.assettool.ui.SettingsFragment.isHeroEnabled(context)) {
        android.util.Log.d("ArtworkScraper", "Hero download disabled in settings")
        return false
    }

    val result = searchHeroOptions(game, platform)
    android.util.Log.d(
        "ArtworkScraper",
        "Found ${result.options.size} hero options for ${game.displayName}"
    )

    if (result.options.isEmpty()) {
        android.util.Log.d("ArtworkScraper", "No hero options found for ${game.displayName}")
        return false
    }

    android.util.Log.d(
        "ArtworkScraper",
        "Saving heroes for ${game.displayName} (will overwrite if exists)"
    )
    // hasHero is only logged, never checked, so existing heroes are overwritten. The result is a
    // count of saved heroes.
    val success = saveMultipleHeroes(result.options, game)

    return success > 0
}
