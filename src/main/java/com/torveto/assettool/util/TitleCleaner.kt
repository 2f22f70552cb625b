package com.torveto.assettool.util

/**
 * Turns game folder names such as "Legend of Zelda, The - A Link to the Past (USA) [!].sfc" into
 * names for display and for searching. Every rule is a plain text rewrite, so the same input
 * always gives the same output.
 */
object TitleCleaner {

    private val romExtension = Regex(
        "\\.(zip|7z|rar|nes|fds|sfc|smc|gb|gbc|gba|nds|3ds|cia|n64|z64|v64|md|gen|smd|sms|gg|32x|pce|" +
            "a26|a78|lnx|ngp|ngc|ws|wsc|iso|cue|bin|img|chd|cso|pbp|gcm|rvz|wbfs|wad|xci|nsp)$",
        RegexOption.IGNORE_CASE
    )
    private val bracketTag = Regex("\\([^)]*\\)|\\[[^\\]]*\\]")
    private val spaces = Regex("\\s+")
    private val trailingThe = Regex("^(.+?),\\s*The(?=$|\\s*:|\\s+-\\s)", RegexOption.IGNORE_CASE)
    private val unwanted = Regex("[^\\p{L}\\p{N} &':-]")
    private val subtitle = Regex(":| - ")
    private val leadingThe = Regex("^The\\s+", RegexOption.IGNORE_CASE)

    /**
     * Drops a known ROM/archive extension (".sfc", ".zip" …), every "(…)" and "[…]" tag, turns
     * underscores into spaces, collapses spaces and moves a trailing ", The" (at the end or before
     * a subtitle) to the front. Falls back to the trimmed name when nothing would be left.
     */
    fun cleanForDisplay(name: String): String {
        val cleaned = name.replace(romExtension, "")
            .replace(bracketTag, " ")
            .replace('_', ' ')
            .replace(spaces, " ")
            .trim()
            .replace(trailingThe, "The $1")
        return cleaned.ifBlank { name.trim() }
    }

    /**
     * [cleanForDisplay], then " - " becomes ": ", characters other than letters, digits, spaces,
     * &, ', : and - are dropped and spaces collapsed. Applying it twice changes nothing.
     */
    fun normalizeForSearch(name: String): String =
        cleanForDisplay(name)
            .replace(" - ", ": ")
            .replace(unwanted, "")
            .replace(spaces, " ")
            .trim()

    /**
     * Alternatives to [normalizeForSearch] of [name], tried when it finds nothing, in this order:
     * the title before a subtitle (":" or " - "), "&" and "and" swapped, without a leading "The ".
     * Blank ones and those equal to the normalized name are left out, and each appears once.
     */
    fun getSearchVariants(name: String): List<String> {
        val base = normalizeForSearch(name)
        val swapped = if ('&' in base) {
            base.replace(Regex("\\s*&\\s*"), " and ")
        } else {
            base.replace(Regex("\\band\\b", RegexOption.IGNORE_CASE), "&")
        }
        return listOf(subtitle.split(base, 2)[0], swapped, base.replace(leadingThe, ""))
            .map { it.replace(spaces, " ").trim() }
            .filter { it.isNotBlank() && it != base }
            .distinct()
    }
}
