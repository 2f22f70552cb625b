package com.torveto.assettool.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import com.torveto.assettool.ui.ArtworkPickerDialog
import com.torveto.assettool.ui.SettingsFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal const val TAG = "ArtworkScraper"

/** Side of a saved icon in pixels. */
private const val ICON_SIZE = 512

private val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "webp")

/** Base names of hero-like images that other tools write and this app never does. */
private val EXTERNAL_HERO_NAMES = listOf("background", "fanart", "banner", "wallpaper")

/** Frame colours of icons without a custom border, picked by the platform name's hash. */
private val BORDER_COLORS = intArrayOf(
    0xFFE53935.toInt(), 0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt(),
    0xFF8E24AA.toInt(), 0xFF00ACC1.toInt(), 0xFFFDD835.toInt(), 0xFF6D4C41.toInt()
)

/** One client for every request of the app: searches, tokens and image downloads. */
internal val httpClient: OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(15, TimeUnit.SECONDS)
    .readTimeout(30, TimeUnit.SECONDS)
    .callTimeout(60, TimeUnit.SECONDS)
    .build()

/**
 * Finds artwork for games (SteamGridDB and IGDB, in the order and with the ticks of the source
 * settings) and writes it into the game folders. Every suspend function does its network and disk
 * work on Dispatchers.IO. A failing source or download is logged and gives no options or false,
 * never an exception.
 */
class ArtworkScraper(val context: Context) {

    private val steamGridDb = SteamGridDbClient(context)
    private val igdb = IgdbClient(context)

    // Searches

    /** SteamGridDB icons and the IGDB cover. */
    suspend fun searchIconOptions(game: GameInfo, platform: String): ArtworkSearchResult = withContext(Dispatchers.IO) {
        val names = searchNames(game)
        val options = fromSources(
            "icon", game.displayName, platform, { steamGridDb.artwork(names, "icons") }, { igdb.cover(names) }
        )
        ArtworkSearchResult(game.displayName, options, game.iconFile?.let { loadBitmapFromFile(it) })
    }

    suspend fun searchHeroOptions(game: GameInfo, platform: String): ArtworkSearchResult =
        withContext(Dispatchers.IO) { searchHeroOptionsSuspend(game, platform) }

    /** SteamGridDB logos; when there are none and the box-art setting is on, grids and the IGDB cover. */
    suspend fun searchLogoOptions(game: GameInfo, platform: String): ArtworkSearchResult = withContext(Dispatchers.IO) {
        val names = searchNames(game)
        var options = fromSources("logo", game.displayName, platform, { steamGridDb.artwork(names, "logos") }, null)
        if (options.isEmpty() && SettingsFragment.isLogoFallbackBoxartEnabled(context)) {
            options = fromSources(
                "box art", game.displayName, platform, { steamGridDb.artwork(names, "grids") }, { igdb.cover(names) }
            )
        }
        ArtworkSearchResult(game.displayName, options, game.logoFile?.let { loadBitmapFromFile(it) })
    }

    /** IGDB screenshots. */
    suspend fun searchScreenshotOptions(game: GameInfo, platform: String): ArtworkSearchResult =
        withContext(Dispatchers.IO) {
            val names = searchNames(game)
            val options = fromSources("screenshot", game.displayName, platform, null, { igdb.screenshots(names) })
            ArtworkSearchResult(game.displayName, options, game.screenshotFile?.let { loadBitmapFromFile(it) })
        }

    /** The search for [type]; the platform is the name of the game folder's parent. */
    suspend fun searchArtworks(game: GameInfo, type: ArtworkPickerDialog.ArtworkType): ArtworkSearchResult {
        val platform = game.folder.parentFile?.name ?: ""
        return when (type) {
            ArtworkPickerDialog.ArtworkType.ICON -> searchIconOptions(game, platform)
            ArtworkPickerDialog.ArtworkType.HERO -> searchHeroOptions(game, platform)
            ArtworkPickerDialog.ArtworkType.LOGO -> searchLogoOptions(game, platform)
        }
    }

    /** SteamGridDB heroes for [name] (then its search variants); empty when SteamGridDB is not enabled. */
    suspend fun getSteamGridDBHeroOptions(name: String, platform: String): List<ArtworkOption> =
        withContext(Dispatchers.IO) {
            val names = listOf(name) + TitleCleaner.getSearchVariants(name)
            fromSources("hero", name, platform, { steamGridDb.artwork(names, "heroes") }, null)
        }

    private fun searchNames(game: GameInfo) = listOf(game.searchName) + game.getSearchVariants()

    /**
     * Asks the enabled sources in the user's order; a source without a fetch for this kind of
     * artwork is passed over, and one that fails is logged and adds nothing.
     */
    private fun fromSources(
        what: String,
        name: String,
        platform: String,
        steamGridDb: (() -> List<ArtworkOption>)?,
        igdb: (() -> List<ArtworkOption>)?
    ): List<ArtworkOption> {
        val options = SettingsFragment.getEnabledSources(context).flatMap { source ->
            val fetch = when (source) {
                SettingsFragment.SOURCE_STEAMGRIDDB -> steamGridDb
                SettingsFragment.SOURCE_IGDB -> igdb
                else -> null
            }
            try {
                fetch?.invoke().orEmpty()
            } catch (e: Exception) {
                Log.w(TAG, "$source $what search failed for $name ($platform): ${e.message}")
                emptyList()
            }
        }
        Log.d(TAG, "Found ${options.size} $what options for $name ($platform)")
        return options
    }

    // Saves

    suspend fun saveIconFromOption(option: ArtworkOption, game: GameInfo, platform: String): Boolean =
        write(createIconBitmap(option, platform), File(game.folder, "icon.png"))

    /** hero_1.png, cropped to 16:9 when the crop setting is on. */
    suspend fun saveHeroFromOption(option: ArtworkOption, game: GameInfo): Boolean =
        write(fetch(option.url, ::cropHero), File(game.folder, "hero_1.png"))

    suspend fun saveLogoFromOption(option: ArtworkOption, game: GameInfo): Boolean =
        write(fetch(option.url), File(game.folder, "title.png"))

    /** The first hero-count options as hero_1.png … hero_N.png; returns how many were written. */
    suspend fun saveMultipleHeroes(options: List<ArtworkOption>, game: GameInfo): Int {
        var saved = 0
        options.take(SettingsFragment.getHeroCount(context).coerceAtLeast(1)).forEachIndexed { i, option ->
            if (write(fetch(option.url, ::cropHero), File(game.folder, "hero_${i + 1}.png"))) saved++
        }
        return saved
    }

    /** [index] 1 is screenshot.png, any later one screenshot_[index].png. */
    suspend fun saveScreenshotFromOption(option: ArtworkOption, game: GameInfo, index: Int): Boolean {
        return write(fetch(option.url), File(game.folder, screenshotFileName(index)))
    }

    fun screenshotFileName(index: Int) = if (index <= 1) "screenshot.png" else "screenshot_$index.png"

    /** Deletes screenshot.* and screenshot_*.* images, except those named in [keep]. */
    fun deleteExistingScreenshots(folder: File, keep: Set<String> = emptySet()) {
        folder.listFiles()?.filter { isImage(it) && isNamed(it, "screenshot") && it.name !in keep }?.forEach { it.delete() }
    }

    /** The platform folder's icon.png, squared and bordered, as the game's icon.png; false without one. */
    suspend fun usePlatformFallbackIcon(game: GameInfo, platform: String): Boolean {
        val platformIcon = game.folder.parentFile?.let { File(it, "icon.png") }?.takeIf { it.isFile }
        if (platformIcon == null) {
            Log.d(TAG, "No platform icon for ${game.displayName} ($platform)")
            return false
        }
        val icon = io("Platform icon $platformIcon") {
            loadBitmapFromFile(platformIcon)?.let { makeIcon(it, platform) }
        }
        return write(icon, File(game.folder, "icon.png"))
    }

    /** Downloads [option], centre-crops it square, scales it to 512x512 and draws the border. */
    suspend fun createIconBitmap(option: ArtworkOption, platform: String): Bitmap? =
        fetch(option.url) { makeIcon(it, platform) }

    // Files

    /** An image named [base].ext (preferred) or [base]_*.ext, the first by name; ext png/jpg/jpeg/webp. */
    fun findAssetFile(folder: File, base: String): File? {
        val images = folder.listFiles()?.filter { it.isFile && isImage(it) }?.sortedBy { it.name } ?: return null
        return images.firstOrNull { it.nameWithoutExtension.equals(base, ignoreCase = true) }
            ?: images.firstOrNull { isNamed(it, base) }
    }

    /** A hero-like image that the app did not write, e.g. background.jpg or fanart.png. */
    fun findExternalHeroFile(folder: File): File? =
        EXTERNAL_HERO_NAMES.firstNotNullOfOrNull { findAssetFile(folder, it) }

    fun loadBitmapFromFile(file: File): Bitmap? = BitmapFactory.decodeFile(file.absolutePath)

    /** One GameInfo per game sub-folder (hidden ones left out), sorted by name. */
    fun loadGames(platformFolder: File): List<GameInfo> =
        platformFolder.listFiles()
            ?.filter { it.isDirectory && !it.isHidden }
            ?.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            ?.map { folder ->
                val icon = findAssetFile(folder, "icon")
                val hero = findAssetFile(folder, "hero") ?: findExternalHeroFile(folder)
                val logo = findAssetFile(folder, "title") ?: findAssetFile(folder, "logo")
                val screenshot = findAssetFile(folder, "screenshot")
                GameInfo(
                    name = folder.name,
                    folder = folder,
                    hasIcon = icon != null,
                    hasScreenshot = screenshot != null,
                    hasHero = hero != null,
                    hasLogo = logo != null,
                    iconFile = icon,
                    screenshotFile = screenshot,
                    heroFile = hero,
                    logoFile = logo
                )
            }
            .orEmpty()

    private fun isImage(file: File) = file.extension.lowercase() in IMAGE_EXTENSIONS

    /** True for [base].ext and [base]_*.ext, ignoring case. */
    private fun isNamed(file: File, base: String): Boolean {
        val name = file.nameWithoutExtension
        return name.equals(base, ignoreCase = true) || name.startsWith("${base}_", ignoreCase = true)
    }

    // Scrapes

    suspend fun scrapeIcon(game: GameInfo, platform: String): Boolean = scrapeIconSuspend(game, platform)

    suspend fun scrapeHero(game: GameInfo, platform: String): Boolean = scrapeHeroSuspend(game, platform)

    suspend fun scrapeLogo(game: GameInfo, platform: String): Boolean = scrapeLogoSuspend(game, platform)

    suspend fun scrapeScreenshots(game: GameInfo, platform: String): Boolean = scrapeScreenshotsSuspend(game, platform)

    /** Success when an icon (found or platform fallback) was saved. */
    suspend fun scrapeAndConvertIcon(game: GameInfo, platform: String): Result<Unit> =
        if (scrapeIcon(game, platform)) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("No icon saved for ${game.displayName}"))
        }

    /** Success when at least one hero was saved. */
    suspend fun scrapeAndConvertHero(game: GameInfo, platform: String): Result<Unit> =
        if (scrapeHero(game, platform)) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("No hero saved for ${game.displayName}"))
        }

    // Bitmaps

    /** Runs [block] on Dispatchers.IO; a failure is logged as [what] and gives null. */
    private suspend fun <T> io(what: String, block: () -> T?): T? = withContext(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            Log.w(TAG, "$what failed: ${e.message}")
            null
        }
    }

    /** Downloads and decodes [url], then applies [transform]; null on any failure. */
    private suspend fun fetch(url: String, transform: (Bitmap) -> Bitmap = { it }): Bitmap? = io("Download of $url") {
        httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val bytes = response.body?.bytes() ?: ByteArray(0)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }?.let(transform)
    }

    /** Writes [bitmap] as PNG; false when it is null or the write fails. */
    private suspend fun write(bitmap: Bitmap?, file: File): Boolean = bitmap != null && io("Writing $file") {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } == true

    private fun makeIcon(source: Bitmap, platform: String): Bitmap {
        val side = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        val icon = Bitmap.createScaledBitmap(square, ICON_SIZE, ICON_SIZE, true).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(icon)
        val border = customBorder()
        if (border != null) {
            canvas.drawBitmap(border, null, Rect(0, 0, ICON_SIZE, ICON_SIZE), Paint(Paint.FILTER_BITMAP_FLAG))
        } else {
            val stroke = ICON_SIZE * 0.04f
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = stroke
                color = BORDER_COLORS[Math.floorMod(platform.hashCode(), BORDER_COLORS.size)]
            }
            canvas.drawRect(stroke / 2, stroke / 2, ICON_SIZE - stroke / 2, ICON_SIZE - stroke / 2, paint)
        }
        return icon
    }

    /** The custom border image when the setting is on and its file can be read, else null. */
    private fun customBorder(): Bitmap? {
        if (!SettingsFragment.isCustomBorderEnabled(context)) return null
        val file = SettingsFragment.getCustomBorderPath(context)?.let { File(it) } ?: return null
        return if (file.isFile && file.canRead()) loadBitmapFromFile(file) else null
    }

    /** With the crop setting on, cuts a 16:9 part at the position setting (%) along the long side. */
    private fun cropHero(source: Bitmap): Bitmap {
        if (!SettingsFragment.isHeroCropEnabled(context)) return source
        val position = SettingsFragment.getHeroCropPosition(context).coerceIn(0, 100)
        val w = source.width
        val h = source.height
        return if (w * 9 > h * 16) {
            val cropWidth = (h * 16 / 9).coerceAtLeast(1)
            Bitmap.createBitmap(source, (w - cropWidth) * position / 100, 0, cropWidth, h)
        } else {
            val cropHeight = (w * 9 / 16).coerceAtLeast(1)
            Bitmap.createBitmap(source, 0, (h - cropHeight) * position / 100, w, cropHeight)
        }
    }
}
