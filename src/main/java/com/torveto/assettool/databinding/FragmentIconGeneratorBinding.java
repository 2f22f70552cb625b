/*
 * Wraps the fragment_icon_generator layout, whose root is a ScrollView, and exposes twelve child
 * views as typed fields. inflate builds the tree and passes it to bind; bind looks up every id in
 * turn and either returns a binding with all fields filled or throws naming the first id that was
 * absent.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torveto.assettool.R;

/**
 * Holds references only and keeps no state of its own; every field is final and assigned once by
 * the constructor.
 */
public final class FragmentIconGeneratorBinding implements ViewBinding {
  /**
   * Returned as a ScrollView by getRoot, matching the cast made in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it without casting.
   */
  @NonNull
  public final View accentLine;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final MaterialCardView cardPreview;

  @NonNull
  public final TextInputEditText editTextSearch;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final TextView labelPlatform;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Spinner spinnerPlatform;

  /**
   * Looked up by its own id, independently of editTextSearch; bind requires both to be present.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textResultCount;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only from bind, after each argument has passed a non-null check.
   */
  private FragmentIconGeneratorBinding(@NonNull ScrollView rootView, @NonNull View accentLine,
      @NonNull MaterialButton buttonSave, @NonNull MaterialButton buttonSearch,
      @NonNull MaterialCardView cardPreview, @NonNull TextInputEditText editTextSearch,
      @NonNull ImageView imagePreview, @NonNull TextView labelPlatform,
      @NonNull CircularProgressIndicator progressBar, @NonNull Spinner spinnerPlatform,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textResultCount,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.accentLine = accentLine;
    this.buttonSave = buttonSave;
    this.buttonSearch = buttonSearch;
    this.cardPreview = cardPreview;
    this.editTextSearch = editTextSearch;
    this.imagePreview = imagePreview;
    this.labelPlatform = labelPlatform;
    this.progressBar = progressBar;
    this.spinnerPlatform = spinnerPlatform;
    this.textInputLayout = textInputLayout;
    this.textResultCount = textResultCount;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent without attaching, so getRoot() comes back unattached and must be added
   * to a container by the caller.
   */
  @NonNull
  public static FragmentIconGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIconGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root; attaching happens separately
    // below so bind always receives that root and never the parent.
    View root = inflater.inflate(R.layout.fragment_icon_generator, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose own type is ScrollView and whose subtree holds all twelve ids; ids are
   * checked from accentLine through textTitle in that order, and the first miss decides the
   * reported id.
   */
  @NonNull
  public static FragmentIconGeneratorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.accentLine;
      View accentLine = ViewBindings.findChildViewById(rootView, id);
      if (accentLine == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.cardPreview;
      MaterialCardView cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      TextInputEditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.labelPlatform;
      TextView labelPlatform = ViewBindings.findChildViewById(rootView, id);
      if (labelPlatform == null) {
        break missingId;
      }

      // The game list binding looks up an id with this same name, but each lookup is confined to
      // its own rootView, so the two never mix.
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerPlatform;
      Spinner spinnerPlatform = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlatform == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textResultCount;
      TextView textResultCount = ViewBindings.findChildViewById(rootView, id);
      if (textResultCount == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new FragmentIconGeneratorBinding((ScrollView) rootView, accentLine, buttonSave,
          buttonSearch, cardPreview, editTextSearch, imagePreview, labelPlatform, progressBar,
          spinnerPlatform, textInputLayout, textResultCount, textTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full name, e.g.
    // "com.torveto.assettool:id/buttonSave" when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so callers never hold a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
