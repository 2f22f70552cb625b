/*
 * Inflates R.layout.fragment_settings and gives callers typed, direct references to the settings
 * screen's widgets. Both inflate overloads create the view tree and then pass it to bind. bind
 * looks up each required child by resource id, throws on the first one it cannot find, and then
 * passes every reference to the private constructor. Every field is final and is set once, so for
 * the life of a binding each widget reference is fixed and never null. getRoot exposes the root
 * ScrollView that the whole layout sits under.
 */
package com.torveto.assettool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torveto.assettool.R;

/**
 * ViewBinding for fragment_settings layout.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    /**
     * Holds the top-level view of the layout. bind casts whatever view it was given to ScrollView
     * before storing it here, so the layout's root element must be a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    // Card sections
    public final MaterialCardView cardLogoSection;
    /**
     * Like every public widget field, this is assigned once in the constructor from the view that
     * bind found. bind throws rather than build a binding with any of these left null.
     */
    public final MaterialCardView cardHeroSection;

    /**
     * The JPEG-quality label, container, slider and value text are each looked up by their own id,
     * not through layoutJpegQuality. All four ids must therefore exist in the layout, or bind
     * fails.
     */
    public final TextView labelJpegQuality;
    public final LinearLayout layoutJpegQuality;
    public final Slider sliderJpegQuality;
    public final TextView textJpegQuality;
    /**
     * The export-format group and its two buttons are bound as separate fields. Through
     * RadioGroup.getCheckedRadioButtonId the group reports R.id.radioFormatPng,
     * R.id.radioFormatJpeg, or -1 when neither is checked. Binding itself neither reads nor
     * changes which one is checked.
     */
    public final RadioGroup radioGroupExportFormat;
    public final RadioButton radioFormatPng;
    public final RadioButton radioFormatJpeg;
    /**
     * Custom-border widgets: a switch, a container, select and clear buttons, a path text and a
     * preview image. Binding only locates them; the path text and preview image keep whatever
     * content the layout gives them until other code changes it.
     */
    public final SwitchMaterial switchUseCustomBorder;
    public final LinearLayout layoutCustomBorder;
    public final MaterialButton btnSelectCustomBorder;
    public final MaterialButton btnClearCustomBorder;
    public final TextView textCustomBorderPath;
    public final ImageView imageCustomBorderPreview;

    /**
     * Hero-image widgets. As with the other slider and text pairs, sliderHeroCount and
     * textHeroCount are independent views, and nothing here keeps the text in step with the slider
     * value.
     */
    public final SwitchMaterial switchHeroEnabled;
    public final SwitchMaterial switchInteractiveMode;
    public final Slider sliderHeroCount;
    public final TextView textHeroCount;
    public final SwitchMaterial switchHeroCrop;
    public final LinearLayout layoutHeroCropPosition;
    public final Slider sliderHeroCropPosition;
    public final TextView textHeroCropPosition;

    /**
     * Screenshot widgets follow the same switch, slider and value-text pattern as the hero group,
     * each with its own required id.
     */
    public final SwitchMaterial switchScreenshotsEnabled;
    public final Slider sliderScreenshotCount;
    public final TextView textScreenshotCount;

    /**
     * The RecyclerView bound in this group comes back with no adapter or layout manager set by
     * binding. Any list it shows has to be set up by the caller after bind returns.
     */
    public final SwitchMaterial switchScrapeLogos;
    public final SwitchMaterial switchUseFallback;
    public final SwitchMaterial switchLogoFallbackBoxart;
    public final SwitchMaterial switchSkipScraping;
    public final SwitchMaterial switchDsMode;
    public final Slider sliderParallelDownloads;
    public final TextView textParallelCount;
    public final RecyclerView recyclerSourcePriority;
    public final MaterialButton btnEnableAllSources;
    public final MaterialButton btnDisableAllSources;

    /**
     * Each TextInputEditText has a TextInputLayout field with a matching name. The edit views and
     * layout views are found separately by id, so renaming one id in the layout breaks only that
     * one lookup.
     */
    public final TextInputEditText editSgdbApiKey;
    public final TextInputLayout inputLayoutSgdbApiKey;
    public final TextInputEditText editIgdbClientId;
    public final TextInputLayout inputLayoutIgdbClientId;
    public final TextInputEditText editIgdbClientSecret;
    public final TextInputLayout inputLayoutIgdbClientSecret;
    public final Button btnSaveApiKey;

    /**
     * The theme group and its three buttons are bound the same way as the export-format group. The
     * checked state comes from the layout, not from this class.
     */
    public final RadioGroup radioGroupTheme;
    public final RadioButton radioThemeSystem;
    public final RadioButton radioThemeLight;
    public final RadioButton radioThemeDark;

    /**
     * Bound like every other widget: required by id and assigned once in the constructor.
     */
    public final ImageView imageIisuLogo;
    public final TextView textVersion;

    /**
     * Asset-directory widgets: a text view and two plain Buttons. Their listeners and text are
     * left as inflated.
     */
    public final TextView textCustomAssetDir;
    public final Button btnSelectAssetDir;
    public final Button btnClearAssetDir;

    private FragmentSettingsBinding(@NonNull ScrollView rootView,
            MaterialCardView cardLogoSection,
            MaterialCardView cardHeroSection,
            TextView labelJpegQuality,
            LinearLayout layoutJpegQuality,
            Slider sliderJpegQuality,
            TextView textJpegQuality,
            RadioGroup radioGroupExportFormat,
            RadioButton radioFormatPng,
            RadioButton radioFormatJpeg,
            SwitchMaterial switchUseCustomBorder,
            LinearLayout layoutCustomBorder,
            MaterialButton btnSelectCustomBorder,
            MaterialButton btnClearCustomBorder,
            TextView textCustomBorderPath,
            ImageView imageCustomBorderPreview,
            SwitchMaterial switchHeroEnabled,
            SwitchMaterial switchInteractiveMode,
            Slider sliderHeroCount,
            TextView textHeroCount,
            SwitchMaterial switchHeroCrop,
            LinearLayout layoutHeroCropPosition,
            Slider sliderHeroCropPosition,
            TextView textHeroCropPosition,
            SwitchMaterial switchScreenshotsEnabled,
            Slider sliderScreenshotCount,
            TextView textScreenshotCount,
            SwitchMaterial switchScrapeLogos,
            SwitchMaterial switchUseFallback,
            SwitchMaterial switchLogoFallbackBoxart,
            SwitchMaterial switchSkipScraping,
            SwitchMaterial switchDsMode,
            Slider sliderParallelDownloads,
            TextView textParallelCount,
            RecyclerView recyclerSourcePriority,
            MaterialButton btnEnableAllSources,
            MaterialButton btnDisableAllSources,
            TextInputEditText editSgdbApiKey,
            TextInputLayout inputLayoutSgdbApiKey,
            TextInputEditText editIgdbClientId,
            TextInputLayout inputLayoutIgdbClientId,
            TextInputEditText editIgdbClientSecret,
            TextInputLayout inputLayoutIgdbClientSecret,
            Button btnSaveApiKey,
            RadioGroup radioGroupTheme,
            RadioButton radioThemeSystem,
            RadioButton radioThemeLight,
            RadioButton radioThemeDark,
            ImageView imageIisuLogo,
            TextView textVersion,
            TextView textCustomAssetDir,
            Button btnSelectAssetDir,
            Button btnClearAssetDir) {
        // Stores each argument unchanged, with no checks of its own. The constructor is private
        // and only bind calls it, after bind has already null-checked every view. The argument
        // order in bind's call must match this parameter list exactly. Many parameters share a
        // type, such as the SwitchMaterial and TextView ones, so swapping two would still compile
        // and would silently wire a field to the wrong widget.
        this.rootView = rootView;
        this.cardLogoSection = cardLogoSection;
        this.cardHeroSection = cardHeroSection;
        this.labelJpegQuality = labelJpegQuality;
        this.layoutJpegQuality = layoutJpegQuality;
        this.sliderJpegQuality = sliderJpegQuality;
        this.textJpegQuality = textJpegQuality;
        this.radioGroupExportFormat = radioGroupExportFormat;
        this.radioFormatPng = radioFormatPng;
        this.radioFormatJpeg = radioFormatJpeg;
        this.switchUseCustomBorder = switchUseCustomBorder;
        this.layoutCustomBorder = layoutCustomBorder;
        this.btnSelectCustomBorder = btnSelectCustomBorder;
        this.btnClearCustomBorder = btnClearCustomBorder;
        this.textCustomBorderPath = textCustomBorderPath;
        this.imageCustomBorderPreview = imageCustomBorderPreview;
        this.switchHeroEnabled = switchHeroEnabled;
        this.switchInteractiveMode = switchInteractiveMode;
        this.sliderHeroCount = sliderHeroCount;
        this.textHeroCount = textHeroCount;
        this.switchHeroCrop = switchHeroCrop;
        this.layoutHeroCropPosition = layoutHeroCropPosition;
        this.sliderHeroCropPosition = sliderHeroCropPosition;
        this.textHeroCropPosition = textHeroCropPosition;
        this.switchScreenshotsEnabled = switchScreenshotsEnabled;
        this.sliderScreenshotCount = sliderScreenshotCount;
        this.textScreenshotCount = textScreenshotCount;
        this.switchScrapeLogos = switchScrapeLogos;
        this.switchUseFallback = switchUseFallback;
        this.switchLogoFallbackBoxart = switchLogoFallbackBoxart;
        this.switchSkipScraping = switchSkipScraping;
        this.switchDsMode = switchDsMode;
        this.sliderParallelDownloads = sliderParallelDownloads;
        this.textParallelCount = textParallelCount;
        this.recyclerSourcePriority = recyclerSourcePriority;
        this.btnEnableAllSources = btnEnableAllSources;
        this.btnDisableAllSources = btnDisableAllSources;
        this.editSgdbApiKey = editSgdbApiKey;
        this.inputLayoutSgdbApiKey = inputLayoutSgdbApiKey;
        this.editIgdbClientId = editIgdbClientId;
        this.inputLayoutIgdbClientId = inputLayoutIgdbClientId;
        this.editIgdbClientSecret = editIgdbClientSecret;
        this.inputLayoutIgdbClientSecret = inputLayoutIgdbClientSecret;
        this.btnSaveApiKey = btnSaveApiKey;
        this.radioGroupTheme = radioGroupTheme;
        this.radioThemeSystem = radioThemeSystem;
        this.radioThemeLight = radioThemeLight;
        this.radioThemeDark = radioThemeDark;
        this.imageIisuLogo = imageIisuLogo;
        this.textVersion = textVersion;
        this.textCustomAssetDir = textCustomAssetDir;
        this.btnSelectAssetDir = btnSelectAssetDir;
        this.btnClearAssetDir = btnClearAssetDir;
    }

    /**
     * Returns the same ScrollView on every call. The covariant return type narrows ViewBinding's
     * View, so callers can use ScrollView methods without casting.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment. Because no parent is given, LayoutInflater
     * builds no LayoutParams for the root, so the root element's layout_width and layout_height
     * take effect only once the root is added to a container.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false. When a parent is given,
     * LayoutInflater uses it to build the root's LayoutParams even though attachment happens
     * separately below.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because LayoutInflater.inflate with attachment returns
        // the parent rather than the inflated root. Doing so keeps root as the layout's own top
        // view, which is what bind must receive to find the children and cast to ScrollView.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // If attachToParent is true and parent is null, parent.addView throws
        // NullPointerException. The view is added before bind runs, so if bind then throws for a
        // missing id, the new view stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads end here, so the missing-view checks and the ScrollView cast apply no
        // matter how the binding was created.
        return bind(root);
    }

    /**
     * Accepts a view that is already inflated, such as one a fragment received. That view must
     * contain every id below, and the view itself must be a ScrollView. Otherwise this method
     * throws, and no binding is returned.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Lookups run in alphabetical order of id name, not in field order. The first id that is
        // not found aborts the whole bind, so the message names only that one. For example, if
        // both btnSaveApiKey and textVersion were absent, the exception would name btnSaveApiKey.
        // The single id variable is reused by every lookup so that each failure message resolves
        // the id that just failed.
        int id = R.id.btnClearAssetDir;
        // findChildViewById is generic, and the result is cast to the declared type at this
        // assignment. A view with this id but of an unrelated class therefore throws
        // ClassCastException here, before the null check below.
        Button btnClearAssetDir = ViewBindings.findChildViewById(rootView, id);
        // getResourceName turns the int id into a string of the form package:id/btnClearAssetDir,
        // so the message names the missing view instead of printing a raw number.
        if (btnClearAssetDir == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnClearCustomBorder;
        // MaterialButton is stricter than Button here: the layout element for this id must itself
        // be a MaterialButton or a subclass. A plain Button would fail the cast rather than the
        // null check.
        MaterialButton btnClearCustomBorder = ViewBindings.findChildViewById(rootView, id);
        if (btnClearCustomBorder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnDisableAllSources;
        MaterialButton btnDisableAllSources = ViewBindings.findChildViewById(rootView, id);
        if (btnDisableAllSources == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnEnableAllSources;
        MaterialButton btnEnableAllSources = ViewBindings.findChildViewById(rootView, id);
        if (btnEnableAllSources == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Declared as plain Button. Since MaterialButton extends Button, the layout may use either
        // class for this id, and callers see only the Button API.
        id = R.id.btnSaveApiKey;
        Button btnSaveApiKey = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveApiKey == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnSelectAssetDir;
        Button btnSelectAssetDir = ViewBindings.findChildViewById(rootView, id);
        if (btnSelectAssetDir == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnSelectCustomBorder;
        MaterialButton btnSelectCustomBorder = ViewBindings.findChildViewById(rootView, id);
        if (btnSelectCustomBorder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The hero card is found before the logo card only because lookups are alphabetical.
        // Lookup order and constructor order are independent; only the final constructor call has
        // to follow the parameter list.
        id = R.id.cardHeroSection;
        MaterialCardView cardHeroSection = ViewBindings.findChildViewById(rootView, id);
        if (cardHeroSection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cardLogoSection;
        MaterialCardView cardLogoSection = ViewBindings.findChildViewById(rootView, id);
        if (cardLogoSection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The three edit fields are checked here, and their TextInputLayout counterparts later
        // under inputLayout. A missing wrapper is therefore reported only after all three edit
        // fields were found.
        id = R.id.editIgdbClientId;
        TextInputEditText editIgdbClientId = ViewBindings.findChildViewById(rootView, id);
        if (editIgdbClientId == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.editIgdbClientSecret;
        TextInputEditText editIgdbClientSecret = ViewBindings.findChildViewById(rootView, id);
        if (editIgdbClientSecret == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.editSgdbApiKey;
        TextInputEditText editSgdbApiKey = ViewBindings.findChildViewById(rootView, id);
        if (editSgdbApiKey == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imageCustomBorderPreview;
        ImageView imageCustomBorderPreview = ViewBindings.findChildViewById(rootView, id);
        if (imageCustomBorderPreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imageIisuLogo;
        ImageView imageIisuLogo = ViewBindings.findChildViewById(rootView, id);
        if (imageIisuLogo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Found by id like the edit fields, not through any parent or child relation with them, so
        // the edit and layout fields are two separate required views.
        id = R.id.inputLayoutIgdbClientId;
        TextInputLayout inputLayoutIgdbClientId = ViewBindings.findChildViewById(rootView, id);
        if (inputLayoutIgdbClientId == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.inputLayoutIgdbClientSecret;
        TextInputLayout inputLayoutIgdbClientSecret = ViewBindings.findChildViewById(rootView, id);
        if (inputLayoutIgdbClientSecret == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.inputLayoutSgdbApiKey;
        TextInputLayout inputLayoutSgdbApiKey = ViewBindings.findChildViewById(rootView, id);
        if (inputLayoutSgdbApiKey == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.labelJpegQuality;
        TextView labelJpegQuality = ViewBindings.findChildViewById(rootView, id);
        if (labelJpegQuality == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutCustomBorder;
        LinearLayout layoutCustomBorder = ViewBindings.findChildViewById(rootView, id);
        if (layoutCustomBorder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutHeroCropPosition;
        LinearLayout layoutHeroCropPosition = ViewBindings.findChildViewById(rootView, id);
        if (layoutHeroCropPosition == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutJpegQuality;
        LinearLayout layoutJpegQuality = ViewBindings.findChildViewById(rootView, id);
        if (layoutJpegQuality == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Radio buttons are found directly by id, not through their group. A button moved out of
        // its RadioGroup in the layout would still bind, but it would no longer be part of that
        // group's single choice.
        id = R.id.radioFormatJpeg;
        RadioButton radioFormatJpeg = ViewBindings.findChildViewById(rootView, id);
        if (radioFormatJpeg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radioFormatPng;
        RadioButton radioFormatPng = ViewBindings.findChildViewById(rootView, id);
        if (radioFormatPng == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radioGroupExportFormat;
        RadioGroup radioGroupExportFormat = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupExportFormat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radioGroupTheme;
        RadioGroup radioGroupTheme = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupTheme == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radioThemeDark;
        RadioButton radioThemeDark = ViewBindings.findChildViewById(rootView, id);
        if (radioThemeDark == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radioThemeLight;
        RadioButton radioThemeLight = ViewBindings.findChildViewById(rootView, id);
        if (radioThemeLight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radioThemeSystem;
        RadioButton radioThemeSystem = ViewBindings.findChildViewById(rootView, id);
        if (radioThemeSystem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Only the RecyclerView's presence is checked. Its adapter, layout manager and items are
        // all left for the caller.
        id = R.id.recyclerSourcePriority;
        RecyclerView recyclerSourcePriority = ViewBindings.findChildViewById(rootView, id);
        if (recyclerSourcePriority == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Sliders are bound as inflated. Binding neither reads nor sets their value, range or
        // step, so those come from the layout or later code.
        id = R.id.sliderHeroCount;
        Slider sliderHeroCount = ViewBindings.findChildViewById(rootView, id);
        if (sliderHeroCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.sliderHeroCropPosition;
        Slider sliderHeroCropPosition = ViewBindings.findChildViewById(rootView, id);
        if (sliderHeroCropPosition == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.sliderJpegQuality;
        Slider sliderJpegQuality = ViewBindings.findChildViewById(rootView, id);
        if (sliderJpegQuality == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.sliderParallelDownloads;
        Slider sliderParallelDownloads = ViewBindings.findChildViewById(rootView, id);
        if (sliderParallelDownloads == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.sliderScreenshotCount;
        Slider sliderScreenshotCount = ViewBindings.findChildViewById(rootView, id);
        if (sliderScreenshotCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Switches keep the checked state that the layout gives them. Binding attaches no
        // listeners, so toggling one does nothing until a caller adds a listener.
        id = R.id.switchDsMode;
        SwitchMaterial switchDsMode = ViewBindings.findChildViewById(rootView, id);
        if (switchDsMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchHeroCrop;
        SwitchMaterial switchHeroCrop = ViewBindings.findChildViewById(rootView, id);
        if (switchHeroCrop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchHeroEnabled;
        SwitchMaterial switchHeroEnabled = ViewBindings.findChildViewById(rootView, id);
        if (switchHeroEnabled == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchInteractiveMode;
        SwitchMaterial switchInteractiveMode = ViewBindings.findChildViewById(rootView, id);
        if (switchInteractiveMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchLogoFallbackBoxart;
        SwitchMaterial switchLogoFallbackBoxart = ViewBindings.findChildViewById(rootView, id);
        if (switchLogoFallbackBoxart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchScrapeLogos;
        SwitchMaterial switchScrapeLogos = ViewBindings.findChildViewById(rootView, id);
        if (switchScrapeLogos == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchScreenshotsEnabled;
        SwitchMaterial switchScreenshotsEnabled = ViewBindings.findChildViewById(rootView, id);
        if (switchScreenshotsEnabled == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchSkipScraping;
        SwitchMaterial switchSkipScraping = ViewBindings.findChildViewById(rootView, id);
        if (switchSkipScraping == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchUseCustomBorder;
        SwitchMaterial switchUseCustomBorder = ViewBindings.findChildViewById(rootView, id);
        if (switchUseCustomBorder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.switchUseFallback;
        SwitchMaterial switchUseFallback = ViewBindings.findChildViewById(rootView, id);
        if (switchUseFallback == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Text views are bound with whatever text the layout sets. Fields such as textVersion or
        // textCustomAssetDir hold the layout's default text until the caller sets it.
        id = R.id.textCustomAssetDir;
        TextView textCustomAssetDir = ViewBindings.findChildViewById(rootView, id);
        if (textCustomAssetDir == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textCustomBorderPath;
        TextView textCustomBorderPath = ViewBindings.findChildViewById(rootView, id);
        if (textCustomBorderPath == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textHeroCount;
        TextView textHeroCount = ViewBindings.findChildViewById(rootView, id);
        if (textHeroCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textHeroCropPosition;
        TextView textHeroCropPosition = ViewBindings.findChildViewById(rootView, id);
        if (textHeroCropPosition == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textJpegQuality;
        TextView textJpegQuality = ViewBindings.findChildViewById(rootView, id);
        if (textJpegQuality == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textParallelCount;
        TextView textParallelCount = ViewBindings.findChildViewById(rootView, id);
        if (textParallelCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textScreenshotCount;
        TextView textScreenshotCount = ViewBindings.findChildViewById(rootView, id);
        if (textScreenshotCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This is the last lookup. Reaching the return below means every required id resolved to a
        // view of the declared type.
        id = R.id.textVersion;
        TextView textVersion = ViewBindings.findChildViewById(rootView, id);
        if (textVersion == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast to ScrollView is checked only here, after all the child lookups have succeeded.
        // A root of another type therefore throws ClassCastException even when every id was
        // present. The arguments follow the constructor's parameter order, not the alphabetical
        // lookup order above.
        return new FragmentSettingsBinding((ScrollView) rootView,
                cardLogoSection,
                cardHeroSection,
                labelJpegQuality,
                layoutJpegQuality,
                sliderJpegQuality,
                textJpegQuality,
                radioGroupExportFormat,
                radioFormatPng,
                radioFormatJpeg,
                switchUseCustomBorder,
                layoutCustomBorder,
                btnSelectCustomBorder,
                btnClearCustomBorder,
                textCustomBorderPath,
                imageCustomBorderPreview,
                switchHeroEnabled,
                switchInteractiveMode,
                sliderHeroCount,
                textHeroCount,
                switchHeroCrop,
                layoutHeroCropPosition,
                sliderHeroCropPosition,
                textHeroCropPosition,
                switchScreenshotsEnabled,
                sliderScreenshotCount,
                textScreenshotCount,
                switchScrapeLogos,
                switchUseFallback,
                switchLogoFallbackBoxart,
                switchSkipScraping,
                switchDsMode,
                sliderParallelDownloads,
                textParallelCount,
                recyclerSourcePriority,
                btnEnableAllSources,
                btnDisableAllSources,
                editSgdbApiKey,
                inputLayoutSgdbApiKey,
                editIgdbClientId,
                inputLayoutIgdbClientId,
                editIgdbClientSecret,
                inputLayoutIgdbClientSecret,
                btnSaveApiKey,
                radioGroupTheme,
                radioThemeSystem,
                radioThemeLight,
                radioThemeDark,
                imageIisuLogo,
                textVersion,
                textCustomAssetDir,
                btnSelectAssetDir,
                btnClearAssetDir);
    }
}
