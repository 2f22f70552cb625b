/*
 * Checks the settings screen in a real MainActivity. The first test checks that every control
 * keeps a changed value after leaving and reopening the screen. The second checks that the source
 * list's ticks and drag order decide getEnabledSources. The third checks that a picked custom
 * border is copied into app storage and removed again, and that the asset folder setting decides
 * what the browser screen lists. JUnit builds a new instance per test, so each test gets its own
 * TestEnv and activity from the property initializers. tearDown stops the environment afterwards.
 * The show and reopen helpers move between rail screens and wait for them.
 */
package com.torveto.assettool.ui

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.material.slider.Slider
import com.torveto.assettool.MainActivity
import com.torveto.assettool.R
import com.torveto.assettool.TestEnv
import com.torveto.assettool.databinding.ItemPlatformBinding
import com.torveto.assettool.databinding.ItemSourcePriorityBinding
import com.torveto.assettool.idleUntil
import java.io.File
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class SettingsFragmentTest {
    /**
     * Property initializers run in declaration order, so the environment exists before the
     * activity is built.
     */
    private val env = TestEnv()
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * A getter, so every use reads the activity from the controller.
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() = env.stop()

    private fun <T : View> v(id: Int) = activity.requireViewById<T>(id)

    /** Switches the rail to [item] and waits for a view of that screen. */
    private fun show(item: Int, viewOfScreen: Int) {
        v<NavigationRailView>(R.id.navigationRail).selectedItemId = item
        // The screen swap is asynchronous; the given view marks the new screen as ready, and
        // layOut then gives lists their rows.
        idleUntil { activity.findViewById<View>(viewOfScreen) != null }
        layOut(activity)
    }

    /**
     * Visiting another screen and returning makes the settings screen show afresh, so its controls
     * have to take their values from what was stored.
     */
    private fun reopen() {
        show(R.id.nav_icon_generator, R.id.buttonSearch)
        show(R.id.nav_settings, R.id.switchDsMode)
    }

    @Test
    fun everyControlKeepsItsValueAfterReopening() {
        show(R.id.nav_settings, R.id.switchDsMode)
        // The ids cover switches, sliders, their value labels, text fields, radio groups, and rows
        // whose visibility follows other settings.
        val ids = listOf(R.id.switchUseCustomBorder, R.id.switchHeroEnabled, R.id.switchHeroCrop,
            R.id.switchInteractiveMode, R.id.switchScreenshotsEnabled, R.id.switchScrapeLogos,
            R.id.switchLogoFallbackBoxart, R.id.switchUseFallback, R.id.switchSkipScraping, R.id.switchDsMode,
            R.id.sliderJpegQuality, R.id.sliderHeroCount, R.id.sliderHeroCropPosition, R.id.sliderScreenshotCount,
            R.id.sliderParallelDownloads, R.id.textJpegQuality, R.id.textHeroCount, R.id.textHeroCropPosition,
            R.id.textScreenshotCount, R.id.textParallelCount, R.id.editSgdbApiKey, R.id.editIgdbClientId,
            R.id.editIgdbClientSecret, R.id.radioGroupExportFormat, R.id.radioGroupTheme, R.id.layoutJpegQuality,
            R.id.layoutCustomBorder, R.id.layoutHeroCropPosition)
        // The order of the when branches matters. A CompoundButton is also a TextView, so switches
        // must be matched before the TextView branch. EditText fields fall into TextView and
        // compare by text.
        fun state() = ids.map { id ->
            when (val x = v<View>(id)) {
                is CompoundButton -> x.isChecked
                is Slider -> x.value
                is TextView -> x.text.toString()
                is RadioGroup -> x.checkedRadioButtonId
                else -> x.visibility // the rows shown only for JPEG, custom border, hero crop
            }
        }

        val before = state()
        // Each switch is toggled, each slider is set one step above its minimum, and each text
        // field gets a new text. For example, a slider from 0 with step 1 becomes 1. Labels, radio
        // groups and rows are not touched here; they must change through the controls they follow
        // or the clicks below.
        for (id in ids) when (val x = v<View>(id)) {
            is CompoundButton -> x.performClick()
            is Slider -> x.value = x.valueFrom + x.stepSize
            is EditText -> x.setText("new $id")
        }
        // The text fields are saved through this button.
        v<View>(R.id.btnSaveApiKey).performClick()
        v<View>(R.id.radioFormatJpeg).performClick()
        // Earlier tests' activities are never destroyed: AppCompat would recreate them too on the theme change.
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableIterable<WeakReference<*>>).removeAll { it.get() !== activity.delegate }
        // Choosing the dark theme must set the app-wide default night mode.
        v<View>(R.id.radioThemeDark).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Work posted by the theme change runs before the new state is read.
        shadowOf(Looper.getMainLooper()).idle()
        val after = state()
        // Every entry must differ from its starting value; the message gives the index of the
        // control that did not change.
        before.zip(after).forEachIndexed { i, (b, a) -> assertNotEquals("control $i", b, a) }
        reopen()
        assertEquals(after, state())
    }

    @Test
    fun sourceListTicksAndOrderDecideTheSources() {
        show(R.id.nav_settings, R.id.switchDsMode)
        fun rows(): List<ItemSourcePriorityBinding> {
            layOut(activity)
            val list = v<RecyclerView>(R.id.recyclerSourcePriority)
            return (0 until list.childCount).map { ItemSourcePriorityBinding.bind(list.getChildAt(it)) }
        }
        fun enabled() = SettingsFragment.getEnabledSources(activity)
        // Disabling all sources must empty the enabled list and untick both rows.
        v<View>(R.id.btnDisableAllSources).performClick()
        assertEquals(listOf<String>(), enabled())
        assertEquals(listOf(false, false), rows().map { it.checkSourceEnabled.isChecked })
        v<View>(R.id.btnEnableAllSources).performClick()
        // Enabling all again gives steamgriddb before igdb.
        assertEquals(listOf("steamgriddb", "igdb"), enabled())
        // Reorder as a drag by the handle would: the ItemTouchHelper's callback moves row 0 onto row 1.
        val list = v<RecyclerView>(R.id.recyclerSourcePriority)
        // ItemTouchHelper is an ItemDecoration, so the one attached to the list is read back from
        // decoration 0 and its private callback taken out.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        // The destructuring needs at least two rows on screen.
        val (first, second) = rows().map { list.getChildViewHolder(it.root) }
        // Moving row 0 onto row 1 swaps the two rows, and the stored order becomes igdb then
        // steamgriddb.
        callback.onMove(list, first, second)
        assertEquals(listOf("igdb", "steamgriddb"), enabled())
        // The row is found by its label, because after the swap IGDB is no longer at its first
        // position.
        rows().first { it.textSourceName.text == "IGDB" }.checkSourceEnabled.performClick()
        assertEquals(listOf("steamgriddb"), enabled())
        reopen()
        // After reopening, the rows keep both the moved order and the untick.
        assertEquals(listOf("IGDB" to false, "SteamGridDB" to true),
            rows().map { it.textSourceName.text.toString() to it.checkSourceEnabled.isChecked })
    }

    @Test
    fun customBorderIsCopiedAndShownAndAssetFolderIsTheBrowsersRoot() {
        show(R.id.nav_settings, R.id.switchDsMode)
        // The custom border switch is turned on before a border is picked.
        v<View>(R.id.switchUseCustomBorder).performClick()
        val picked = TestEnv.writePng(File(env.root, "border.png"), 32, 32, 0xFF0000)
        // The picker is answered with a file URI to a 32x32 PNG written under the environment's
        // root.
        answerPicker(activity, R.id.btnSelectCustomBorder, Intent.ACTION_GET_CONTENT, Uri.fromFile(picked))
        // The copy is made in the background; the preview becoming visible marks it as done.
        idleUntil { v<View>(R.id.imageCustomBorderPreview).visibility == View.VISIBLE }
        val copy = File(SettingsFragment.getCustomBorderPath(activity)!!)
        // The picked image is copied byte for byte into the app's files directory, and that copy's
        // path is the one stored and shown.
        assertEquals(activity.filesDir, copy.parentFile)
        assertEquals(picked.readBytes().toList(), copy.readBytes().toList())
        assertEquals(copy.path, v<TextView>(R.id.textCustomBorderPath).text.toString())
        v<View>(R.id.btnClearCustomBorder).performClick()
        // Clearing must delete the copy and hide the preview.
        assertEquals(listOf(false, View.GONE), listOf(copy.exists(), v<View>(R.id.imageCustomBorderPreview).visibility))

        // Asset folder: cleared, the browser asks for a folder; picked, the browser lists it.
        v<View>(R.id.btnClearAssetDir).performClick()
        // With the asset folder cleared, the browser shows its not-installed prompt.
        show(R.id.nav_iisu_browser, R.id.layoutNotInstalled)
        assertEquals(View.VISIBLE, v<View>(R.id.layoutNotInstalled).visibility)
        show(R.id.nav_settings, R.id.switchDsMode)
        // roms holds one platform folder, nes, with one game folder inside.
        val roms = File(Environment.getExternalStorageDirectory(), "roms").apply { File(this, "nes/Game").mkdirs() }
        answerPicker(activity, R.id.btnSelectAssetDir, Intent.ACTION_OPEN_DOCUMENT_TREE, tree("roms"))
        // The tree URI for "roms" must be resolved to that directory's file path.
        assertEquals(roms.path, v<TextView>(R.id.textCustomAssetDir).text.toString())
        show(R.id.nav_iisu_browser, R.id.recyclerViewPlatforms)
        val list = v<RecyclerView>(R.id.recyclerViewPlatforms)
        // The browser must now list exactly the one platform, with its name in upper case.
        idleUntil { layOut(activity); list.childCount == 1 }
        assertEquals("NES", ItemPlatformBinding.bind(list.getChildAt(0)).textPlatformName.text.toString())
    }
}
