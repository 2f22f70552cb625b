/*
 * Finds icon artwork for a typed name without needing a real game folder. search builds a
 * temporary GameInfo, asks ArtworkScraper for icon options and opens the shared picker. A chosen
 * option is then turned into the final bitmap and shown in the preview. save writes that bitmap on
 * the IO dispatcher into the app's own Pictures folder, using the export settings. iconBitmap and
 * iconName hold the preview state, and only a successful pick sets them.
 */
package com.torveto.assettool.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torveto.assettool.databinding.FragmentIconGeneratorBinding
import com.torveto.assettool.util.ArtworkScraper
import com.torveto.assettool.util.GameInfo
import com.torveto.assettool.util.TitleCleaner
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Icon generator: search icons for a typed game name on a chosen platform, preview the picked
 * one with its border and save it as PNG or JPEG (export format and quality settings).
 */
class IconGeneratorFragment : Fragment() {

    private var _binding: FragmentIconGeneratorBinding? = null
    private val binding get() = _binding!!

    /**
     * Built from the application context, so the scraper does not keep the activity.
     */
    private val scraper by lazy { ArtworkScraper(requireContext().applicationContext) }

    /** The bordered icon in the preview and the name it was searched for; saved by buttonSave. */
    private var iconBitmap: Bitmap? = null
    /**
     * Stored with the bitmap, so the saved file is named after the search that produced the
     * preview, even if the text field has changed since.
     */
    private var iconName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIconGeneratorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = SettingsFragment.getRootFolder(requireContext())
        // A missing root folder or a failed listing gives an empty list; folder names are sorted
        // case-insensitively.
        val platforms = root?.listFiles()?.filter { it.isDirectory }?.map { it.name }.orEmpty()
            .sortedWith(String.CASE_INSENSITIVE_ORDER)
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            platforms.ifEmpty { listOf("") }
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerPlatform.adapter = adapter

        // Shown once an icon has been picked.
        binding.cardPreview.visibility = View.GONE
        binding.buttonSearch.setOnClickListener { search() }
        binding.buttonSave.setOnClickListener { save() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun search() {
        // Surrounding spaces are trimmed, so a name of only spaces counts as empty.
        val name = binding.editTextSearch.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            binding.textInputLayout.error = "Enter a game name"
            return
        }
        binding.textInputLayout.error = null
        binding.progressBar.visibility = View.VISIBLE

        val ctx = requireContext()
        // If no entry is selected, the platform falls back to an empty string.
        val platform = binding.spinnerPlatform.selectedItem as? String ?: ""
        // The game folder only names the search; nothing is written into it.
        val base = SettingsFragment.getRootFolder(ctx) ?: ctx.cacheDir
        // For example, "Tetris" on platform "gb" gives the folder gb/Tetris under the root folder,
        // or under the cache directory when no root folder is set.
        val game = GameInfo(name, File(base, "$platform/$name"), hasIcon = false)
        viewLifecycleOwner.lifecycleScope.launch {
            val result = scraper.searchIconOptions(game, platform)
            // Checked after each suspension because the user may leave the screen while the search
            // runs.
            if (_binding == null) return@launch
            binding.progressBar.visibility = View.GONE
            binding.textResultCount.text = "${result.options.size} icons found"
            ArtworkPickerDialog.show(ctx, ArtworkPickerDialog.ArtworkType.ICON, result) { option ->
                if (_binding == null) return@show
                viewLifecycleOwner.lifecycleScope.launch {
                    val bitmap = scraper.createIconBitmap(option, platform)
                    if (_binding == null) return@launch
                    // A null bitmap shows the failure toast and leaves the current preview
                    // untouched.
                    if (bitmap == null) {
                        Toast.makeText(ctx, "Failed to create icon", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    // The preview state changes only on success, so a failed pick keeps the
                    // earlier icon available to save.
                    iconBitmap = bitmap
                    iconName = name
                    binding.imagePreview.setImageBitmap(bitmap)
                    binding.cardPreview.visibility = View.VISIBLE
                    binding.buttonSave.isEnabled = true
                }
            }
        }
    }

    /** Writes the previewed icon into the app's Pictures folder in the export format. */
    private fun save() {
        val bitmap = iconBitmap ?: return
        val ctx = requireContext().applicationContext
        // Any format value other than "jpeg" writes a PNG.
        val jpeg = SettingsFragment.getExportFormat(ctx) == "jpeg"
        val quality = SettingsFragment.getJpegQuality(ctx)
        // After cleanForDisplay, backslashes, slashes, colons, asterisks, question marks, quotes,
        // angle brackets, pipes and control characters each become an underscore, e.g. "A/B"
        // becomes "A_B". A name left empty after trimming becomes "icon".
        val baseName = TitleCleaner.cleanForDisplay(iconName)
            .replace(Regex("[\\\\/:*?\"<>|\\x00-\\x1F]"), "_")
            .trim()
            .ifEmpty { "icon" }
        viewLifecycleOwner.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                try {
                    // getExternalFilesDir can return null when shared storage is unavailable, and
                    // the save then reports failure.
                    val dir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return@withContext null
                    dir.mkdirs()
                    // An existing file with the same name is overwritten.
                    val file = File(dir, baseName + if (jpeg) ".jpg" else ".png")
                    val written = file.outputStream().use { out ->
                        if (jpeg) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                        } else {
                            // PNG is lossless, so the quality argument has no effect here.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                    }
                    // compress returning false also counts as failure, even though the file may
                    // already exist.
                    if (written) file else null
                } catch (e: Exception) {
                    null
                }
            }
            val message = if (file != null) "Saved to ${file.absolutePath}" else "Failed to save icon"
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
        }
    }
}
