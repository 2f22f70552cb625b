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

    /** Prints the visible texts, buttons and image buttons of the view tree, indented by list row. */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is Button -> println("$indent[${view.text}]")
            is TextView -> if (view.text.isNotBlank()) println("$indent${view.text}")
            is ImageButton -> println("$indent[${view.contentDescription ?: "image button"}]")
        }
        if (view is ViewGroup) {
            val rowIndent = if (view is RecyclerView) "$indent  - " else indent
            for (i in 0 until view.childCount) print(view.getChildAt(i), rowIndent)
        }
    }
}
