package com.torveto.assettool

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's start under Robolectric, its host here: the stand-in server, a sample root folder made from its
 * catalogue, then MainActivity; prints what the main screen shows. Run by the README's start command, not by
 * the test command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class StartApp {
    @Test
    fun start() {
        val env = TestEnv()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            idleUntil {
                root.measure(
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
                )
                root.layout(0, 0, 1280, 800)
                activity.requireViewById<RecyclerView>(R.id.recyclerViewPlatforms).childCount > 0
            }
            println("=== ${activity.getString(R.string.app_name)}: main screen (root folder ${env.root})")
            print(root, "")
        } finally {
            env.stop()
        }
    }

    /** Prints the visible texts, buttons and image buttons of the view tree; a list row on one line. */
    private fun print(view: View, indent: String) {
        if (view is RecyclerView) {
            for (i in 0 until view.childCount) println("$indent  - " + texts(view.getChildAt(i)).joinToString(" | "))
        } else {
            texts(view, shallow = true).forEach { println("$indent$it") }
            if (view is ViewGroup && view.visibility == View.VISIBLE) {
                for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
            }
        }
    }

    private fun texts(view: View, shallow: Boolean = false): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is Button -> listOf("[${view.text}]")
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ImageButton -> listOf("[${view.contentDescription ?: "image button"}]")
        view is ViewGroup && !shallow -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
