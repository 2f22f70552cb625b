package com.torveto.assettool.util

internal suspend fun ArtworkScraper.searchHeroOptionsSuspend(
    game: GameInfo,
    platform: String
): ArtworkSearchResult {
    android.util.Log.d(
        "ArtworkScraper",
        "Searching hero options for: ${game.name} -> ${game.searchName} (platform: $platform)"
    )
    
    val cleanName = game.searchName
    val options = mutableListOf<ArtworkOption>()
    
    // The thumbnail comes from a hero already on disk, checking the asset file first. It is null
    // when neither exists.
    val fileUri = findAssetFile(game.folder, "hero") ?: findExternalHeroFile(game.folder)
    val thumbnail = fileUri?.let { loadBitmapFromFile(it) }
    
    // A SteamGridDB failure is logged and swallowed. The caller then gets an empty option list
    // rather than an exception.
    try {
        val steamOptions = getSteamGridDBHeroOptions(cleanName, platform)
        options.addAll(steamOptions)
    } catch (e: Exception) {
        android.util.Log.w("ArtworkScraper", "SteamGridDB hero search failed: ${e.message}")
    }
    
    android.util.Log.d(
        "ArtworkScraper",
        "Found ${options.size} hero options for ${game.displayName}"
    )
    
    return ArtworkSearchResult(
        game.displayName,
        options,
        thumbnail
    )
}
