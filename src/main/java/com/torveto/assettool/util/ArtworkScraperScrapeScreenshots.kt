/*
 * Downloads up to a configured number of screenshots for a game. Options are saved in list order
 * under 1-based numbers, and each success adds its file name to a keep set. Afterwards, old
 * screenshots outside that set are removed.
 */
package com.torveto.assettool.util

import android.util.Log
import com.torveto.assettool.ui.SettingsFragment

internal suspend fun ArtworkScraper.scrapeScreenshotsSuspend(
    game: GameInfo,
    platform: String
): Boolean {
    Log.d(
        TAG,
        "scrapeScreenshots called for ${game.displayName}"
    )
    
    if (!SettingsFragment.isScreenshotsEnabled(context)) {
        Log.d(TAG, "Screenshot scraping disabled in settings")
        return false
    }
    
    // Read before the search. If it is zero or negative, the loop never runs and the function
    // returns false.
    val screenshotCount = SettingsFragment.getScreenshotCount(context)
    
    val result = searchScreenshotOptions(game, platform)
    Log.d(
        TAG,
        "Found ${result.options.size} screenshot options for ${game.displayName}"
    )
    
    if (result.options.isEmpty()) {
        Log.d(TAG, "No screenshot options found for ${game.displayName}")
        return false
    }
    
    var savedCount = 0
    val savedNames = mutableSetOf<String>()
    // Example: a setting of 5 with 3 options gives 3 attempts numbered 1 to 3. Failed slots leave
    // gaps, so saves of 1 and 3 keep only those names.
    val targetCount = minOf(screenshotCount, result.options.size)
    
    for (i in 0 until targetCount) {
        val option = result.options[i]
        val success = saveScreenshotFromOption(option, game, i + 1)
        if (success) {
            savedCount++
            savedNames += screenshotFileName(i + 1)
        }
    }
    
    // Old screenshots are deleted only once a new one is saved, so a run where every save fails keeps them.
    if (savedCount > 0) deleteExistingScreenshots(game.folder, keep = savedNames)
    
    // Reports saves against the setting, not against targetCount, so the example above logs "3 of
    // 5".
    Log.d(
        TAG,
        "Saved $savedCount of $screenshotCount screenshots for ${game.displayName}"
    )
    
    return savedCount > 0
}
