/*
 * One candidate artwork with its URL and source, plus an optional thumbnail; width and height
 * default to 0.
 */
package com.torveto.assettool.util

import android.graphics.Bitmap

data class ArtworkOption(
    val url: String,
    val source: String,
    val thumbnail: Bitmap? = null,
    val width: Int = 0,
    val height: Int = 0
)
