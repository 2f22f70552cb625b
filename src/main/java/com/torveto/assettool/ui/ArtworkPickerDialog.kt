/*
 * Builds and shows a dialog for choosing one artwork option from a single search result. Both
 * public entry points call build, which inflates the picker layout and fills in the title, the
 * game name, the optional current image and one card per option. Each card dismisses the dialog
 * and passes its option on when tapped. show then hides Skip and labels the second button Cancel,
 * while showWithSkip shows Skip and relabels that button Stop. Cards without a ready bitmap load
 * their thumbnail from the option's URL through one image loader, created on first need and kept
 * in the object for later dialogs.
 */
package com.torveto.assettool.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import coil.ImageLoader
import coil.request.ImageRequest
import com.torveto.assettool.R
import com.torveto.assettool.databinding.ItemArtworkOptionBinding
import com.torveto.assettool.util.ArtworkOption
import com.torveto.assettool.util.ArtworkSearchResult

/**
 * Dialog listing the artwork options of one search as cards (thumbnail, source, size), with the
 * current artwork on top when there is one.
 */
object ArtworkPickerDialog {

    /**
     * Only the dialog title depends on the type; the option cards look the same for every type.
     */
    enum class ArtworkType { ICON, HERO, LOGO }

    /** coil-base has no app-wide loader, so the dialog keeps one for its thumbnails. */
    private var imageLoader: ImageLoader? = null

    /**
     * Picker with a Cancel button; tapping an option closes it and calls [onSelected].
     */
    fun show(context: Context, type: ArtworkType, result: ArtworkSearchResult, onSelected: (ArtworkOption) -> Unit) {
        // build returns the dialog without showing it, so the buttons can be wired before show is
        // called.
        val dialog = build(context, type, result, onSelected)
        val view = dialog.view
        // The shared layout contains Skip; a plain pick has nothing to skip, so the button is
        // removed from the layout.
        view.requireViewById<View>(R.id.btnSkip).visibility = View.GONE
        val cancel = view.requireViewById<TextView>(R.id.btnCancel)
        cancel.setText(R.string.cancel)
        cancel.setOnClickListener { dialog.alert.dismiss() }
        dialog.alert.show()
    }

    /**
     * Picker of the interactive bulk run: Skip moves on without saving, Stop ends the run.
     */
    fun showWithSkip(
        context: Context,
        type: ArtworkType,
        result: ArtworkSearchResult,
        onSelected: (ArtworkOption) -> Unit,
        onSkipped: () -> Unit,
        onStop: () -> Unit
    ) {
        val dialog = build(context, type, result, onSelected)
        val view = dialog.view
        val skip = view.requireViewById<View>(R.id.btnSkip)
        skip.visibility = View.VISIBLE
        skip.setOnClickListener {
            // The dialog is dismissed before the callback runs, so it is already closed when the
            // run moves on.
            dialog.alert.dismiss()
            onSkipped()
        }
        val stop = view.requireViewById<TextView>(R.id.btnCancel)
        // The same view acts as Cancel in show and as Stop here; only its label and its action
        // differ.
        stop.text = "Stop"
        stop.setOnClickListener {
            dialog.alert.dismiss()
            onStop()
        }
        // Back or a tap outside would leave the run waiting for an answer, so only the buttons close it.
        dialog.alert.setCancelable(false)
        dialog.alert.show()
    }

    /**
     * Pairs the dialog with its inflated content view so callers can look up the buttons in it.
     */
    private class Built(val alert: AlertDialog, val view: View)

    private fun build(
        context: Context,
        type: ArtworkType,
        result: ArtworkSearchResult,
        onSelected: (ArtworkOption) -> Unit
    ): Built {
        val inflater = LayoutInflater.from(context)
        /**
         * Inflated with no parent because setView places the view inside the dialog's own
         * container.
         */
        val view = inflater.inflate(R.layout.dialog_artwork_picker, null)
        val alert = AlertDialog.Builder(context).setView(view).create()

        view.requireViewById<TextView>(R.id.textTitle).text = when (type) {
            ArtworkType.ICON -> "Choose icon"
            ArtworkType.HERO -> "Choose hero"
            ArtworkType.LOGO -> "Choose logo"
        }
        view.requireViewById<TextView>(R.id.textGameName).text = result.displayName

        val current = view.requireViewById<View>(R.id.layoutCurrentImage)
        if (result.thumbnail != null) {
            view.requireViewById<ImageView>(R.id.imageCurrentArtwork).setImageBitmap(result.thumbnail)
            current.visibility = View.VISIBLE
        } else {
            current.visibility = View.GONE
        }

        /**
         * With no options the dialog still opens, showing the empty notice and the buttons.
         */
        view.requireViewById<View>(R.id.textNoOptions).visibility =
            if (result.options.isEmpty()) View.VISIBLE else View.GONE

        val layoutOptions = view.requireViewById<ViewGroup>(R.id.layoutOptions)
        for (option in result.options) {
            // Not attached on inflation; each card is added with addView at the end of the loop,
            // so cards keep the order of result.options.
            val item = ItemArtworkOptionBinding.inflate(inflater, layoutOptions, false)
            // A bitmap the option already holds is shown at once. Otherwise the spinner stays
            // visible until the URL load succeeds or fails, and both listeners hide it.
            if (option.thumbnail != null) {
                item.imageThumbnail.setImageBitmap(option.thumbnail)
                item.progressThumbnail.visibility = View.GONE
            } else {
                item.progressThumbnail.visibility = View.VISIBLE
                val request = ImageRequest.Builder(context)
                    .data(option.url)
                    .target(item.imageThumbnail)
                    .listener(
                        onError = { _, _ -> item.progressThumbnail.visibility = View.GONE },
                        onSuccess = { _, _ -> item.progressThumbnail.visibility = View.GONE }
                    )
                    .build()
                // Built from the application context, so the kept loader does not hold on to the
                // dialog's context after it closes.
                val loader = imageLoader ?: ImageLoader(context.applicationContext).also { imageLoader = it }
                loader.enqueue(request)
            }
            item.textSource.text = option.source
            // The size is left blank unless both sides are positive, e.g. 512 by 512 is shown as
            // "512×512" but 0 by 512 is not shown.
            item.textDimensions.text =
                if (option.width > 0 && option.height > 0) "${option.width}×${option.height}" else ""
            item.iconSelected.visibility = View.GONE
            item.root.setOnClickListener {
                // The check mark is set just before the dialog closes, and the chosen option then
                // goes to the caller.
                item.iconSelected.visibility = View.VISIBLE
                alert.dismiss()
                onSelected(option)
            }
            layoutOptions.addView(item.root)
        }
        return Built(alert, view)
    }
}
