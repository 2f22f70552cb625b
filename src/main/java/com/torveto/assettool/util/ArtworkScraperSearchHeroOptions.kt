/*
 * Builds hero search results for a game. The shown thumbnail comes from a hero file already on
 * disk, and the selectable options come from SteamGridDB.
 */
package com.torveto.assettool.util

import android.util.Log

internal suspend fun ArtworkScraper.searchHeroOptionsSuspend(
    game: GameInfo,
    platform: String
): ArtworkSearchResult {
    Log.d(
        TAG,
        "Searching hero options for: ${game.name} -> ${game.searchName} (platform: $platform)"
    )
    
    val options = mutableListOf<ArtworkOption>()
    
    // Looks for a hero asset first, then an external hero file. The thumbnail stays null when
    // neither exists.
    val heroFile = findAssetFile(game.folder, "hero") ?: findExternalHeroFile(game.folder)
    val thumbnail = heroFile?.let { loadBitmapFromFile(it) }
    
    // A failed SteamGridDB search is only logged, so the result still carries the thumbnail with
    // an empty option list.
    try {
        options.addAll(getSteamGridDBHeroOptions(game.searchName, platform))
    } catch (e: Exception) {
        Log.w(TAG, "SteamGridDB hero search failed: ${e.message}")
    }
    
    Log.d(
        TAG,
        "Found ${options.size} hero options for ${game.displayName}"
    )
    
    return ArtworkSearchResult(
        game.displayName,
        options,
        thumbnail
    )
}
