/*
 * Shares three helpers with the other UI tests in this package. layOut gives the window a real
 * size so RecyclerViews create rows. answerPicker clicks a button, checks which picker it launched
 * and feeds back a URI. tree builds the folder picker's answer for a path on shared storage. The
 * browser test first checks every platform row's name, game count and missing count against
 * TestEnv's games. It then opens one platform and comes back. Last, with no root set, it checks
 * that the folder picker rejects a file and accepts an empty directory.
 */
package com.torveto.assettool.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torveto.assettool.MainActivity
import com.torveto.assettool.R
import com.torveto.assettool.TestEnv
import com.torveto.assettool.databinding.ItemPlatformBinding
import com.torveto.assettool.idleUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Measures and lays out the activity's window at 1280x800, so that list rows exist. */
internal fun layOut(activity: Activity) {
    // Both specs are EXACTLY, so the decor view takes 1280x800 whatever its content asks for,
    // matching the screen size in the @Config qualifiers.
    val decor = activity.window.decorView
    decor.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    decor.layout(0, 0, 1280, 800)
}

/** Clicks [button], checks that it starts the picker [action] and answers it with [data]. */
internal fun answerPicker(activity: Activity, button: Int, action: String, data: Uri) {
    activity.requireViewById<View>(button).performClick()
    // This is the intent the click started for a result; if the click started none it is null and
    // the next line fails.
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(action, started.intent.action)
    // Delivers RESULT_OK with the URI as result data, as if the user had picked it, so the
    // activity's result handling runs.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(data))
}

/** The folder picker's answer for [path] on the shared storage. */
internal fun tree(path: String): Uri =
    DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:$path")

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class IisuBrowserFragmentTest {
    @Test
    fun listsPlatformsOpensOneAndTakesOnlyADirectoryAsRoot() {
        val env = TestEnv()
        try {
            // The sorted map puts platforms in name order, which is the order the expected rows
            // are built in and the order the list is assumed to show.
            val byPlatform = env.games.groupBy { it.platform }.toSortedMap()
            // Only psx games get an 8x8 icon.png, so only the psx row drops its missing count
            // while every other platform counts all its games as missing.
            for (g in byPlatform.getValue("psx")) TestEnv.writePng(File(env.dir(g), "icon.png"), 8, 8, 0)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            fun <T : View> v(id: Int) = activity.requireViewById<T>(id)
            fun rows(n: Int): List<ItemPlatformBinding> {
                // Rows may appear only after loading finishes. Each retry lays the window out
                // again, because a RecyclerView only creates child views during layout.
                idleUntil { layOut(activity); v<RecyclerView>(R.id.recyclerViewPlatforms).childCount == n }
                return (0 until n).map { ItemPlatformBinding.bind(v<RecyclerView>(R.id.recyclerViewPlatforms).getChildAt(it)) }
            }
            // For example, a platform "snes" with 4 games and no icons should read "SNES 4 games 4
            // missing", while psx with 2 games reads "PSX 2 games".
            val expected = byPlatform.map { (p, games) ->
                "${p.uppercase()} ${games.size} games" + if (p == "psx") "" else " ${games.size} missing"
            }
            // Views that are not VISIBLE are dropped before joining, so a hidden missing badge
            // adds no text to the row.
            val shown = rows(expected.size).map { r ->
                listOf(r.textPlatformName, r.textRomCount, r.textMissingBadge)
                    .filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.text }
            }
            assertEquals(expected, shown)

            // The index of "psx" among the sorted keys is also its row position in the list.
            rows(expected.size)[byPlatform.keys.indexOf("psx")].root.performClick()
            // Opening a platform replaces the list screen; once the list is gone, the same
            // textPlatformName id belongs to the detail heading.
            idleUntil { activity.findViewById<View>(R.id.recyclerViewPlatforms) == null }
            assertEquals("PSX", v<TextView>(R.id.textPlatformName).text.toString())
            // Going back must restore the full platform list, which rows waits for again.
            activity.onBackPressed()
            rows(expected.size)

            // No root: the prompt, and the folder picker's answer
            SettingsFragment.setRootFolder(activity, null)
            // Refreshing after the root is cleared must show the not-installed prompt instead of
            // the list.
            v<View>(R.id.btnRefresh).performClick()
            assertEquals(View.VISIBLE, v<View>(R.id.layoutNotInstalled).visibility)
            // Each pick is expected to end in a toast with the given string resource.
            fun pick(path: String, toast: Int) {
                answerPicker(activity, R.id.btnSelectRomFolder, Intent.ACTION_OPEN_DOCUMENT_TREE, tree(path))
                assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast())
            }
            val storage = Environment.getExternalStorageDirectory()
            // A plain file, not a directory, under shared storage; its tree URI must be refused.
            File(storage, "file.txt").apply { parentFile!!.mkdirs() }.writeText("x")
            pick("file.txt", R.string.rom_folder_invalid)
            // A refused pick leaves the root folder unset.
            assertEquals(null, SettingsFragment.getRootFolder(activity))
            File(storage, "roms/empty").mkdirs()
            pick("roms/empty", R.string.rom_folder_selected)
            // The accepted tree URI "primary:roms/empty" must map back to that directory under
            // external storage.
            assertEquals(File(storage, "roms/empty"), SettingsFragment.getRootFolder(activity))
            // An empty directory is accepted as root, and the browser then shows its empty state.
            idleUntil { v<View>(R.id.textEmptyState).visibility == View.VISIBLE }
        } finally {
            env.stop()
        }
    }
}
