package com.torveto.assettool.util

import android.content.Context
import com.torveto.assettool.ui.SettingsFragment
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * IGDB v4 with a client-credentials token from the token URL (Twitch). Blocking: call it on
 * Dispatchers.IO. HTTP errors and bad JSON are thrown; the caller logs them.
 */
internal class IgdbClient(private val context: Context) {

    /** The cover of the first game found for one of [names], as cover_big (264x374). */
    fun cover(names: List<String>): List<ArtworkOption> {
        val imageId = findGame(names)?.optJSONObject("cover")?.optString("image_id").orEmpty()
        return if (imageId.isEmpty()) emptyList() else listOf(option(imageId, "cover_big", 264, 374))
    }

    /** The screenshots of the first game found for one of [names], as screenshot_big (889x500). */
    fun screenshots(names: List<String>): List<ArtworkOption> {
        val shots = findGame(names)?.optJSONArray("screenshots") ?: return emptyList()
        return (0 until shots.length())
            .mapNotNull { shots.optJSONObject(it)?.optString("image_id")?.takeIf(String::isNotEmpty) }
            .map { option(it, "screenshot_big", 889, 500) }
    }

    private fun option(imageId: String, size: String, width: Int, height: Int) = ArtworkOption(
        "${SettingsFragment.getIgdbImageUrl(context).trimEnd('/')}/t_$size/$imageId.jpg",
        "IGDB",
        width = width,
        height = height
    )

    /** First result of a games search, trying [names] in order; null without credentials. */
    private fun findGame(names: List<String>): JSONObject? {
        val clientId = SettingsFragment.getIgdbClientId(context)
        val secret = SettingsFragment.getIgdbClientSecret(context)
        if (clientId.isBlank() || secret.isBlank()) return null
        val token = token(clientId, secret)
        val url = SettingsFragment.getIgdbBaseUrl(context).trimEnd('/') + "/games"
        return names.filter { it.isNotBlank() }.distinct().firstNotNullOfOrNull { name ->
            val escaped = name.replace("\\", "\\\\").replace("\"", "\\\"")
            val body = "search \"$escaped\"; fields name,cover.image_id,screenshots.image_id; limit 5;"
            val request = Request.Builder().url(url)
                .header("Client-ID", clientId)
                .header("Authorization", "Bearer $token")
                .post(body.toRequestBody("text/plain".toMediaType()))
                .build()
            JSONArray(call(request)).optJSONObject(0)
        }
    }

    /** The access token, fetched once and kept in memory until shortly before it expires. */
    private fun token(clientId: String, secret: String): String {
        val tokenUrl = SettingsFragment.getIgdbTokenUrl(context)
        val key = "$tokenUrl|$clientId|$secret"
        cachedToken?.takeIf { it.key == key && it.expiresAt > System.currentTimeMillis() }?.let { return it.value }
        val url = tokenUrl.toHttpUrl().newBuilder()
            .addQueryParameter("client_id", clientId)
            .addQueryParameter("client_secret", secret)
            .addQueryParameter("grant_type", "client_credentials")
            .build()
        val json = JSONObject(call(Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build()))
        val token = json.getString("access_token")
        val expiresAt = System.currentTimeMillis() + json.optLong("expires_in", 3600) * 1000 - 60_000
        cachedToken = Token(key, token, expiresAt)
        return token
    }

    /** The body of a successful response; a 401 also drops the cached token. */
    private fun call(request: Request): String = httpClient.newCall(request).execute().use { response ->
        if (response.code == 401) cachedToken = null
        if (!response.isSuccessful) throw IOException("IGDB HTTP ${response.code} for ${request.url.encodedPath}")
        response.body?.string().orEmpty()
    }

    private class Token(val key: String, val value: String, val expiresAt: Long)

    private companion object {
        /** Shared by every instance, so the token outlives the screen that fetched it. */
        @Volatile
        var cachedToken: Token? = null
    }
}
