/*
 * Wraps the item_platform layout: a MaterialCardView containing one image view and three text
 * views, each exposed as a public final field. Callers inflate through either overload, which
 * hands the new tree to bind, or call bind on a view they already have. bind checks the four
 * children in a fixed order and throws on the first one it cannot find.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torveto.assettool.R;

public final class ItemPlatformBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imagePlatformIcon;

  @NonNull
  public final TextView textMissingBadge;

  @NonNull
  public final TextView textPlatformName;

  @NonNull
  public final TextView textRomCount;

  /**
   * Private constructor, reached only from bind after all four lookups succeed.
   */
  private ItemPlatformBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imagePlatformIcon, @NonNull TextView textMissingBadge,
      @NonNull TextView textPlatformName, @NonNull TextView textRomCount) {
    this.rootView = rootView;
    this.imagePlatformIcon = imagePlatformIcon;
    this.textMissingBadge = textMissingBadge;
    this.textPlatformName = textPlatformName;
    this.textRomCount = textRomCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated card, which bind needs as its root.
    View root = inflater.inflate(R.layout.item_platform, parent, false);
    if (attachToParent) {
      // parent must be non-null here because attachToParent was true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlatformBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup. If the icon and badge are found but textPlatformName is
    // null, the break leaves id at R.id.textPlatformName, and textRomCount is not searched.
    missingId: {
      id = R.id.imagePlatformIcon;
      ImageView imagePlatformIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePlatformIcon == null) {
        break missingId;
      }

      id = R.id.textMissingBadge;
      TextView textMissingBadge = ViewBindings.findChildViewById(rootView, id);
      if (textMissingBadge == null) {
        break missingId;
      }

      id = R.id.textPlatformName;
      TextView textPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (textPlatformName == null) {
        break missingId;
      }

      id = R.id.textRomCount;
      TextView textRomCount = ViewBindings.findChildViewById(rootView, id);
      if (textRomCount == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemPlatformBinding((MaterialCardView) rootView, imagePlatformIcon,
          textMissingBadge, textPlatformName, textRomCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing child by resource name, using NullPointerException as the failure
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
