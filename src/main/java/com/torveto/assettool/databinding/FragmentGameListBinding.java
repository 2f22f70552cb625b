/*
 * Wraps the fragment_game_list layout so callers reach its root ConstraintLayout and seventeen
 * child views through typed fields instead of repeated id lookups. Both inflate overloads build
 * the view tree and hand it to bind, which is the one place views are looked up; the private
 * constructor only stores what bind found. bind checks every required id in a fixed order and
 * either returns a fully populated binding or throws, naming the first id it could not find, so no
 * field is left null. A caller may also skip inflate and pass an already inflated tree straight to
 * bind.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Instances do not change after construction: every reference is final and set once, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class FragmentGameListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is set only by bind after a non-null lookup, which is what
   * backs the NonNull annotation; declaration order matches the constructor's parameter order.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnBulkGenerate;

  @NonNull
  public final MaterialButton btnCancelScraping;

  @NonNull
  public final MaterialButton btnScrapeAllHeroes;

  @NonNull
  public final MaterialButton btnScrapeAllIcons;

  @NonNull
  public final MaterialButton btnScrapeAllLogos;

  @NonNull
  public final MaterialButton btnScrapeAllScreenshots;

  @NonNull
  public final ImageView imagePlatformIcon;

  @NonNull
  public final HorizontalScrollView layoutActions;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutStats;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerViewGames;

  @NonNull
  public final TextView textAssetStats;

  @NonNull
  public final TextView textEmptyState;

  @NonNull
  public final TextView textGameCount;

  @NonNull
  public final TextView textPlatformName;

  /**
   * Private, so an instance can only come from bind, directly or via inflate, which guarantees
   * each argument was found under rootView; values are stored as given with no further checks.
   */
  private FragmentGameListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnBulkGenerate, @NonNull MaterialButton btnCancelScraping,
      @NonNull MaterialButton btnScrapeAllHeroes, @NonNull MaterialButton btnScrapeAllIcons,
      @NonNull MaterialButton btnScrapeAllLogos, @NonNull MaterialButton btnScrapeAllScreenshots,
      @NonNull ImageView imagePlatformIcon, @NonNull HorizontalScrollView layoutActions,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutStats,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView recyclerViewGames,
      @NonNull TextView textAssetStats, @NonNull TextView textEmptyState,
      @NonNull TextView textGameCount, @NonNull TextView textPlatformName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBulkGenerate = btnBulkGenerate;
    this.btnCancelScraping = btnCancelScraping;
    this.btnScrapeAllHeroes = btnScrapeAllHeroes;
    this.btnScrapeAllIcons = btnScrapeAllIcons;
    this.btnScrapeAllLogos = btnScrapeAllLogos;
    this.btnScrapeAllScreenshots = btnScrapeAllScreenshots;
    this.imagePlatformIcon = imagePlatformIcon;
    this.layoutActions = layoutActions;
    this.layoutHeader = layoutHeader;
    this.layoutStats = layoutStats;
    this.progressBar = progressBar;
    this.recyclerViewGames = recyclerViewGames;
    this.textAssetStats = textAssetStats;
    this.textEmptyState = textEmptyState;
    this.textGameCount = textGameCount;
    this.textPlatformName = textPlatformName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and, as LayoutInflater does when
   * no root is given, layout_ attributes on the root element are not resolved against a container;
   * the caller adds getRoot() itself.
   */
  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; parent is still passed so the root's layout parameters are built for that parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; a null parent makes this line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same bind path as externally inflated views, so the lookup rules are identical
    // either way.
    return bind(root);
  }

  /**
   * Searches below rootView for each required id in field order, so when several views are missing
   * only the first in that order is reported, e.g. btnBack ahead of btnBulkGenerate.
   */
  @NonNull
  public static FragmentGameListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Finishing this labeled block normally means every lookup succeeded and the return inside has
    // already left the method; any break jumps straight to the throw.
    missingId: {
      // id is reassigned before each lookup, so at a break it always holds the id of the view that
      // failed.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBulkGenerate;
      MaterialButton btnBulkGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnBulkGenerate == null) {
        break missingId;
      }

      id = R.id.btnCancelScraping;
      MaterialButton btnCancelScraping = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelScraping == null) {
        break missingId;
      }

      id = R.id.btnScrapeAllHeroes;
      MaterialButton btnScrapeAllHeroes = ViewBindings.findChildViewById(rootView, id);
      if (btnScrapeAllHeroes == null) {
        break missingId;
      }

      id = R.id.btnScrapeAllIcons;
      MaterialButton btnScrapeAllIcons = ViewBindings.findChildViewById(rootView, id);
      if (btnScrapeAllIcons == null) {
        break missingId;
      }

      id = R.id.btnScrapeAllLogos;
      MaterialButton btnScrapeAllLogos = ViewBindings.findChildViewById(rootView, id);
      if (btnScrapeAllLogos == null) {
        break missingId;
      }

      id = R.id.btnScrapeAllScreenshots;
      MaterialButton btnScrapeAllScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (btnScrapeAllScreenshots == null) {
        break missingId;
      }

      id = R.id.imagePlatformIcon;
      ImageView imagePlatformIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePlatformIcon == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      HorizontalScrollView layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutStats;
      LinearLayout layoutStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutStats == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewGames;
      RecyclerView recyclerViewGames = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGames == null) {
        break missingId;
      }

      id = R.id.textAssetStats;
      TextView textAssetStats = ViewBindings.findChildViewById(rootView, id);
      if (textAssetStats == null) {
        break missingId;
      }

      id = R.id.textEmptyState;
      TextView textEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyState == null) {
        break missingId;
      }

      id = R.id.textGameCount;
      TextView textGameCount = ViewBindings.findChildViewById(rootView, id);
      if (textGameCount == null) {
        break missingId;
      }

      id = R.id.textPlatformName;
      TextView textPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (textPlatformName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type passed to bind
      // fails here with ClassCastException, after all child lookups have succeeded.
      return new FragmentGameListBinding((ConstraintLayout) rootView, btnBack, btnBulkGenerate,
          btnCancelScraping, btnScrapeAllHeroes, btnScrapeAllIcons, btnScrapeAllLogos,
          btnScrapeAllScreenshots, imagePlatformIcon, layoutActions, layoutHeader, layoutStats,
          progressBar, recyclerViewGames, textAssetStats, textEmptyState, textGameCount,
          textPlatformName);
    }
    // Reached only through a break, so id holds the resource that was not found. Its full name
    // goes into the message, e.g. "com.torveto.assettool:id/btnBack" when the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
