/*
 * Wraps the item_source_priority layout: a MaterialCardView holding a checkbox, an image view and
 * two text views, each exposed as a public final field. Both inflate overloads produce the view
 * tree and call bind. bind resolves the children by ID in declaration order and throws instead of
 * returning a binding with any child absent.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torveto.assettool.R;

public final class ItemSourcePriorityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckBox checkSourceEnabled;

  @NonNull
  public final ImageView imageDragHandle;

  @NonNull
  public final TextView textSourceDescription;

  @NonNull
  public final TextView textSourceName;

  /**
   * Private; bind is the sole caller, so every argument has already been checked non-null.
   */
  private ItemSourcePriorityBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckBox checkSourceEnabled, @NonNull ImageView imageDragHandle,
      @NonNull TextView textSourceDescription, @NonNull TextView textSourceName) {
    this.rootView = rootView;
    this.checkSourceEnabled = checkSourceEnabled;
    this.imageDragHandle = imageDragHandle;
    this.textSourceDescription = textSourceDescription;
    this.textSourceName = textSourceName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourcePriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourcePriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself, letting bind cast it and
    // search beneath it.
    View root = inflater.inflate(R.layout.item_source_priority, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourcePriorityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, the ID being looked up is written to id. If checkSourceEnabled is found
    // but imageDragHandle is null, control leaves the block with id at R.id.imageDragHandle and
    // skips the two text-view lookups.
    missingId: {
      id = R.id.checkSourceEnabled;
      CheckBox checkSourceEnabled = ViewBindings.findChildViewById(rootView, id);
      if (checkSourceEnabled == null) {
        break missingId;
      }

      id = R.id.imageDragHandle;
      ImageView imageDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (imageDragHandle == null) {
        break missingId;
      }

      id = R.id.textSourceDescription;
      TextView textSourceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSourceDescription == null) {
        break missingId;
      }

      id = R.id.textSourceName;
      TextView textSourceName = ViewBindings.findChildViewById(rootView, id);
      if (textSourceName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so any other root type fails with
      // ClassCastException.
      return new ItemSourcePriorityBinding((MaterialCardView) rootView, checkSourceEnabled,
          imageDragHandle, textSourceDescription, textSourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
