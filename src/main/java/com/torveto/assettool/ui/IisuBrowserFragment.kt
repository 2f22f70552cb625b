package com.torveto.assettool.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torveto.assettool.R
import com.torveto.assettool.databinding.FragmentIisuBrowserBinding
import com.torveto.assettool.databinding.ItemPlatformBinding
import com.torveto.assettool.util.ArtworkScraper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Maps a document-tree URI from the system folder picker to a file: `primary:path` lies on the
 * shared storage, any other volume under /storage/<volume>. Null when the URI is not a tree URI.
 */
internal fun treeUriToFolder(uri: Uri): File? {
    val documentId = try {
        DocumentsContract.getTreeDocumentId(uri)
    } catch (e: IllegalArgumentException) {
        return null
    } ?: return null
    val volume = documentId.substringBefore(':')
    val path = documentId.substringAfter(':', "")
    val base = if (volume.equals("primary", ignoreCase = true)) {
        Environment.getExternalStorageDirectory()
    } else {
        File("/storage", volume)
    }
    return if (path.isEmpty()) base else File(base, path)
}

/**
 * Makes the folder picked as [uri] the root folder when it is a readable directory and toasts the
 * outcome; nothing changes otherwise. A cancelled picker (null) does nothing. True when set.
 */
internal fun selectRootFolder(context: Context, uri: Uri?): Boolean {
    if (uri == null) return false
    val folder = treeUriToFolder(uri)
    if (folder == null || !folder.isDirectory || !folder.canRead()) {
        Toast.makeText(context, R.string.rom_folder_invalid, Toast.LENGTH_SHORT).show()
        return false
    }
    SettingsFragment.setRootFolder(context, folder)
    Toast.makeText(context, R.string.rom_folder_selected, Toast.LENGTH_SHORT).show()
    return true
}

/**
 * Start screen: the platforms under the root folder with their game counts and missing artwork,
 * or a prompt to choose the root folder when there is none.
 */
class IisuBrowserFragment : Fragment() {

    private var _binding: FragmentIisuBrowserBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: PlatformAdapter
    private var scanJob: Job? = null

    private val pickFolder = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (selectRootFolder(requireContext(), uri) && _binding != null) scan()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIisuBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PlatformAdapter { openPlatform(it) }
        binding.recyclerViewPlatforms.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewPlatforms.adapter = adapter
        binding.btnSelectRomFolder.setOnClickListener { pickFolder.launch(null) }
        binding.btnRefresh.setOnClickListener { scan() }
    }

    /** Scans on every return to the screen (first start, back from a game list or settings). */
    override fun onResume() {
        super.onResume()
        scan()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Shows the folder prompt without a usable root folder, else lists its platforms. */
    private fun scan() {
        scanJob?.cancel()
        val root = SettingsFragment.getRootFolder(requireContext())
        if (root == null || !root.isDirectory) {
            binding.layoutNotInstalled.visibility = View.VISIBLE
            binding.layoutBrowser.visibility = View.GONE
            return
        }
        binding.layoutNotInstalled.visibility = View.GONE
        binding.layoutBrowser.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.textEmptyState.visibility = View.GONE

        val context = requireContext().applicationContext
        scanJob = viewLifecycleOwner.lifecycleScope.launch {
            val platforms = withContext(Dispatchers.IO) { loadPlatforms(context, root) }
            if (_binding == null) return@launch
            binding.progressBar.visibility = View.GONE
            adapter.submit(root, platforms)
            binding.textEmptyState.visibility = if (platforms.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerViewPlatforms.visibility = if (platforms.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** One entry per platform folder, sorted by name; counts from the games' artwork files. */
    private fun loadPlatforms(context: Context, root: File): List<PlatformInfo> {
        val scraper = ArtworkScraper(context)
        val folders = root.listFiles()?.filter { it.isDirectory }.orEmpty()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        return folders.map { folder ->
            val games = scraper.loadGames(folder)
            val iconFile = File(folder, "icon.png")
            PlatformInfo(
                name = folder.name,
                displayName = folder.name.uppercase(),
                icon = if (iconFile.isFile) scraper.loadBitmapFromFile(iconFile) else null,
                gameCount = games.size,
                missingIcons = games.count { !it.hasIcon },
                missingHeroes = games.count { !it.hasHero },
                missingLogos = games.count { !it.hasLogo }
            )
        }
    }

    private fun openPlatform(folder: File) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, GameListFragment.newInstance(folder))
            .addToBackStack(null)
            .commit()
    }

    private class PlatformViewHolder(val binding: ItemPlatformBinding) : RecyclerView.ViewHolder(binding.root)

    /** Platform rows; a tap passes the platform's folder to [onClick]. */
    private class PlatformAdapter(
        private val onClick: (File) -> Unit
    ) : RecyclerView.Adapter<PlatformViewHolder>() {

        private var root: File? = null
        private var platforms: List<PlatformInfo> = emptyList()

        fun submit(root: File, platforms: List<PlatformInfo>) {
            this.root = root
            this.platforms = platforms
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PlatformViewHolder(ItemPlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PlatformViewHolder, position: Int) {
            val platform = platforms[position]
            holder.binding.textPlatformName.text = platform.displayName
            if (platform.icon != null) {
                holder.binding.imagePlatformIcon.setImageBitmap(platform.icon)
            } else {
                holder.binding.imagePlatformIcon.setImageResource(R.drawable.ic_folder)
            }
            holder.binding.textRomCount.text = "${platform.gameCount} games"
            // The badge counts the games without an icon.
            val missing = platform.missingIcons
            holder.binding.textMissingBadge.text = "$missing missing"
            holder.binding.textMissingBadge.visibility = if (missing > 0) View.VISIBLE else View.GONE
            holder.binding.root.setOnClickListener { root?.let { onClick(File(it, platform.name)) } }
        }

        override fun getItemCount() = platforms.size
    }
}
