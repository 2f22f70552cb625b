package com.torveto.assettool.util

import android.graphics.Bitmap

/**
 * What a search found for one game: its display name, the options in source order and the
 * artwork already on disk (null when there is none).
 */
data class ArtworkSearchResult(
    val displayName: String,
    val options: List<ArtworkOption>,
    val thumbnail: Bitmap?
)
