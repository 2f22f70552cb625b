package com.torveto.assettool.util

import java.io.File

/**
 * Container for game information
 *
 * @property name Game folder name
 * @property folder The folder File object
 * @property hasIcon Whether an icon file exists
 * @property hasScreenshot Whether a screenshot file exists
 * @property hasHero Whether a hero/background file exists
 * @property hasLogo Whether a title/logo file exists
 * @property iconFile The actual icon File object (if found)
 * @property screenshotFile The actual screenshot File object (if found)
 * @property heroFile The actual hero File object (if found)
 * @property logoFile The actual logo/title File object (if found)
 */
data class GameInfo(
    val name: String,
    val folder: File,
    val hasIcon: Boolean,
    val hasScreenshot: Boolean = false,
    val hasHero: Boolean = false,
    val hasLogo: Boolean = false,
    val iconFile: File? = null,
    val screenshotFile: File? = null,
    val heroFile: File? = null,
    val logoFile: File? = null
) {
    /**
     * Computed once per instance on first read; as body properties they stay out of equals,
     * hashCode, toString and copy arguments.
     */
    val displayName by lazy { TitleCleaner.cleanForDisplay(name) }
    val searchName by lazy { TitleCleaner.normalizeForSearch(name) }

    /**
     * Exact, case-sensitive match, so "icon.jpg" or "Icon.png" count as not generated.
     */
    val iconGeneratedByApp: Boolean
        get() = iconFile?.name == "icon.png"

    /**
     * Only names shaped like "hero_<anything>.png" count; a null heroFile gives false, never null.
     */
    val heroGeneratedByApp: Boolean
        get() = heroFile?.name?.startsWith("hero_") == true && heroFile?.name?.endsWith(".png") == true

    val logoGeneratedByApp: Boolean
        get() = logoFile?.name == "title.png"

    val screenshotGeneratedByApp: Boolean
        get() = screenshotFile?.name == "screenshot.png"

    /**
     * Get alternate search variants for this game's name.
     * Delegates to TitleCleaner for variant generation.
     */
    fun getSearchVariants(): List<String> = TitleCleaner.getSearchVariants(name)
}
