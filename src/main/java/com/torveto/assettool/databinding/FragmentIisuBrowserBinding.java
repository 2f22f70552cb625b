/*
 * Wraps the fragment_iisu_browser layout, rooted at a FrameLayout, and exposes twelve child views
 * as typed fields. The layout holds both layoutBrowser and layoutNotInstalled, and bind requires
 * both to exist in the tree at once; visibility plays no part in the lookup. inflate creates the
 * tree and defers to bind, which either returns a complete binding or throws naming the first
 * absent id.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torveto.assettool.R;

/**
 * Every field is final and filled by bind, so a binding is complete from the moment it is
 * returned.
 */
public final class FragmentIisuBrowserBinding implements ViewBinding {
  /**
   * Handed out by getRoot as a FrameLayout, matching the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View accentLine;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final MaterialButton btnSelectRomFolder;

  /**
   * Nested below the FrameLayout root; unlike the root, it is found by id rather than by casting
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutBrowser;

  /**
   * Required by bind just like layoutBrowser; findViewById-based lookup finds it whether or not it
   * is currently visible.
   */
  @NonNull
  public final LinearLayout layoutNotInstalled;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerViewPlatforms;

  @NonNull
  public final TextView textEmptyState;

  @NonNull
  public final TextView textNotInstalledDesc;

  @NonNull
  public final TextView textNotInstalledTitle;

  @NonNull
  public final TextView textPlatformsLabel;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; only bind constructs instances, passing views it has already checked for null.
   */
  private FragmentIisuBrowserBinding(@NonNull FrameLayout rootView, @NonNull View accentLine,
      @NonNull ImageButton btnRefresh, @NonNull MaterialButton btnSelectRomFolder,
      @NonNull ConstraintLayout layoutBrowser, @NonNull LinearLayout layoutNotInstalled,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView recyclerViewPlatforms, @NonNull TextView textEmptyState,
      @NonNull TextView textNotInstalledDesc, @NonNull TextView textNotInstalledTitle,
      @NonNull TextView textPlatformsLabel, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.accentLine = accentLine;
    this.btnRefresh = btnRefresh;
    this.btnSelectRomFolder = btnSelectRomFolder;
    this.layoutBrowser = layoutBrowser;
    this.layoutNotInstalled = layoutNotInstalled;
    this.progressBar = progressBar;
    this.recyclerViewPlatforms = recyclerViewPlatforms;
    this.textEmptyState = textEmptyState;
    this.textNotInstalledDesc = textNotInstalledDesc;
    this.textNotInstalledTitle = textNotInstalledTitle;
    this.textPlatformsLabel = textPlatformsLabel;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the returned root is unattached until the caller adds it.
   */
  @NonNull
  public static FragmentIisuBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIisuBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the FrameLayout root itself; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_iisu_browser, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve ids from accentLine through textTitle in order; when several are absent, the
   * earliest in that order is the one named in the exception.
   */
  @NonNull
  public static FragmentIisuBrowserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Falling off the end of this block cannot happen, because the return inside exits first; only
    // a break leads past it.
    missingId: {
      id = R.id.accentLine;
      View accentLine = ViewBindings.findChildViewById(rootView, id);
      if (accentLine == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSelectRomFolder;
      MaterialButton btnSelectRomFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectRomFolder == null) {
        break missingId;
      }

      id = R.id.layoutBrowser;
      ConstraintLayout layoutBrowser = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrowser == null) {
        break missingId;
      }

      id = R.id.layoutNotInstalled;
      LinearLayout layoutNotInstalled = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotInstalled == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlatforms;
      RecyclerView recyclerViewPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlatforms == null) {
        break missingId;
      }

      id = R.id.textEmptyState;
      TextView textEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyState == null) {
        break missingId;
      }

      id = R.id.textNotInstalledDesc;
      TextView textNotInstalledDesc = ViewBindings.findChildViewById(rootView, id);
      if (textNotInstalledDesc == null) {
        break missingId;
      }

      id = R.id.textNotInstalledTitle;
      TextView textNotInstalledTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNotInstalledTitle == null) {
        break missingId;
      }

      id = R.id.textPlatformsLabel;
      TextView textPlatformsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPlatformsLabel == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is made last, so a different root type fails with ClassCastException
      // only after every child was found.
      return new FragmentIisuBrowserBinding((FrameLayout) rootView, accentLine, btnRefresh,
          btnSelectRomFolder, layoutBrowser, layoutNotInstalled, progressBar, recyclerViewPlatforms,
          textEmptyState, textNotInstalledDesc, textNotInstalledTitle, textPlatformsLabel,
          textTitle);
    }
    // id was set just before the lookup that failed, so the message names that view, e.g. its full
    // name "com.torveto.assettool:id/btnRefresh".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so no caller ever gets a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
