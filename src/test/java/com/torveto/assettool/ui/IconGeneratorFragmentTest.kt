/*
 * Drives the icon generator screen of a real MainActivity under Robolectric, with TestEnv
 * supplying the game data and the stubbed services. One test runs the whole flow in order. An
 * empty search must only set a field error. A real title and platform must open a dialog of option
 * cards. Picking the first card must fill the preview. Saving twice must write a PNG and then a
 * JPEG, each checked by its first byte. The export format is read from the shared preferences
 * written just before each save click.
 */
package com.torveto.assettool.ui

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.material.textfield.TextInputLayout
import com.torveto.assettool.MainActivity
import com.torveto.assettool.R
import com.torveto.assettool.TestEnv
import com.torveto.assettool.idleUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class IconGeneratorFragmentTest {
    @Test
    fun searchesPicksPreviewsAndSavesPngThenJpeg() {
        // The environment is stopped in the finally block, so it is shut down even when an
        // assertion fails partway through.
        val env = TestEnv()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // requireViewById throws when the id is not in the current screen, so a lookup on the
            // wrong screen fails at once instead of yielding null.
            fun <T : View> v(id: Int) = activity.requireViewById<T>(id)
            v<NavigationRailView>(R.id.navigationRail).selectedItemId = R.id.nav_icon_generator
            // Switching the rail item replaces the screen asynchronously; nothing can be clicked
            // until the search button exists.
            idleUntil { activity.findViewById<View>(R.id.buttonSearch) != null }

            v<View>(R.id.buttonSearch).performClick()
            val clicked = System.currentTimeMillis()
            // An ignored search gives no event to wait for, so the test keeps idling for over 300
            // ms of wall time. This gives a wrongly started search the chance to show a progress
            // bar, a count or a dialog.
            idleUntil { System.currentTimeMillis() - clicked > 300 }
            assertNotNull(v<TextInputLayout>(R.id.textInputLayout).error)
            // After an empty query the progress bar is gone, the count text is blank and no dialog
            // has been shown at all (getLatestDialog is null).
            assertEquals(listOf(View.GONE, "", null), listOf(v<View>(R.id.progressBar).visibility,
                v<TextView>(R.id.textResultCount).text.toString(), ShadowDialog.getLatestDialog()))

            val star = env.game("Star Quest (USA)")
            v<EditText>(R.id.editTextSearch).setText(star.title)
            val spinner = v<Spinner>(R.id.spinnerPlatform)
            // The spinner's order is not fixed by the test, so every position is scanned for the
            // game's platform string; first throws if that platform is not offered.
            spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == star.platform })
            v<View>(R.id.buttonSearch).performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The options arrive in a dialog whose layoutOptions container holds one child view
            // per option card.
            val cards = ShadowDialog.getLatestDialog().requireViewById<ViewGroup>(R.id.layoutOptions)
            // SteamGridDB's icons and IGDB's cover
            assertEquals(star.icons + (if (star.cover) 1 else 0), cards.childCount)
            // The result count text uses the same number as the cards, e.g. "3 icons found" for
            // three children.
            assertEquals("${cards.childCount} icons found", v<TextView>(R.id.textResultCount).text.toString())
            cards.getChildAt(0).performClick()
            // Picking a card prepares the preview in the background; the save button turning
            // enabled is the signal to continue.
            idleUntil { v<View>(R.id.buttonSave).isEnabled }
            assertEquals(View.VISIBLE, v<View>(R.id.cardPreview).visibility)
            assertNotNull(v<ImageView>(R.id.imagePreview).drawable)

            val pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // Each triple holds the preference value, the file extension and the expected first
            // byte. 0x89 starts the PNG signature and 0xFF starts a JPEG's SOI marker.
            for ((format, ext, magic) in listOf(Triple("png", "png", 0x89), Triple("jpeg", "jpg", 0xFF))) {
                // commit() writes synchronously, so the following save click already sees the new
                // format.
                SettingsFragment.prefs(activity).edit().putString(SettingsFragment.KEY_EXPORT_FORMAT, format).commit()
                v<View>(R.id.buttonSave).performClick()
                val file = File(pictures, "${star.title}.$ext")
                idleUntil { ShadowToast.getTextOfLatestToast() == "Saved to ${file.absolutePath}" }
                // Kotlin bytes are signed, so the mask maps the first byte to 0..255; the PNG byte
                // -119 becomes 137, which is 0x89.
                assertEquals(magic, file.readBytes()[0].toInt() and 0xFF)
            }
        } finally {
            env.stop()
        }
    }
}
