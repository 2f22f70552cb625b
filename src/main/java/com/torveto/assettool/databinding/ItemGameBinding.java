/*
 * Wraps the item_game layout, a MaterialCardView with three image buttons, two image views and
 * four text views, and exposes each child as a public final field. The inflate overloads create
 * the tree from the layout resource and delegate to bind. bind resolves every child by ID in a
 * fixed order and builds the binding only if all are present. Otherwise it throws after the first
 * missing one, so a caller never sees a partly filled binding.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torveto.assettool.R;

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each child field is non-null once an instance exists, because bind constructs only after every
   * lookup has succeeded.
   */
  @NonNull
  public final ImageButton btnGenerateHero;

  @NonNull
  public final ImageButton btnGenerateIcon;

  @NonNull
  public final ImageButton btnGenerateLogo;

  @NonNull
  public final ImageView iconMissingIcon;

  @NonNull
  public final ImageView imageGameIcon;

  @NonNull
  public final TextView textGameName;

  @NonNull
  public final TextView textHeroStatus;

  @NonNull
  public final TextView textIconStatus;

  @NonNull
  public final TextView textLogoStatus;

  /**
   * Private, so bind is the only way in and the non-null guarantee on the fields holds.
   */
  private ItemGameBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnGenerateHero,
      @NonNull ImageButton btnGenerateIcon, @NonNull ImageButton btnGenerateLogo,
      @NonNull ImageView iconMissingIcon, @NonNull ImageView imageGameIcon,
      @NonNull TextView textGameName, @NonNull TextView textHeroStatus,
      @NonNull TextView textIconStatus, @NonNull TextView textLogoStatus) {
    this.rootView = rootView;
    this.btnGenerateHero = btnGenerateHero;
    this.btnGenerateIcon = btnGenerateIcon;
    this.btnGenerateLogo = btnGenerateLogo;
    this.iconMissingIcon = iconMissingIcon;
    this.imageGameIcon = imageGameIcon;
    this.textGameName = textGameName;
    this.textHeroStatus = textHeroStatus;
    this.textIconStatus = textIconStatus;
    this.textLogoStatus = textLogoStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated card, not the parent, comes back for bind; the parent,
    // when given, still determines the layout params.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching, so breaking out leaves id on the view that failed.
    // For example, if both hero and icon buttons are found but btnGenerateLogo is null, id holds
    // R.id.btnGenerateLogo and the six later IDs are never checked.
    missingId: {
      id = R.id.btnGenerateHero;
      ImageButton btnGenerateHero = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateHero == null) {
        break missingId;
      }

      id = R.id.btnGenerateIcon;
      ImageButton btnGenerateIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateIcon == null) {
        break missingId;
      }

      id = R.id.btnGenerateLogo;
      ImageButton btnGenerateLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateLogo == null) {
        break missingId;
      }

      id = R.id.iconMissingIcon;
      ImageView iconMissingIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconMissingIcon == null) {
        break missingId;
      }

      id = R.id.imageGameIcon;
      ImageView imageGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageGameIcon == null) {
        break missingId;
      }

      id = R.id.textGameName;
      TextView textGameName = ViewBindings.findChildViewById(rootView, id);
      if (textGameName == null) {
        break missingId;
      }

      id = R.id.textHeroStatus;
      TextView textHeroStatus = ViewBindings.findChildViewById(rootView, id);
      if (textHeroStatus == null) {
        break missingId;
      }

      id = R.id.textIconStatus;
      TextView textIconStatus = ViewBindings.findChildViewById(rootView, id);
      if (textIconStatus == null) {
        break missingId;
      }

      id = R.id.textLogoStatus;
      TextView textLogoStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLogoStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView and otherwise throws
      // ClassCastException.
      return new ItemGameBinding((MaterialCardView) rootView, btnGenerateHero, btnGenerateIcon,
          btnGenerateLogo, iconMissingIcon, imageGameIcon, textGameName, textHeroStatus,
          textIconStatus, textLogoStatus);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
