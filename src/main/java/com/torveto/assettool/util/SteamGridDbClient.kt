package com.torveto.assettool.util

import android.content.Context
import com.torveto.assettool.ui.SettingsFragment
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * SteamGridDB API v2 (Bearer key from the settings). Blocking: call it on Dispatchers.IO.
 * HTTP errors and bad JSON are thrown; the caller logs them.
 */
internal class SteamGridDbClient(private val context: Context) {

    /**
     * Artwork of [kind] ("icons", "heroes", "logos" or "grids") of the first game that the
     * autocomplete search finds for one of [names], tried in order. Empty without an API key.
     */
    fun artwork(names: List<String>, kind: String): List<ArtworkOption> {
        val key = SettingsFragment.getSgdbApiKey(context)
        if (key.isBlank()) return emptyList()
        val base = SettingsFragment.getSgdbBaseUrl(context).toHttpUrl()
        val gameId = names.filter { it.isNotBlank() }.distinct().firstNotNullOfOrNull { name ->
            val url = base.newBuilder().addPathSegments("search/autocomplete").addPathSegment(name).build()
            get(url, key).optJSONObject(0)?.getLong("id")
        } ?: return emptyList()
        val data = get(base.newBuilder().addPathSegments("$kind/game/$gameId").build(), key)
        return (0 until data.length()).map { i ->
            val item = data.getJSONObject(i)
            ArtworkOption(
                item.getString("url"),
                "SteamGridDB",
                width = item.optInt("width"),
                height = item.optInt("height")
            )
        }
    }

    /** The "data" array of a successful response. */
    private fun get(url: HttpUrl, key: String): JSONArray {
        val request = Request.Builder().url(url).header("Authorization", "Bearer $key").build()
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("SteamGridDB HTTP ${response.code} for ${url.encodedPath}")
            return JSONObject(response.body?.string().orEmpty()).optJSONArray("data") ?: JSONArray()
        }
    }
}
