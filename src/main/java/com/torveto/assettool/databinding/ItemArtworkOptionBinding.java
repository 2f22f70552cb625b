/*
 * Wraps the item_artwork_option layout, whose root is a MaterialCardView, and exposes that card
 * plus six child views as typed fields. inflate builds the tree and hands it to bind, which takes
 * the card from the root itself and looks up the six children by id, throwing with the first
 * missing id's name if any is absent.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torveto.assettool.R;

/**
 * Binding for item_artwork_option.xml
 */
public final class ItemArtworkOptionBinding implements ViewBinding {
  /**
   * rootView and cardOption always hold the same object, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up by id: the card is the root view, so no missing-view check applies to it.
   */
  @NonNull
  public final MaterialCardView cardOption;

  @NonNull
  public final FrameLayout frameThumbnail;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ProgressBar progressThumbnail;

  @NonNull
  public final TextView textDimensions;

  @NonNull
  public final TextView textSource;

  /**
   * Private; bind is the only caller, and it has null-checked every child argument.
   */
  private ItemArtworkOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardOption, @NonNull FrameLayout frameThumbnail,
      @NonNull ImageView iconSelected, @NonNull ImageView imageThumbnail,
      @NonNull ProgressBar progressThumbnail, @NonNull TextView textDimensions,
      @NonNull TextView textSource) {
    this.rootView = rootView;
    this.cardOption = cardOption;
    this.frameThumbnail = frameThumbnail;
    this.iconSelected = iconSelected;
    this.imageThumbnail = imageThumbnail;
    this.progressThumbnail = progressThumbnail;
    this.textDimensions = textDimensions;
    this.textSource = textSource;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_ attributes on the card root are not resolved against a
   * container until the caller adds the view.
   */
  @NonNull
  public static ItemArtworkOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtworkOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters for that parent's type while
    // leaving the adding to the code below or to the caller.
    View root = inflater.inflate(R.layout.item_artwork_option, parent, false);
    // A non-null parent is required here; null with true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a MaterialCardView holding all six child ids, checked from
   * frameThumbnail through textSource in that order.
   */
  @NonNull
  public static ItemArtworkOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a MaterialCardView throws
      // ClassCastException at once, before any child lookup.
      MaterialCardView cardOption = (MaterialCardView) rootView;

      // First assignment of id; every break below follows such an assignment, so id is always set
      // when the throw is reached.
      id = R.id.frameThumbnail;
      FrameLayout frameThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (frameThumbnail == null) {
        break missingId;
      }

      id = R.id.iconSelected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.progressThumbnail;
      ProgressBar progressThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (progressThumbnail == null) {
        break missingId;
      }

      id = R.id.textDimensions;
      TextView textDimensions = ViewBindings.findChildViewById(rootView, id);
      if (textDimensions == null) {
        break missingId;
      }

      id = R.id.textSource;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      // Passes the same root twice, once as the private root and once as cardOption.
      return new ItemArtworkOptionBinding((MaterialCardView) rootView, cardOption, frameThumbnail,
          iconSelected, imageThumbnail, progressThumbnail, textDimensions, textSource);
    }
    // Names the missing child in full, e.g. "com.torveto.assettool:id/textSource" when only the
    // source label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a binding with a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
