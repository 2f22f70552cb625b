package com.torveto.assettool

import android.content.Context
import android.os.Looper
import com.torveto.assettool.ui.SettingsFragment
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ArtworkStubServer

/**
 * Shared fixture of the Robolectric tests and the start: the stand-in server (stubs/ArtworkStubServer) on a
 * free port of 127.0.0.1, a root folder in a temporary directory made from stubs/catalogue.tsv (one folder per
 * platform, one per game, a platform icon.png in snes), and the app's settings pointing at both.
 * Call [stop] when done.
 */
class TestEnv(val context: Context = RuntimeEnvironment.getApplication()) {
    val server = ArtworkStubServer(
        File(System.getProperty("basedir") ?: System.getProperty("user.dir"), "stubs/catalogue.tsv").toPath()
    )
    val root: File = Files.createTempDirectory("asset-root").toFile()

    /** Catalogue rows; `served()` is false for the folders neither service knows. */
    val games: List<ArtworkStubServer.Game> get() = server.games()

    init {
        server.start(0)
        for (g in games) dir(g).mkdirs()
        writePng(File(root, "snes/icon.png"), 64, 64, 0x3366CC)
        val base = server.baseUrl()
        SettingsFragment.prefs(context).edit()
            .putString(SettingsFragment.KEY_ROOT_FOLDER, root.absolutePath)
            .putString(SettingsFragment.KEY_SGDB_BASE_URL, base + ArtworkStubServer.SGDB_PATH)
            .putString(SettingsFragment.KEY_IGDB_BASE_URL, base + ArtworkStubServer.IGDB_PATH)
            .putString(SettingsFragment.KEY_IGDB_TOKEN_URL, base + ArtworkStubServer.TOKEN_PATH)
            .putString(SettingsFragment.KEY_IGDB_IMAGE_URL, base + ArtworkStubServer.IGDB_IMAGE_PATH)
            .putString(SettingsFragment.KEY_SGDB_API_KEY, ArtworkStubServer.SGDB_KEY)
            .putString(SettingsFragment.KEY_IGDB_CLIENT_ID, ArtworkStubServer.IGDB_CLIENT_ID)
            .putString(SettingsFragment.KEY_IGDB_CLIENT_SECRET, ArtworkStubServer.IGDB_CLIENT_SECRET)
            .commit()
    }

    /** The catalogue row of a game folder, e.g. game("Star Quest (USA)"). */
    fun game(folder: String): ArtworkStubServer.Game = games.first { it.folder == folder }

    fun platformDir(platform: String) = File(root, platform)

    fun dir(game: ArtworkStubServer.Game) = File(root, "${game.platform}/${game.folder}")

    fun dir(folder: String) = dir(game(folder))

    fun stop() {
        server.stop()
        root.deleteRecursively()
    }

    companion object {
        /** Writes a solid w x h PNG (rgb 0xRRGGBB) with javax.imageio. */
        fun writePng(file: File, w: Int, h: Int, rgb: Int): File {
            val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, rgb)
            file.parentFile?.mkdirs()
            ImageIO.write(img, "png", file)
            return file
        }
    }
}

/** Runs the paused main looper until [cond] holds (IO work goes on meanwhile); AssertionError on timeout. */
fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > end) throw AssertionError("timed out after $timeoutMs ms")
        Thread.sleep(20)
    }
}
