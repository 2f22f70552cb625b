/*
 * Immutable summary of one platform: its names, an optional icon, its game count and its
 * missing-artwork counts.
 */
package com.torveto.assettool.ui

import android.graphics.Bitmap

data class PlatformInfo(
    val name: String,
    val displayName: String,
    val icon: Bitmap?,
    val gameCount: Int,
    val missingIcons: Int,
    val missingHeroes: Int,
    val missingLogos: Int
)
