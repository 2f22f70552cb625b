/*
 * Binds the nav_rail_header layout, whose root is itself an ImageView. Unlike the card bindings,
 * bind performs no ID lookup: the root is cast and used both as the root and as navHeaderLogo.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torveto.assettool.R;

public final class NavRailHeaderBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView navHeaderLogo;

  private NavRailHeaderBinding(@NonNull ImageView rootView, @NonNull ImageView navHeaderLogo) {
    this.rootView = rootView;
    this.navHeaderLogo = navHeaderLogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavRailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavRailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_rail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavRailHeaderBinding bind(@NonNull View rootView) {
    // Null is rejected here explicitly, because the casts below would pass it through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the logo, so getRoot() and navHeaderLogo return the same object.
    // Any non-ImageView root throws ClassCastException.
    ImageView navHeaderLogo = (ImageView) rootView;

    return new NavRailHeaderBinding((ImageView) rootView, navHeaderLogo);
  }
}
