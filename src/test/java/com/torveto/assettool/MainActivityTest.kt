/*
 * Starts MainActivity under Robolectric with the theme preference set to dark, then checks the
 * night mode, the rail header logo and that the browser is the first screen. It then selects each
 * rail item in turn and waits until the fragment container holds the matching screen. TestEnv
 * points the settings at its local server and temporary root folder; stopping it in finally runs
 * even when an assertion fails.
 */
package com.torveto.assettool

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.navigationrail.NavigationRailView
import com.torveto.assettool.ui.IconGeneratorFragment
import com.torveto.assettool.ui.IisuBrowserFragment
import com.torveto.assettool.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class MainActivityTest {
    @Test
    fun startShowsBrowserAndRailSwitchesScreens() {
        val env = TestEnv()
        try {
            // commit() writes synchronously, so the activity already reads "dark" when it is
            // created.
            SettingsFragment.prefs(env.context).edit().putString(SettingsFragment.KEY_THEME, "dark").commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            val rail = activity.requireViewById<NavigationRailView>(R.id.navigationRail)
            assertNotNull(rail.headerView?.findViewById<View>(R.id.navHeaderLogo))
            // A function rather than a value, because each rail switch replaces the fragment in
            // the container.
            fun shown() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
            assertTrue(shown() is IisuBrowserFragment)
            for ((item, screen) in listOf(
                R.id.nav_icon_generator to IconGeneratorFragment::class.java,
                R.id.nav_settings to SettingsFragment::class.java,
                R.id.nav_iisu_browser to IisuBrowserFragment::class.java
            )) {
                rail.selectedItemId = item
                // The switch is not immediate, so the main looper is run until the screen matches;
                // after 10 s this throws AssertionError.
                idleUntil { screen.isInstance(shown()) }
            }
        } finally {
            env.stop()
        }
    }
}
