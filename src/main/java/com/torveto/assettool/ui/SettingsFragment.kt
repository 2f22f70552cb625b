/*
 * Builds the settings screen and holds every read of the app's settings, all kept in one private
 * SharedPreferences file. onViewCreated loads each control from the companion getters, then
 * attaches listeners that write each change back at once with apply(); the API keys are the one
 * exception and are saved by a button. The getters supply defaults and clamp numbers into ranges,
 * so callers such as ArtworkScraper never see out-of-range values. The source list shares a
 * mutable order list and a disabled set between the fragment and its adapter, and both are stored
 * as comma-separated ids. Views exist only between onCreateView and onDestroyView, so callbacks
 * that can arrive later check _binding before touching them.
 */
package com.torveto.assettool.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.torveto.assettool.R
import com.torveto.assettool.databinding.FragmentSettingsBinding
import com.torveto.assettool.databinding.ItemSourcePriorityBinding
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings screen. Every control is loaded from the settings and saved as soon as it changes;
 * the companion object is how the rest of the app reads them.
 */
class SettingsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered as a field so that registration happens before the fragment starts, as the
     * Activity Result API requires. A null uri means the picker was cancelled, and nothing
     * changes.
     */
    private val pickBorder = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) copyCustomBorder(uri)
    }

    /**
     * The result can arrive after onDestroyView, so the label is refreshed only when
     * selectRootFolder returns true and the view still exists.
     */
    private val pickAssetDir = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (selectRootFolder(requireContext(), uri) && _binding != null) showAssetDir()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the root to the container
        // itself.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()

        // Export format; the quality row only matters for JPEG.
        val jpeg = getExportFormat(ctx) == "jpeg"
        // The saved format is checked before the listener is attached, so loading the screen does
        // not write it back.
        binding.radioGroupExportFormat.check(if (jpeg) R.id.radioFormatJpeg else R.id.radioFormatPng)
        binding.layoutJpegQuality.visibility = if (jpeg) View.VISIBLE else View.GONE
        binding.radioGroupExportFormat.setOnCheckedChangeListener { _, checkedId ->
            val isJpeg = checkedId == R.id.radioFormatJpeg
            // Only "jpeg" or "png" is stored; getExportFormat turns any other stored text into
            // "png".
            prefs(ctx).edit().putString(KEY_EXPORT_FORMAT, if (isJpeg) "jpeg" else "png").apply()
            binding.layoutJpegQuality.visibility = if (isJpeg) View.VISIBLE else View.GONE
        }
        // The starting value comes from getJpegQuality, already clamped to 10..100; bindSlider
        // also snaps it onto the slider. A stored 90 is shown as "90%".
        bindSlider(binding.sliderJpegQuality, binding.textJpegQuality, KEY_JPEG_QUALITY, getJpegQuality(ctx)) {
            "$it%"
        }

        // Custom border
        bindSwitch(binding.switchUseCustomBorder, KEY_USE_CUSTOM_BORDER, isCustomBorderEnabled(ctx)) {
            // bindSwitch runs this once with the saved value, so the border row's visibility is
            // correct before any tap.
            binding.layoutCustomBorder.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Reads the stored path and decodes the file on the main thread to show a preview.
        showCustomBorder()
        binding.btnSelectCustomBorder.setOnClickListener { pickBorder.launch("image/*") }
        binding.btnClearCustomBorder.setOnClickListener {
            // The copied file is deleted before its path is forgotten. The use-custom-border
            // switch stays on; with no path, ArtworkScraper's customBorder returns null and icons
            // get the coloured frame instead.
            getCustomBorderPath(ctx)?.let { File(it).delete() }
            prefs(ctx).edit().remove(KEY_CUSTOM_BORDER_PATH).apply()
            showCustomBorder()
        }

        // Heroes
        bindSwitch(binding.switchHeroEnabled, KEY_HERO_ENABLED, isHeroEnabled(ctx))
        // Counts are clamped to 1..5 by getHeroCount; saveMultipleHeroes writes at most that many
        // heroes.
        bindSlider(binding.sliderHeroCount, binding.textHeroCount, KEY_HERO_COUNT, getHeroCount(ctx)) { "$it" }
        // The position row only matters while cropping is on; cropHero reads the position as a
        // percentage along the long side.
        bindSwitch(binding.switchHeroCrop, KEY_HERO_CROP, isHeroCropEnabled(ctx)) {
            binding.layoutHeroCropPosition.visibility = if (it) View.VISIBLE else View.GONE
        }
        bindSlider(
            binding.sliderHeroCropPosition,
            binding.textHeroCropPosition,
            KEY_HERO_CROP_POSITION,
            getHeroCropPosition(ctx)
        ) { "$it%" }
        bindSwitch(binding.switchInteractiveMode, KEY_INTERACTIVE_MODE, isInteractiveMode(ctx))

        // Screenshots, logos, fallbacks
        bindSwitch(binding.switchScreenshotsEnabled, KEY_SCREENSHOTS_ENABLED, isScreenshotsEnabled(ctx))
        bindSlider(
            binding.sliderScreenshotCount,
            binding.textScreenshotCount,
            KEY_SCREENSHOT_COUNT,
            getScreenshotCount(ctx)
        ) { "$it" }
        bindSwitch(binding.switchScrapeLogos, KEY_SCRAPE_LOGOS, isScrapeLogosEnabled(ctx))
        // When this is on, searchLogoOptions falls back to SteamGridDB grids and the IGDB cover if
        // no logos are found.
        bindSwitch(binding.switchLogoFallbackBoxart, KEY_LOGO_FALLBACK_BOXART, isLogoFallbackBoxartEnabled(ctx))
        bindSwitch(binding.switchUseFallback, KEY_USE_FALLBACK, isUseFallbackEnabled(ctx))
        bindSwitch(binding.switchSkipScraping, KEY_SKIP_SCRAPING, isSkipScrapingEnabled(ctx))
        // DS mode is only kept and shown; nothing reads it.
        bindSwitch(binding.switchDsMode, KEY_DS_MODE, prefs(ctx).getBoolean(KEY_DS_MODE, false))
        // getParallelDownloads defaults to 3 and clamps to 1..10.
        bindSlider(
            binding.sliderParallelDownloads,
            binding.textParallelCount,
            KEY_PARALLEL_DOWNLOADS,
            getParallelDownloads(ctx)
        ) { "$it" }

        setUpSourcePriority()

        // API keys are saved together by the button, not on every keystroke.
        binding.editSgdbApiKey.setText(getSgdbApiKey(ctx))
        binding.editIgdbClientId.setText(getIgdbClientId(ctx))
        binding.editIgdbClientSecret.setText(getIgdbClientSecret(ctx))
        // The three fields are trimmed, and null text becomes an empty string. All three are
        // written in one edit, so they are stored together.
        binding.btnSaveApiKey.setOnClickListener {
            prefs(ctx).edit()
                .putString(KEY_SGDB_API_KEY, binding.editSgdbApiKey.text?.toString()?.trim().orEmpty())
                .putString(KEY_IGDB_CLIENT_ID, binding.editIgdbClientId.text?.toString()?.trim().orEmpty())
                .putString(KEY_IGDB_CLIENT_SECRET, binding.editIgdbClientSecret.text?.toString()?.trim().orEmpty())
                .apply()
            Toast.makeText(ctx, "API keys saved", Toast.LENGTH_SHORT).show()
        }

        // Theme, applied at once
        binding.radioGroupTheme.check(
            when (prefs(ctx).getString(KEY_THEME, "system")) {
                "light" -> R.id.radioThemeLight
                "dark" -> R.id.radioThemeDark
                else -> R.id.radioThemeSystem
            }
        )
        // Set after the initial check so that loading does not save the theme again or reapply it.
        // setDefaultNightMode applies the choice to running AppCompat activities.
        binding.radioGroupTheme.setOnCheckedChangeListener { _, checkedId ->
            val theme = when (checkedId) {
                R.id.radioThemeLight -> "light"
                R.id.radioThemeDark -> "dark"
                else -> "system"
            }
            prefs(ctx).edit().putString(KEY_THEME, theme).apply()
            applyTheme(ctx)
        }

        // A lookup failure or a null versionName both end up as an empty version string in the
        // label.
        val versionName = try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        binding.textVersion.text = getString(R.string.settings_version, versionName.orEmpty())

        // Asset folder: the same root folder the browser uses.
        showAssetDir()
        // The null argument means no starting folder is suggested to the tree picker.
        binding.btnSelectAssetDir.setOnClickListener { pickAssetDir.launch(null) }
        binding.btnClearAssetDir.setOnClickListener {
            // Removing the key makes getRootFolder return null, so the label shows "Not set".
            setRootFolder(ctx, null)
            showAssetDir()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; callbacks that arrive later see null and skip the UI update.
        _binding = null
    }

    /** Shows the saved value, then saves every change and passes it to [onChange]. */
    private fun bindSwitch(
        switch: SwitchMaterial,
        key: String,
        value: Boolean,
        onChange: (Boolean) -> Unit = {}
    ) {
        // Set before the listener is attached, so loading does not save the value again.
        switch.isChecked = value
        // Called once with the saved value, so dependent rows start out shown or hidden to match
        // the switch.
        onChange(value)
        switch.setOnCheckedChangeListener { _, checked ->
            prefs(switch.context).edit().putBoolean(key, checked).apply()
            onChange(checked)
        }
    }

    /** Shows the saved value on the slider and in [text] (formatted by [format]); saves every change. */
    private fun bindSlider(slider: Slider, text: TextView, key: String, value: Int, format: (Int) -> String) {
        // Snapped onto the slider's range and steps: the slider throws for any other value.
        var shown = value.toFloat().coerceIn(slider.valueFrom, slider.valueTo)
        // Snaps to the nearest step. For a slider from 10 to 100 with step 5, a saved 93 gives
        // round(83 / 5) = 17 steps, so 95; coerceAtMost keeps rounding from passing valueTo.
        if (slider.stepSize > 0f) {
            val steps = Math.round((shown - slider.valueFrom) / slider.stepSize)
            shown = (slider.valueFrom + steps * slider.stepSize).coerceAtMost(slider.valueTo)
        }
        slider.value = shown
        // The label follows the snapped value, so it matches the thumb. The stored value is not
        // rewritten until the user moves the slider.
        text.text = format(slider.value.toInt())
        slider.addOnChangeListener { _, newValue, _ ->
            val v = newValue.toInt()
            // Every move stores the value as an int; toInt drops any fraction the slider reports.
            prefs(slider.context).edit().putInt(key, v).apply()
            text.text = format(v)
        }
    }

    /** Copies the picked image into app storage and makes it the custom border. */
    private fun copyCustomBorder(uri: Uri) {
        // The application context keeps the coroutine from holding the activity. lifecycleScope
        // belongs to the fragment, so the view can be gone while the coroutine still runs.
        val ctx = requireContext().applicationContext
        lifecycleScope.launch {
            // A fixed name, so each new pick overwrites the previous copy at the same path.
            val target = File(ctx.filesDir, "custom_border.png")
            val copied = withContext(Dispatchers.IO) {
                try {
                    // A null stream and any exception during the copy both give false, which leads
                    // to the toast.
                    val input = ctx.contentResolver.openInputStream(uri) ?: return@withContext false
                    input.use { source -> target.outputStream().use { source.copyTo(it) } }
                    true
                } catch (e: Exception) {
                    false
                }
            }
            if (copied) {
                // The path is stored only after the copy succeeded.
                prefs(ctx).edit().putString(KEY_CUSTOM_BORDER_PATH, target.absolutePath).apply()
            } else {
                Toast.makeText(ctx, "Failed to copy border image", Toast.LENGTH_SHORT).show()
            }
            // The view may have been destroyed while copying, so the refresh is skipped in that
            // case.
            if (_binding != null) showCustomBorder()
        }
    }

    private fun showCustomBorder() {
        val path = getCustomBorderPath(requireContext())
        binding.textCustomBorderPath.text = path ?: "No border selected"
        // decodeFile gives null for a missing or unreadable file; the path text still shows, but
        // the preview is hidden.
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        binding.imageCustomBorderPreview.setImageBitmap(bitmap)
        binding.imageCustomBorderPreview.visibility = if (bitmap != null) View.VISIBLE else View.GONE
    }

    private fun showAssetDir() {
        binding.textCustomAssetDir.text = getRootFolder(requireContext())?.absolutePath ?: "Not set"
    }

    /** The source list: saved order, ticks for the enabled ones, drag by the handle to reorder. */
    private fun setUpSourcePriority() {
        val ctx = requireContext()
        // Mutable copies. The adapter, the drag callback and the buttons all change these same two
        // objects.
        val sources = sourceOrder(ctx).toMutableList()
        val disabled = disabledSources(ctx).toMutableSet()

        fun saveDisabled() {
            // Walks sources rather than the set, so the saved text follows list order and drops
            // ids that are not listed. With disabled {igdb}, it stores "igdb"; with none, it
            // stores "".
            val unticked = sources.filter { it in disabled }.joinToString(",")
            prefs(ctx).edit().putString(KEY_SOURCES_DISABLED, unticked).apply()
        }

        // lateinit breaks the cycle: the adapter's drag lambda needs touchHelper, while the
        // helper's callback needs the adapter.
        lateinit var touchHelper: ItemTouchHelper
        val adapter = SourceAdapter(
            sources,
            disabled,
            onToggle = { saveDisabled() },
            onStartDrag = { touchHelper.startDrag(it) }
        )
        // Rows can only be dragged up or down; a swipe-direction mask of 0 turns swiping off.
        touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {
            // Drags start only from the handle, through onStartDrag, and never by long press.
            override fun isLongPressDragEnabled() = false

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // Positions are NO_POSITION while a row is mid-update; refusing the move leaves
                // the list unchanged.
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
                Collections.swap(sources, from, to)
                adapter.notifyItemMoved(from, to)
                // The order is saved on every step of a drag. Dragging IGDB above SteamGridDB
                // stores "igdb,steamgriddb".
                prefs(ctx).edit().putString(KEY_SOURCE_ORDER, sources.joinToString(",")).apply()
                return true
            }

            // Never called, because the swipe mask is 0.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })

        binding.recyclerSourcePriority.layoutManager = LinearLayoutManager(ctx)
        binding.recyclerSourcePriority.adapter = adapter
        touchHelper.attachToRecyclerView(binding.recyclerSourcePriority)

        // Changes the shared set, saves it, then rebinds all rows to refresh the ticks. Rebinding
        // clears each listener first, so the refresh triggers no further saves.
        binding.btnEnableAllSources.setOnClickListener {
            disabled.clear()
            saveDisabled()
            adapter.notifyDataSetChanged()
        }
        binding.btnDisableAllSources.setOnClickListener {
            // Adds every listed id; saveDisabled then stores them in list order.
            disabled.addAll(sources)
            saveDisabled()
            adapter.notifyDataSetChanged()
        }
    }

    private class SourceViewHolder(val binding: ItemSourcePriorityBinding) : RecyclerView.ViewHolder(binding.root)

    /** One row per source; [disabled] is shared with the fragment, which saves it in [onToggle]. */
    private class SourceAdapter(
        private val sources: List<String>,
        private val disabled: MutableSet<String>,
        private val onToggle: () -> Unit,
        private val onStartDrag: (RecyclerView.ViewHolder) -> Unit
    ) : RecyclerView.Adapter<SourceViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SourceViewHolder(ItemSourcePriorityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The touch listener on the drag handle does not call performClick, which this annotation
         * accepts.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: SourceViewHolder, position: Int) {
            val source = sources[position]
            // Any id other than SOURCE_STEAMGRIDDB is labelled IGDB.
            holder.binding.textSourceName.text = when (source) {
                SOURCE_STEAMGRIDDB -> "SteamGridDB"
                else -> "IGDB"
            }
            holder.binding.textSourceDescription.text = when (source) {
                SOURCE_STEAMGRIDDB -> "Icons, heroes, logos, box art"
                else -> "Covers, screenshots"
            }
            // The listener is removed first so that rebinding a recycled row saves nothing.
            holder.binding.checkSourceEnabled.setOnCheckedChangeListener(null)
            // Ticked means the id is absent from the shared disabled set.
            holder.binding.checkSourceEnabled.isChecked = source !in disabled
            holder.binding.checkSourceEnabled.setOnCheckedChangeListener { _, checked ->
                if (checked) disabled.remove(source) else disabled.add(source)
                onToggle()
            }
            holder.binding.imageDragHandle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) onStartDrag(holder)
                // Returning false leaves the touch unconsumed after the drag has started.
                false
            }
        }

        override fun getItemCount() = sources.size
    }

    companion object {
        /**
         * The single SharedPreferences file behind every key below, opened in MODE_PRIVATE.
         */
        const val PREFS_NAME = "asset_tool_settings"

        const val KEY_ROOT_FOLDER = "root_folder"
        const val KEY_EXPORT_FORMAT = "export_format"
        const val KEY_JPEG_QUALITY = "jpeg_quality"
        const val KEY_USE_CUSTOM_BORDER = "use_custom_border"
        const val KEY_CUSTOM_BORDER_PATH = "custom_border_path"
        const val KEY_HERO_ENABLED = "hero_enabled"
        const val KEY_HERO_COUNT = "hero_count"
        const val KEY_HERO_CROP = "hero_crop"
        const val KEY_HERO_CROP_POSITION = "hero_crop_position"
        const val KEY_INTERACTIVE_MODE = "interactive_mode"
        const val KEY_SCREENSHOTS_ENABLED = "screenshots_enabled"
        const val KEY_SCREENSHOT_COUNT = "screenshot_count"
        const val KEY_SCRAPE_LOGOS = "scrape_logos"
        const val KEY_LOGO_FALLBACK_BOXART = "logo_fallback_boxart"
        const val KEY_USE_FALLBACK = "use_fallback"
        const val KEY_SKIP_SCRAPING = "skip_scraping"
        const val KEY_DS_MODE = "ds_mode"
        const val KEY_PARALLEL_DOWNLOADS = "parallel_downloads"
        const val KEY_SOURCE_ORDER = "source_order"
        const val KEY_SOURCES_DISABLED = "sources_disabled"
        const val KEY_SGDB_API_KEY = "sgdb_api_key"
        const val KEY_IGDB_CLIENT_ID = "igdb_client_id"
        const val KEY_IGDB_CLIENT_SECRET = "igdb_client_secret"
        const val KEY_THEME = "theme"
        /**
         * No control on this screen writes these four keys; the getters fall back to built-in
         * endpoints when a key is absent.
         */
        const val KEY_SGDB_BASE_URL = "sgdb_base_url"
        const val KEY_IGDB_BASE_URL = "igdb_base_url"
        const val KEY_IGDB_TOKEN_URL = "igdb_token_url"
        const val KEY_IGDB_IMAGE_URL = "igdb_image_url"

        /**
         * Source ids are stored joined by commas, so they must never contain a comma.
         */
        const val SOURCE_STEAMGRIDDB = "steamgriddb"
        const val SOURCE_IGDB = "igdb"

        fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        fun isHeroEnabled(context: Context) = prefs(context).getBoolean(KEY_HERO_ENABLED, true)
        /**
         * The default is 1. A stored 0 reads as 1, and a stored 9 reads as 5.
         */
        fun getHeroCount(context: Context) = prefs(context).getInt(KEY_HERO_COUNT, 1).coerceIn(1, 5)
        fun isHeroCropEnabled(context: Context) = prefs(context).getBoolean(KEY_HERO_CROP, false)
        /**
         * The default is 50, the middle of the long side.
         */
        fun getHeroCropPosition(context: Context) =
            prefs(context).getInt(KEY_HERO_CROP_POSITION, 50).coerceIn(0, 100)
        fun isInteractiveMode(context: Context) = prefs(context).getBoolean(KEY_INTERACTIVE_MODE, false)
        fun isScreenshotsEnabled(context: Context) = prefs(context).getBoolean(KEY_SCREENSHOTS_ENABLED, true)
        fun getScreenshotCount(context: Context) = prefs(context).getInt(KEY_SCREENSHOT_COUNT, 1).coerceIn(1, 5)
        fun isScrapeLogosEnabled(context: Context) = prefs(context).getBoolean(KEY_SCRAPE_LOGOS, true)
        fun isLogoFallbackBoxartEnabled(context: Context) =
            prefs(context).getBoolean(KEY_LOGO_FALLBACK_BOXART, false)
        fun isUseFallbackEnabled(context: Context) = prefs(context).getBoolean(KEY_USE_FALLBACK, false)
        fun isSkipScrapingEnabled(context: Context) = prefs(context).getBoolean(KEY_SKIP_SCRAPING, false)
        fun getParallelDownloads(context: Context) =
            prefs(context).getInt(KEY_PARALLEL_DOWNLOADS, 3).coerceIn(1, 10)

        /** "png" or "jpeg". */
        fun getExportFormat(context: Context) =
            if (prefs(context).getString(KEY_EXPORT_FORMAT, "png") == "jpeg") "jpeg" else "png"
        /**
         * The default is 90, kept within 10..100.
         */
        fun getJpegQuality(context: Context) = prefs(context).getInt(KEY_JPEG_QUALITY, 90).coerceIn(10, 100)
        fun isCustomBorderEnabled(context: Context) = prefs(context).getBoolean(KEY_USE_CUSTOM_BORDER, false)
        /**
         * A blank stored path counts as no border.
         */
        fun getCustomBorderPath(context: Context): String? =
            prefs(context).getString(KEY_CUSTOM_BORDER_PATH, null)?.takeIf { it.isNotBlank() }

        /** The sources to ask, in priority order, without the unticked ones. */
        fun getEnabledSources(context: Context): List<String> {
            // With order "igdb,steamgriddb" and disabled "igdb", this gives [steamgriddb]. If both
            // are disabled, the list is empty and fromSources finds nothing.
            val disabled = disabledSources(context)
            return sourceOrder(context).filter { it !in disabled }
        }

        /**
         * orEmpty turns a stored null into "", so callers always get a String.
         */
        fun getSgdbApiKey(context: Context) = prefs(context).getString(KEY_SGDB_API_KEY, "").orEmpty()
        fun getIgdbClientId(context: Context) = prefs(context).getString(KEY_IGDB_CLIENT_ID, "").orEmpty()
        fun getIgdbClientSecret(context: Context) = prefs(context).getString(KEY_IGDB_CLIENT_SECRET, "").orEmpty()

        fun getSgdbBaseUrl(context: Context) =
            prefs(context).getString(KEY_SGDB_BASE_URL, null) ?: "https://www.steamgriddb.com/api/v2"
        fun getIgdbBaseUrl(context: Context) =
            prefs(context).getString(KEY_IGDB_BASE_URL, null) ?: "https://api.igdb.com/v4"
        fun getIgdbTokenUrl(context: Context) =
            prefs(context).getString(KEY_IGDB_TOKEN_URL, null) ?: "https://id.twitch.tv/oauth2/token"
        fun getIgdbImageUrl(context: Context) =
            prefs(context).getString(KEY_IGDB_IMAGE_URL, null) ?: "https://images.igdb.com/igdb/image/upload"

        /** The chosen root folder (one folder per platform), or null when none is set. */
        fun getRootFolder(context: Context): File? =
            prefs(context).getString(KEY_ROOT_FOLDER, null)?.takeIf { it.isNotBlank() }?.let { File(it) }

        /** Saves [folder] as the root folder; null clears it. */
        fun setRootFolder(context: Context, folder: File?) {
            // Stores the absolute path, which getRootFolder turns back into a File.
            val editor = prefs(context).edit()
            if (folder == null) {
                editor.remove(KEY_ROOT_FOLDER)
            } else {
                editor.putString(KEY_ROOT_FOLDER, folder.absolutePath)
            }
            editor.apply()
        }

        /** Sets the AppCompat night mode from the theme setting. */
        fun applyTheme(context: Context) {
            // Anything other than "light" or "dark", including a missing value, follows the
            // system.
            AppCompatDelegate.setDefaultNightMode(
                when (prefs(context).getString(KEY_THEME, "system")) {
                    "light" -> AppCompatDelegate.MODE_NIGHT_NO
                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }

        /** Saved source order: unknown ids dropped, sources missing from it appended. */
        private fun sourceOrder(context: Context): List<String> {
            val all = listOf(SOURCE_STEAMGRIDDB, SOURCE_IGDB)
            // A missing value becomes "", which splits into [""] and is then filtered away.
            // Repeats and unknown ids are dropped.
            val saved = prefs(context).getString(KEY_SOURCE_ORDER, null).orEmpty()
                .split(",").map { it.trim() }.filter { it in all }.distinct()
            // Known ids missing from the saved text are appended in default order. A saved
            // "igdb,x,igdb" gives [igdb, steamgriddb].
            return saved + all.filter { it !in saved }
        }

        /**
         * An empty string splits into [""], which isNotEmpty drops. Unknown ids stay in the set
         * but never match a listed source.
         */
        private fun disabledSources(context: Context): Set<String> =
            prefs(context).getString(KEY_SOURCES_DISABLED, "").orEmpty()
                .split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }
}
