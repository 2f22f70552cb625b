package com.torveto.assettool

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.navigationrail.NavigationRailView
import com.torveto.assettool.ui.IconGeneratorFragment
import com.torveto.assettool.ui.IisuBrowserFragment
import com.torveto.assettool.ui.SettingsFragment

/**
 * Main screen: the navigation rail switches fragment_container between the platform browser,
 * the icon generator and the settings.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The night mode has to be set before the activity creates its views.
        SettingsFragment.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val rail = requireViewById<NavigationRailView>(R.id.navigationRail)
        rail.setOnItemSelectedListener { item ->
            val fragment: Fragment = when (item.itemId) {
                R.id.nav_iisu_browser -> IisuBrowserFragment()
                R.id.nav_icon_generator -> IconGeneratorFragment()
                R.id.nav_settings -> SettingsFragment()
                else -> return@setOnItemSelectedListener false
            }
            showScreen(fragment)
            true
        }

        // After a recreation the fragment manager restores the current screen itself.
        if (savedInstanceState == null) {
            showScreen(IisuBrowserFragment())
        }
    }

    /** Replaces the current screen; an open game list (on the back stack) is closed first. */
    private fun showScreen(fragment: Fragment) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
