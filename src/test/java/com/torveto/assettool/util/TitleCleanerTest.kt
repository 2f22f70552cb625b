/*
 * Checks TitleCleaner's three functions on typical ROM file names. cleanForDisplay drops the
 * extension and bracketed tags and moves a trailing ", The" to the front. normalizeForSearch also
 * turns " - " into a colon and drops symbols, and running it twice gives the same result.
 * getSearchVariants gives extra search strings.
 */
package com.torveto.assettool.util

import com.torveto.assettool.util.TitleCleaner.cleanForDisplay
import com.torveto.assettool.util.TitleCleaner.getSearchVariants
import com.torveto.assettool.util.TitleCleaner.normalizeForSearch
import org.junit.Assert.assertEquals
import org.junit.Test

class TitleCleanerTest {
    @Test
    fun cleanForDisplayDropsExtensionAndTagsAndMovesTrailingThe() {
        assertEquals(
            "The Legend of Zelda - A Link to the Past",
            cleanForDisplay("Legend of Zelda, The - A Link to the Past (USA) [!].sfc")
        )
        assertEquals("The Addams Family", cleanForDisplay("Addams_Family,_The_(USA).zip"))
        // Only a whole ", The" is moved; ", Theatre" stays.
        assertEquals("Opera, Theatre", cleanForDisplay("Opera, Theatre (USA)"))
        // Surrounding spaces are trimmed, but a tag that is the whole name is kept.
        assertEquals("(Demo)", cleanForDisplay(" (Demo) "))
    }

    @Test
    fun normalizeForSearchTurnsSubtitlesIntoColonsAndDropsSymbols() {
        val name = normalizeForSearch("Legend of Zelda, The - A Link to the Past (USA) [!]")
        assertEquals("The Legend of Zelda: A Link to the Past", name)
        // Normalising an already normalised name leaves it unchanged.
        assertEquals(name, normalizeForSearch(name))
        assertEquals("Pokémon Red & Blue", normalizeForSearch("Pokémon Red & Blue! (USA)"))
    }

    @Test
    fun searchVariantsGiveMainTitleAndSwapAndNoLeadingThe() {
        assertEquals(
            listOf("The Legend of Zelda", "Legend of Zelda: A Link to the Past"),
            getSearchVariants("Legend of Zelda, The - A Link to the Past (USA)")
        )
        // "&" and "and" swap both ways. A title with only a region tag and nothing to swap gives
        // no variants.
        assertEquals(listOf("Sonic and Knuckles"), getSearchVariants("Sonic & Knuckles"))
        assertEquals(listOf("Ratchet & Clank"), getSearchVariants("Ratchet and Clank (USA)"))
        assertEquals(emptyList<String>(), getSearchVariants("Star Quest (USA)"))
    }
}
