/*
 * Exercises ArtworkScraper against the TestEnv context and its stub server, where each named game
 * folder has different stubbed search results. Each test changes preferences through set and then
 * calls a scraper method. It checks the Boolean or Result that comes back, and the files left in
 * the game's folder. Settings changed between calls take effect on the next call. The cases cover
 * fallback icons, skipped scraping, hero and screenshot counts, failed downloads, wrong
 * credentials, source order and disabling, and logo fallback to box art. One case checks how
 * loadGames tells files the app saved from ones that came from elsewhere.
 */
package com.torveto.assettool.util

import com.torveto.assettool.TestEnv
import com.torveto.assettool.TestEnv.Companion.writePng
import com.torveto.assettool.ui.SettingsFragment as S
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ArtworkStubServer

/**
 * The stub answers differently per title. DEMO finds no icon, EMBER no logo, KART no hero or
 * screenshot, SAGA three heroes, and STAR icons, a logo and three screenshots.
 */
private const val STAR = "Star Quest (USA)"
private const val EMBER = "Legend of Ember, The - Crown of Ash (USA)"
private const val KART = "Turbo Kart (Europe) (En,Fr,De)"
private const val DEMO = "Homebrew Demo (PD)"
private const val SAGA = "Crystal Saga (USA) (Disc 1)"

@RunWith(RobolectricTestRunner::class)
class ArtworkScraperTest {
    private val env = TestEnv()
    /**
     * The scraper shares env.context, so it reads the same preferences that set writes.
     */
    private val scraper = ArtworkScraper(env.context)

    @After
    fun tearDown() = env.stop()

    private fun set(vararg kv: Pair<String, Any>) = S.prefs(env.context).edit().apply {
        // Booleans and Ints keep their types and anything else is stored as its string. commit()
        // writes before the next scraper call.
        for ((k, v) in kv) if (v is Boolean) putBoolean(k, v) else if (v is Int) putInt(k, v) else putString(k, "$v")
    }.commit()

    /**
     * Loads every game in the folder's platform directory and keeps the one with this name; first
     * throws if it is not listed.
     */
    private fun game(folder: String) = scraper.loadGames(env.dir(folder).parentFile!!).first { it.name == folder }
    /**
     * Names are sorted so assertions do not depend on directory listing order.
     */
    private fun files(folder: String) = env.dir(folder).list()!!.sorted()
    private fun size(folder: String, name: String) =
        ImageIO.read(File(env.dir(folder), name)).let { it.width to it.height }
    /**
     * Reads the pixel at the centre of a 512x512 icon and masks it to 24 bits, so alpha is
     * ignored.
     */
    private fun centre(folder: String) = ImageIO.read(File(env.dir(folder), "icon.png")).getRGB(256, 256) and 0xFFFFFF

    @Test
    fun scrapeIconSavesFoundIconElseSkipsOrFallsBackToPlatformIcon() = runBlocking {
        assertTrue(scraper.scrapeIcon(game(STAR), "snes"))
        // A found icon is saved as icon.png at 512x512.
        assertEquals(512 to 512, size(STAR, "icon.png"))
        assertFalse(scraper.scrapeIcon(game(DEMO), "snes")) // nothing found, fallback off
        assertEquals(emptyList<String>(), files(DEMO))
        set(S.KEY_USE_FALLBACK to true)
        assertTrue(scraper.scrapeIcon(game(DEMO), "snes")) // nothing found: platform icon
        assertEquals(0x3366CC, centre(DEMO))
        // The saved icon is removed so the skip-scraping runs start from an empty folder.
        File(env.dir(STAR), "icon.png").delete()
        set(S.KEY_SKIP_SCRAPING to true, S.KEY_USE_FALLBACK to false)
        assertFalse(scraper.scrapeIcon(game(STAR), "snes")) // no search at all
        assertEquals(emptyList<String>(), files(STAR))
        set(S.KEY_USE_FALLBACK to true)
        // With scraping skipped but fallback on, the platform icon is still written.
        assertTrue(scraper.scrapeIcon(game(STAR), "snes"))
        assertEquals(0x3366CC, centre(STAR))
    }

    @Test
    fun scrapeHeroHonoursSwitchEmptySearchAndHeroCount() = runBlocking {
        set(S.KEY_HERO_ENABLED to false, S.KEY_HERO_COUNT to 2)
        assertFalse(scraper.scrapeHero(game(SAGA), "psx"))
        assertEquals(emptyList<String>(), files(SAGA))
        set(S.KEY_HERO_ENABLED to true)
        assertFalse(scraper.scrapeHero(game(KART), "snes")) // no heroes anywhere
        assertEquals(emptyList<String>(), files(KART))
        assertTrue(scraper.scrapeHero(game(SAGA), "psx")) // 3 found, 2 wanted
        assertEquals(listOf("hero_1.png", "hero_2.png"), files(SAGA))
        // Saved heroes are 1920x620.
        assertEquals(1920 to 620, size(SAGA, "hero_2.png"))
    }

    @Test
    fun scrapeScreenshotsReplacesOldOnesUpToCount() = runBlocking {
        // STAR starts with two old screenshots and an icon; KART starts with one old screenshot.
        for (n in listOf("screenshot.png", "screenshot_4.jpg", "icon.png")) writePng(File(env.dir(STAR), n), 8, 8, 0)
        writePng(File(env.dir(KART), "screenshot.png"), 8, 8, 0)
        set(S.KEY_SCREENSHOT_COUNT to 2, S.KEY_IGDB_IMAGE_URL to env.server.baseUrl() + "/gone")
        assertFalse(scraper.scrapeScreenshots(game(STAR), "snes")) // 3 found, every download fails: old ones kept
        assertEquals(listOf("icon.png", "screenshot.png", "screenshot_4.jpg"), files(STAR))
        set(S.KEY_IGDB_IMAGE_URL to env.server.baseUrl() + ArtworkStubServer.IGDB_IMAGE_PATH)
        assertTrue(scraper.scrapeScreenshots(game(STAR), "snes")) // 3 found
        // With the count at 2 and the server working, both old screenshots are replaced by
        // screenshot.png and screenshot_2.png, and icon.png is left alone.
        assertEquals(listOf("icon.png", "screenshot.png", "screenshot_2.png"), files(STAR))
        assertEquals(889 to 500, size(STAR, "screenshot.png"))
        assertFalse(scraper.scrapeScreenshots(game(KART), "snes")) // none found: old one kept
        assertEquals(listOf("screenshot.png"), files(KART))
    }

    @Test
    fun wrongCredentialsGiveNoOptionsAndNoCrash() = runBlocking {
        set(S.KEY_SGDB_API_KEY to "wrong", S.KEY_IGDB_CLIENT_SECRET to "wrong")
        assertEquals(emptyList<ArtworkOption>(), scraper.searchIconOptions(game(STAR), "snes").options)
        assertFalse(scraper.scrapeHero(game(STAR), "snes"))
        // Wrong credentials give a failed Result instead of an exception, and no file is written.
        assertTrue(scraper.scrapeAndConvertIcon(game(STAR), "snes").isFailure)
        assertEquals(emptyList<String>(), files(STAR))
    }

    @Test
    fun searchesAskTickedSourcesInTheSetOrder() = runBlocking {
        suspend fun sources() = scraper.searchIconOptions(game(STAR), "snes").options.map { it.source }
        // By default SteamGridDB's two icons come before IGDB's one.
        assertEquals(listOf("SteamGridDB", "SteamGridDB", "IGDB"), sources())
        set(S.KEY_SOURCE_ORDER to "igdb,steamgriddb")
        assertEquals(listOf("IGDB", "SteamGridDB", "SteamGridDB"), sources())
        set(S.KEY_SOURCES_DISABLED to "igdb")
        // A disabled source is left out even though the order still names it.
        assertEquals(listOf("SteamGridDB", "SteamGridDB"), sources())
    }

    @Test
    fun logoFallsBackToBoxArtOnlyWhenSetAndNoLogoExists() = runBlocking {
        assertFalse(scraper.scrapeLogo(game(EMBER), "snes")) // no logos, box art off
        set(S.KEY_LOGO_FALLBACK_BOXART to true)
        suspend fun sizes(g: String) = scraper.searchLogoOptions(game(g), "snes").options.map { it.width to it.height }
        assertEquals(listOf(600 to 900, 600 to 900, 264 to 374), sizes(EMBER)) // SGDB grids, IGDB cover
        assertEquals(listOf(800 to 310), sizes(STAR)) // logos found: no box art
        // The first option, a 600x900 grid, is saved as title.png.
        assertTrue(scraper.scrapeLogo(game(EMBER), "snes"))
        assertEquals(600 to 900, size(EMBER, "title.png"))
    }

    @Test
    fun loadGamesFindsAssetsAndTellsAppMadeFromOutsideFiles() {
        fun put(folder: String, vararg names: String) = names.forEach { writePng(File(env.dir(folder), it), 8, 8, 0) }
        // STAR gets outside names, including a capitalised Icon.jpg, that still count as all four
        // assets, but none as made by the app. KART gets the names the app writes. DEMO's
        // iconic.png must not count as an icon.
        put(STAR, "background.jpg", "Icon.jpg", "logo.png", "screenshot_2.png")
        put(KART, "background.jpg", "hero_1.png", "icon.png", "title.png", "screenshot.png", "screenshot_2.png")
        put(DEMO, "iconic.png")
        val games = scraper.loadGames(env.platformDir("snes"))
        // Games come back sorted by folder name.
        assertEquals(listOf(DEMO, EMBER, STAR, KART), games.map { it.name })
        val (demo, _, star, kart) = games
        fun flags(g: GameInfo) = listOf(g.hasIcon, g.hasHero, g.hasLogo, g.hasScreenshot)
        fun made(g: GameInfo) =
            listOf(g.iconGeneratedByApp, g.heroGeneratedByApp, g.logoGeneratedByApp, g.screenshotGeneratedByApp)
        assertEquals(listOf(false, false, false, false), flags(demo))
        assertEquals(listOf(true, true, true, true), flags(star))
        assertEquals(listOf(false, false, false, false), made(star))
        // The hero file is the outside background.jpg.
        assertEquals("background.jpg", star.heroFile?.name)
        assertEquals(listOf(true, true, true, true), made(kart))
    }
}
