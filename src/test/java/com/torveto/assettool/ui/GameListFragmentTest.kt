/*
 * Drives GameListFragment the way a user does: each test starts MainActivity with some settings,
 * taps a platform in the browser and then works the game list's buttons and artwork pickers.
 * TestEnv gives each test a fresh server, a root folder built from the catalogue and settings
 * pointing at both, and tearDown removes it. The tests check three things: the stats line, the
 * status texts of each row and the files each game folder ends up with. The helpers at the end
 * find views by measuring and laying out the window, because RecyclerView rows only exist once
 * laid out.
 */
package com.torveto.assettool.ui

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torveto.assettool.MainActivity
import com.torveto.assettool.R
import com.torveto.assettool.TestEnv
import com.torveto.assettool.databinding.ItemGameBinding
import com.torveto.assettool.databinding.ItemPlatformBinding
import com.torveto.assettool.idleUntil
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The game list's jobs, each driven from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class GameListFragmentTest {
    private lateinit var env: TestEnv
    private lateinit var activity: MainActivity

    /**
     * Folder names of the four snes games. Their display names come from cleaning: "Legend of
     * Ember, The - Crown of Ash (USA)" loses "(USA)" and its trailing ", The" moves to the front,
     * which gives "The Legend of Ember - Crown of Ash".
     */
    private val star = "Star Quest (USA)"
    private val ember = "Legend of Ember, The - Crown of Ash (USA)"
    private val kart = "Turbo Kart (Europe) (En,Fr,De)"
    /**
     * The catalogue has no artwork for this folder, so every search for it comes back empty.
     */
    private val homebrew = "Homebrew Demo (PD)"

    @Before
    fun setUp() {
        env = TestEnv()
    }

    @After
    fun tearDown() = env.stop()

    @Test
    fun gameListShowsNamesAndStatusesAndBackReturns() {
        // One icon for Star Quest, plus a background and a logo for Turbo Kart, so that each kind
        // stands at 1/4. The files show up as "generated" for an icon and as "found" for
        // background.jpg and logo.png.
        TestEnv.writePng(File(env.dir(star), "icon.png"), 8, 8, 0xFF0000)
        TestEnv.writePng(File(env.dir(kart), "background.jpg"), 8, 8, 0xFF0000)
        TestEnv.writePng(File(env.dir(kart), "logo.png"), 8, 8, 0xFF0000)
        open("snes")
        // The expected order follows the folder names sorted ("Homebrew…", "Legend…", "Star…",
        // "Turbo…"), not the display names, which would put "Star Quest" before "The Legend…".
        assertEquals(
            listOf("Homebrew Demo", "The Legend of Ember - Crown of Ash", "Star Quest", "Turbo Kart"),
            rows().map { it.textGameName.text.toString() }
        )
        assertEquals("SNES / 4 games", text(R.id.textPlatformName) + " / " + text(R.id.textGameCount))
        assertEquals("Icons 1/4 • Heroes 1/4 • Logos 1/4", text(R.id.textAssetStats))
        assertEquals(listOf("Icon: generated", "Hero: missing", "Logo: missing"), statuses("Star Quest"))
        assertEquals(listOf("Icon: missing", "Hero: found", "Logo: found"), statuses("Turbo Kart"))
        // The missing-icon marker is hidden only for the row that has an icon.png.
        assertEquals(View.GONE, row("Star Quest").iconMissingIcon.visibility)
        assertEquals(View.VISIBLE, row("Turbo Kart").iconMissingIcon.visibility)
        click(R.id.btnBack)
        idleUntil { shown() is IisuBrowserFragment }
    }

    @Test
    fun iconButtonSavesPickedIcon() {
        open("snes")
        row("Star Quest").btnGenerateIcon.performClick()
        // Star Quest's icon picker offers three options, and pick() taps the last one.
        assertEquals(3, pick("Choose icon", "Star Quest"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Icon saved with border for $star" }
        val icon = ImageIO.read(File(env.dir(star), "icon.png"))
        // The saved icon is 512x512 whatever the size of the picked cover. Its centre pixel is
        // masked with 0xFFFFFF to drop the alpha byte that getRGB returns.
        assertEquals(512 to 512, icon.width to icon.height)
        assertEquals(0x689F38, icon.getRGB(256, 256) and 0xFFFFFF) // the picked IGDB cover (stub art id 10)
        assertEquals("Icon: generated", statuses("Star Quest")[0])
    }

    @Test
    fun heroButtonSavesPickedHeroCropped() {
        open("snes", SettingsFragment.KEY_HERO_CROP to true)
        row("Star Quest").btnGenerateHero.performClick()
        assertEquals(2, pick("Choose hero", "Star Quest"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Hero saved for $star" }
        assertEquals(listOf("hero_1.png"), files(star))
        val hero = ImageIO.read(File(env.dir(star), "hero_1.png"))
        // The crop keeps the full height of 620 and takes 620 * 16 / 9 = 1102.2, rounded down to
        // 1102, as the width.
        assertEquals(1102 to 620, hero.width to hero.height) // 1920x620 cropped to 16:9
        assertEquals("Hero: generated", statuses("Star Quest")[1])
    }

    @Test
    fun logoButtonSavesPickedLogo() {
        open("snes")
        row("Turbo Kart").btnGenerateLogo.performClick()
        assertEquals(1, pick("Choose logo", "Turbo Kart"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Logo saved for $kart" }
        // A picked logo is saved as title.png, not logo.png.
        assertEquals(listOf("title.png"), files(kart))
        assertEquals("Logo: generated", statuses("Turbo Kart")[2])
    }

    @Test
    fun gameTheCatalogueLacksShowsNoOptionsAndSavesNothing() {
        open("snes")
        val game = row("Homebrew Demo")
        // dialog() waits for the latest dialog to be showing. After Cancel closes one, each pass
        // therefore waits for the dialog of the next button.
        for (button in listOf(game.btnGenerateIcon, game.btnGenerateHero, game.btnGenerateLogo)) {
            button.performClick()
            val d = dialog()
            assertEquals(View.VISIBLE, d.requireViewById<View>(R.id.textNoOptions).visibility)
            assertEquals(0, d.requireViewById<ViewGroup>(R.id.layoutOptions).childCount)
            d.requireViewById<View>(R.id.btnCancel).performClick()
            assertTrue(!d.isShowing)
        }
        assertEquals(emptyList<String>(), files(homebrew))
    }

    @Test
    fun iconsButtonFillsMissingIconsThenPlatformFallback() {
        open("snes")
        // Homebrew Demo is the one game not found.
        assertEquals("Icons: 3 found, 1 not found", run(R.id.btnScrapeAllIcons))
        for (g in listOf(star, ember, kart)) assertEquals(listOf("icon.png"), files(g))
        assertEquals(emptyList<String>(), files(homebrew))
        // With scraping skipped and the fallback on, only the game still lacking an icon is
        // processed. It gets the platform's snes/icon.png, which TestEnv painted 0x3366CC, so the
        // count is 1 found and 0 not found.
        settings(SettingsFragment.KEY_SKIP_SCRAPING to true, SettingsFragment.KEY_USE_FALLBACK to true)
        assertEquals("Icons: 1 found, 0 not found", run(R.id.btnScrapeAllIcons))
        assertEquals(listOf("icon.png"), files(homebrew))
        // (256, 256) is the centre of the 512x512 icon.
        assertEquals(0x3366CC, ImageIO.read(File(env.dir(homebrew), "icon.png")).getRGB(256, 256) and 0xFFFFFF)
        assertEquals("Icon: generated", statuses("Homebrew Demo")[0])
    }

    @Test
    fun heroesButtonFollowsHeroSwitchAndCount() {
        open("snes", SettingsFragment.KEY_HERO_ENABLED to false, SettingsFragment.KEY_HERO_COUNT to 2)
        // With heroes switched off, none of the four games gets a hero, and no file starting with
        // "hero" appears anywhere under snes.
        assertEquals("Heroes: 0 found, 4 not found", run(R.id.btnScrapeAllHeroes))
        assertEquals(0, env.platformDir("snes").walk().count { it.name.startsWith("hero") })
        settings(SettingsFragment.KEY_HERO_ENABLED to true)
        // With a count of 2, Star Quest gets hero_1 and hero_2. The Legend of Ember gets only
        // hero_1, so fewer heroes than the count exist for it. Turbo Kart and Homebrew Demo get
        // none.
        assertEquals("Heroes: 2 found, 2 not found", run(R.id.btnScrapeAllHeroes))
        assertEquals(listOf("hero_1.png", "hero_2.png"), files(star))
        assertEquals(listOf("hero_1.png"), files(ember))
    }

    @Test
    fun logosButtonFillsLogosWithBoxArtFallback() {
        open("snes", SettingsFragment.KEY_LOGO_FALLBACK_BOXART to true)
        // With the box-art fallback on, the three catalogued games each get a title.png.
        assertEquals("Logos: 3 found, 1 not found", run(R.id.btnScrapeAllLogos))
        for (g in listOf(star, ember, kart)) assertEquals(listOf("title.png"), files(g))
        assertEquals(emptyList<String>(), files(homebrew))
    }

    @Test
    fun screenshotsButtonSavesScreenshotCount() {
        open("snes", SettingsFragment.KEY_SCREENSHOT_COUNT to 2)
        assertEquals("Screenshots: 2 found, 2 not found", run(R.id.btnScrapeAllScreenshots))
        // The first screenshot has no number, and the second is screenshot_2.png. Turbo Kart has
        // no screenshots at all.
        assertEquals(listOf("screenshot.png", "screenshot_2.png"), files(star))
        assertEquals(listOf("screenshot.png"), files(ember))
        assertEquals(emptyList<String>(), files(kart))
    }

    @Test
    fun bulkGeneratesIconsHeroesAndLogos() {
        open("snes")
        // 7 found is 3 icons + 2 heroes + 2 logos. Four games times three kinds makes 12 attempts,
        // so 5 are not found. Without the box-art fallback, The Legend of Ember gets no logo.
        assertEquals("Complete: 7 found, 5 not found\n(Icons: 3, Heroes: 2, Logos: 2)", run(R.id.btnBulkGenerate))
        assertEquals(listOf("hero_1.png", "icon.png", "title.png"), files(star))
        assertEquals(listOf("hero_1.png", "icon.png"), files(ember))
        assertEquals(listOf("icon.png", "title.png"), files(kart))
        assertEquals(emptyList<String>(), files(homebrew))
    }

    @Test
    fun interactiveBulkPicksSkipsAndStops() {
        open("psx", SettingsFragment.KEY_INTERACTIVE_MODE to true)
        click(R.id.btnBulkGenerate)
        // Each picker of the run shows in order: icon, hero, then logo for one game, and then the
        // next game's pickers.
        for (type in listOf("icon", "hero", "logo")) pick("Choose $type", "Crystal Saga")
        // Skip drops the whole game, so Harbor Detective gets no files, yet it still counts
        // towards "Processed 3/3".
        press(R.id.btnSkip, "Harbor Detective")
        // Night Racer 2 has no logo anywhere: the run goes on without that picker.
        for (type in listOf("icon", "hero")) pick("Choose $type", "Night Racer 2")
        idleUntil { text(R.id.textAssetStats) == "Processed 3/3 games" }
        assertEquals(listOf("hero_1.png", "icon.png", "title.png"), files("Crystal Saga (USA) (Disc 1)"))
        assertEquals(emptyList<String>(), files("Harbor Detective (USA)"))
        assertEquals(listOf("hero_1.png", "icon.png"), files("Night Racer 2 (Europe)"))

        click(R.id.btnBulkGenerate)
        // A skipped game counts as processed, while Stop ends the run at Harbor Detective, so the
        // line reads 1/3. The same line is shown as a toast.
        press(R.id.btnSkip, "Crystal Saga")
        press(R.id.btnCancel, "Harbor Detective")
        assertEquals("Processed 1/3 games", text(R.id.textAssetStats))
        assertEquals("Processed 1/3 games", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelStopsRunsAndNextRunStartsClean() {
        open("snes", SettingsFragment.KEY_PARALLEL_DOWNLOADS to 1)
        // The same cancel is checked during an icons-only run and during a bulk run. Both show an
        // "Icons: " progress line while working.
        for (button in listOf(R.id.btnScrapeAllIcons, R.id.btnBulkGenerate)) {
            click(button)
            assertTrue(!activity.requireViewById<View>(R.id.btnScrapeAllIcons).isEnabled)
            idleUntil { text(R.id.textAssetStats).startsWith("Icons: ") }
            click(R.id.btnCancelScraping)
            assertEquals("Scraping cancelled", ShadowToast.getTextOfLatestToast())
            // Waits 1.5 s after cancelling, so that any late progress update would have
            // overwritten "Scraping cancelled" before the check.
            val end = System.currentTimeMillis() + 1500
            idleUntil { System.currentTimeMillis() > end }
            assertEquals("Scraping cancelled", text(R.id.textAssetStats))
        }
        // Neither cancelled run got as far as heroes or logos.
        assertEquals(0, env.platformDir("snes").walk().count { it.name.startsWith("hero") || it.name == "title.png" })
        // How many icons are found varies with what the cancelled runs already saved. Homebrew
        // Demo remains the only miss.
        assertTrue(run(R.id.btnScrapeAllIcons).endsWith(" found, 1 not found"))
        for (g in listOf(star, ember, kart)) assertTrue(File(env.dir(g), "icon.png").isFile)
    }

    // Helpers: the screen as a user sees it.

    private fun settings(vararg values: Pair<String, Any>) {
        val edit = SettingsFragment.prefs(env.context).edit()
        // Any value that is not a Boolean is cast to Int, and another type throws
        // ClassCastException.
        for ((key, value) in values) if (value is Boolean) edit.putBoolean(key, value) else edit.putInt(key, value as Int)
        edit.commit()
    }

    /** Starts the app with [values] set and taps [platform]'s row in the browser. */
    private fun open(platform: String, vararg values: Pair<String, Any>) {
        settings(*values)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The browser labels a platform with its folder name in upper case, so "snes" is shown as
        // "SNES".
        fun platformRow() = children(R.id.recyclerViewPlatforms).map { ItemPlatformBinding.bind(it) }
            .firstOrNull { it.textPlatformName.text == platform.uppercase() }
        idleUntil { platformRow() != null }
        platformRow()!!.root.performClick()
        idleUntil { shown() is GameListFragment && children(R.id.recyclerViewGames).isNotEmpty() }
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun children(list: Int): List<View> {
        val root = activity.window.decorView
        // RecyclerView has children only for rows laid out, so the window is measured and laid out
        // at 1280x1600 before its children are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1280, 1600)
        // Returns an empty list while the list is not on screen, which lets idleUntil keep
        // polling.
        val view = activity.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    private fun rows() = children(R.id.recyclerViewGames).map { ItemGameBinding.bind(it) }

    private fun row(name: String) = rows().first { it.textGameName.text == name }

    private fun statuses(name: String) =
        row(name).let { listOf(it.textIconStatus, it.textHeroStatus, it.textLogoStatus) }.map { it.text.toString() }

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.requireViewById<View>(id).performClick()

    /** Clicks an action button and returns the stats line once the run has finished. */
    private fun run(id: Int): String {
        click(id)
        // A run is over once the cancel button is no longer visible.
        idleUntil { activity.requireViewById<View>(R.id.btnCancelScraping).visibility != View.VISIBLE }
        return text(R.id.textAssetStats)
    }

    /**
     * Sorted so comparisons do not depend on the order in which the file system lists files.
     */
    private fun files(folder: String) = env.dir(folder).list()!!.sorted()

    /** Waits for the artwork picker to show. */
    private fun dialog(): Dialog {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Checks the picker's title and game, taps its last option; returns how many options it offered. */
    private fun pick(title: String, game: String): Int {
        val d = dialog()
        assertEquals("$title / $game", "${d.requireViewById<TextView>(R.id.textTitle).text} / " +
            d.requireViewById<TextView>(R.id.textGameName).text)
        val options = d.requireViewById<ViewGroup>(R.id.layoutOptions)
        // Taps the last option, which is the order that the expected results above rely on.
        options.getChildAt(options.childCount - 1).performClick()
        return options.childCount
    }

    /** Presses Skip or Stop in the picker showing [game]. */
    private fun press(button: Int, game: String) {
        val d = dialog()
        assertEquals(game, d.requireViewById<TextView>(R.id.textGameName).text.toString())
        d.requireViewById<View>(button).performClick()
    }
}
