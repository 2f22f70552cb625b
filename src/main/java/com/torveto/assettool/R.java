package com.torveto.assettool;

public final class R {
    private R() {
    }

    public static final class color {
        public static int accent = 2131034137;
        public static int accent_cyan = 2131034138;
        public static int accent_magenta = 2131034139;
        public static int accent_variant = 2131034142;
        public static int background = 2131034145;
        public static int background_light = 2131034148;
        public static int black = 2131034151;
        public static int border_color = 2131034152;
        public static int border_color_light = 2131034153;
        public static int button_gradient_end = 2131034160;
        public static int button_gradient_start = 2131034161;
        public static int button_hover_end = 2131034162;
        public static int button_hover_start = 2131034163;
        public static int button_preview_end = 2131034166;
        public static int button_preview_start = 2131034167;
        public static int card_background = 2131034170;
        public static int card_background_light = 2131034171;
        public static int dot_grid_dark = 2131034218;
        public static int dot_grid_light = 2131034219;
        public static int error = 2131034220;
        public static int error_red = 2131034223;
        public static int iisu_blue = 2131034228;
        public static int iisu_gradient_end = 2131034229;
        public static int iisu_gradient_mid = 2131034230;
        public static int iisu_gradient_start = 2131034231;
        public static int iisu_gray = 2131034232;
        public static int iisu_green = 2131034233;
        public static int iisu_purple = 2131034234;
        public static int iisu_red = 2131034235;
        public static int iisu_yellow = 2131034236;
        public static int input_background = 2131034237;
        public static int input_background_light = 2131034238;
        public static int input_border = 2131034239;
        public static int input_border_light = 2131034240;
        public static int input_focus_border = 2131034241;
        public static int nav_indicator = 2131034893;
        public static int nav_indicator_light = 2131034894;
        public static int nav_item_color = 2131034895;
        public static int on_background = 2131034898;
        public static int on_background_light = 2131034899;
        public static int on_primary = 2131034900;
        public static int on_secondary = 2131034901;
        public static int on_surface = 2131034902;
        public static int on_surface_light = 2131034903;
        public static int primary = 2131034904;
        public static int primary_light = 2131034907;
        public static int primary_variant = 2131034914;
        public static int secondary = 2131034917;
        public static int secondary_variant = 2131034922;
        public static int selection_background = 2131034923;
        public static int selection_highlight = 2131034924;
        public static int success = 2131034925;
        public static int surface = 2131034926;
        public static int surface_light = 2131034927;
        public static int surface_variant = 2131034928;
        public static int surface_variant_light = 2131034929;
        public static int text_hint = 2131034936;
        public static int text_primary = 2131034937;
        public static int text_primary_light = 2131034938;
        public static int text_secondary = 2131034939;
        public static int text_secondary_light = 2131034940;
        public static int theme_background = 2131034941;
        public static int theme_border_color = 2131034942;
        public static int theme_card_background = 2131034943;
        public static int theme_input_background = 2131034944;
        public static int theme_input_border = 2131034945;
        public static int theme_surface = 2131034946;
        public static int theme_surface_variant = 2131034947;
        public static int theme_text_primary = 2131034948;
        public static int theme_text_secondary = 2131034949;
        public static int warning = 2131034952;
        public static int white = 2131034953;

        private color() {
        }
    }

    public static final class dimen {
        public static int button_min_height = 2131099730;
        public static int card_corner_radius = 2131099731;
        public static int card_elevation = 2131099732;
        public static int icon_size_large = 2131099805;
        public static int icon_size_medium = 2131099806;
        public static int icon_size_small = 2131099807;
        public static int list_item_min_height = 2131099811;
        public static int preview_size_large = 2131100443;
        public static int preview_size_medium = 2131100444;
        public static int preview_size_small = 2131100445;
        public static int spacing_lg = 2131100447;
        public static int spacing_md = 2131100448;
        public static int spacing_sm = 2131100449;
        public static int spacing_xl = 2131100450;
        public static int spacing_xs = 2131100451;
        public static int text_body = 2131100452;
        public static int text_caption = 2131100453;
        public static int text_subtitle = 2131100454;
        public static int text_title = 2131100455;
        public static int touch_target_min = 2131100464;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int app_logo = 2131165303;
        public static int badge_missing = 2131165306;
        public static int bg_accent_line = 2131165307;
        public static int bg_border_preview = 2131165308;
        public static int bg_button_cyan = 2131165309;
        public static int bg_button_gradient = 2131165310;
        public static int bg_card_glassy = 2131165311;
        public static int bg_header_gradient = 2131165312;
        public static int bg_input_glassy = 2131165313;
        public static int bg_nav_rail = 2131165314;
        public static int bg_nav_rail_light = 2131165315;
        public static int bg_page = 2131165316;
        public static int bg_page_light = 2131165317;
        public static int bg_progress_gradient = 2131165318;
        public static int ic_arrow_back = 2131165332;
        public static int ic_check = 2131165340;
        public static int ic_check_circle = 2131165341;
        public static int ic_close = 2131165344;
        public static int ic_cover_generator = 2131165345;
        public static int ic_covers = 2131165346;
        public static int ic_custom_image = 2131165347;
        public static int ic_drag_handle = 2131165348;
        public static int ic_folder = 2131165349;
        public static int ic_hero = 2131165350;
        public static int ic_icon_generator = 2131165351;
        public static int ic_icons = 2131165352;
        public static int ic_iisu_home = 2131165353;
        public static int ic_image = 2131165354;
        public static int ic_launcher_foreground = 2131165356;
        public static int ic_logo = 2131165357;
        public static int ic_missing_icon = 2131165361;
        public static int ic_refresh = 2131165366;
        public static int ic_save = 2131165367;
        public static int ic_screenshot = 2131165368;
        public static int ic_settings = 2131165370;
        public static int iisu_logo = 2131165371;
        public static int rounded_corners_bg = 2131165444;
        public static int spinner_background = 2131165445;

        private drawable() {
        }
    }

    public static final class font {
        public static int calsans = 2131230720;
        public static int calsans_regular = 2131230721;
        public static int continuum = 2131230722;
        public static int continuum_bold = 2131230723;

        private font() {
        }
    }

    public static final class id {
        public static int accentLine = 2131296271;
        public static int appLogo = 2131296338;
        public static int btnBack = 2131296357;
        public static int btnBulkGenerate = 2131296358;
        public static int btnCancel = 2131296359;
        public static int btnCancelScraping = 2131296360;
        public static int btnClearAssetDir = 2131296361;
        public static int btnClearCustomBorder = 2131296362;
        public static int btnDisableAllSources = 2131296363;
        public static int btnEnableAllSources = 2131296364;
        public static int btnGenerateHero = 2131296365;
        public static int btnGenerateIcon = 2131296366;
        public static int btnGenerateLogo = 2131296367;
        public static int btnRefresh = 2131296368;
        public static int btnSave = 2131296369;
        public static int btnSaveApiKey = 2131296370;
        public static int btnScrapeAllHeroes = 2131296371;
        public static int btnScrapeAllIcons = 2131296372;
        public static int btnScrapeAllLogos = 2131296373;
        public static int btnScrapeAllScreenshots = 2131296374;
        public static int btnSelectAssetDir = 2131296375;
        public static int btnSelectCustomBorder = 2131296376;
        public static int btnSelectRomFolder = 2131296377;
        public static int btnSkip = 2131296378;
        public static int buttonApply = 2131296379;
        public static int buttonSave = 2131296381;
        public static int buttonSearch = 2131296382;
        public static int buttonSelectImage = 2131296383;
        public static int cardHeroSection = 2131296387;
        public static int cardLogoSection = 2131296388;
        public static int cardOption = 2131296389;
        public static int cardPreview = 2131296390;
        public static int checkSourceEnabled = 2131296400;
        public static int editIgdbClientId = 2131296462;
        public static int editIgdbClientSecret = 2131296463;
        public static int editSgdbApiKey = 2131296464;
        public static int editTextSearch = 2131296465;
        public static int fragment_container = 2131296491;
        public static int frameThumbnail = 2131296493;
        public static int iconMissingIcon = 2131296512;
        public static int iconSelected = 2131296513;
        public static int imageBorder = 2131296519;
        public static int imageCurrentArtwork = 2131296520;
        public static int imageCustomBorderPreview = 2131296521;
        public static int imageDragHandle = 2131296522;
        public static int imageGameIcon = 2131296523;
        public static int imageIisuLogo = 2131296524;
        public static int imagePlatformIcon = 2131296525;
        public static int imagePreview = 2131296526;
        public static int imageThumbnail = 2131296527;
        public static int inputLayoutIgdbClientId = 2131296532;
        public static int inputLayoutIgdbClientSecret = 2131296533;
        public static int inputLayoutSgdbApiKey = 2131296534;
        public static int labelBorders = 2131296542;
        public static int labelJpegQuality = 2131296543;
        public static int labelPlatform = 2131296544;
        public static int layoutActions = 2131296547;
        public static int layoutBrowser = 2131296548;
        public static int layoutCurrentImage = 2131296549;
        public static int layoutCustomBorder = 2131296550;
        public static int layoutHeader = 2131296551;
        public static int layoutHeroCropPosition = 2131296552;
        public static int layoutJpegQuality = 2131296553;
        public static int layoutNotInstalled = 2131296554;
        public static int layoutOptions = 2131296555;
        public static int layoutStats = 2131296556;
        public static int navHeaderLogo = 2131296627;
        public static int nav_custom_image = 2131296629;
        public static int nav_icon_generator = 2131296631;
        public static int nav_iisu_browser = 2131296632;
        public static int nav_settings = 2131296633;
        public static int navigationRail = 2131296634;
        public static int progressBar = 2131296689;
        public static int progressThumbnail = 2131296690;
        public static int radioFormatJpeg = 2131296694;
        public static int radioFormatPng = 2131296695;
        public static int radioGroupExportFormat = 2131296696;
        public static int radioGroupTheme = 2131296697;
        public static int radioThemeDark = 2131296698;
        public static int radioThemeLight = 2131296699;
        public static int radioThemeSystem = 2131296700;
        public static int recyclerSourcePriority = 2131296703;
        public static int recyclerViewBorders = 2131296704;
        public static int recyclerViewGames = 2131296705;
        public static int recyclerViewPlatforms = 2131296706;
        public static int scrollOptions = 2131296724;
        public static int sliderHeroCount = 2131296750;
        public static int sliderHeroCropPosition = 2131296751;
        public static int sliderJpegQuality = 2131296752;
        public static int sliderParallelDownloads = 2131296753;
        public static int sliderScreenshotCount = 2131296754;
        public static int spinnerPlatform = 2131296764;
        public static int switchDsMode = 2131296786;
        public static int switchHeroCrop = 2131296787;
        public static int switchHeroEnabled = 2131296788;
        public static int switchInteractiveMode = 2131296789;
        public static int switchLogoFallbackBoxart = 2131296790;
        public static int switchScrapeLogos = 2131296791;
        public static int switchScreenshotsEnabled = 2131296792;
        public static int switchSkipScraping = 2131296793;
        public static int switchUseCustomBorder = 2131296794;
        public static int switchUseFallback = 2131296795;
        public static int textAssetStats = 2131296812;
        public static int textCustomAssetDir = 2131296813;
        public static int textCustomBorderPath = 2131296814;
        public static int textDimensions = 2131296815;
        public static int textEmptyState = 2131296816;
        public static int textGameCount = 2131296818;
        public static int textGameName = 2131296819;
        public static int textHeroCount = 2131296820;
        public static int textHeroCropPosition = 2131296821;
        public static int textHeroStatus = 2131296822;
        public static int textIconStatus = 2131296823;
        public static int textInputLayout = 2131296824;
        public static int textJpegQuality = 2131296825;
        public static int textLogoStatus = 2131296826;
        public static int textMissingBadge = 2131296827;
        public static int textNoOptions = 2131296828;
        public static int textNotInstalledDesc = 2131296829;
        public static int textNotInstalledTitle = 2131296830;
        public static int textParallelCount = 2131296831;
        public static int textPlatformName = 2131296832;
        public static int textPlatformsLabel = 2131296833;
        public static int textResultCount = 2131296834;
        public static int textRomCount = 2131296835;
        public static int textScreenshotCount = 2131296836;
        public static int textSource = 2131296837;
        public static int textSourceDescription = 2131296838;
        public static int textSourceName = 2131296839;
        public static int textSubtitle = 2131296843;
        public static int textTitle = 2131296844;
        public static int textVersion = 2131296846;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int dialog_artwork_picker = 2131492909;
        public static int fragment_cover_generator = 2131492910;
        public static int fragment_custom_image = 2131492911;
        public static int fragment_game_list = 2131492912;
        public static int fragment_icon_generator = 2131492913;
        public static int fragment_iisu_browser = 2131492914;
        public static int fragment_settings = 2131492915;
        public static int item_artwork_option = 2131492918;
        public static int item_border = 2131492919;
        public static int item_game = 2131492920;
        public static int item_platform = 2131492921;
        public static int item_source_priority = 2131492922;
        public static int nav_rail_header = 2131492974;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_navigation = 2131623936;
        public static int navigation_rail = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int cancel = 2131820587;
        public static int cover_generate_button = 2131820592;
        public static int cover_generator_title = 2131820593;
        public static int cover_save_button = 2131820594;
        public static int cover_search_hint = 2131820595;
        public static int custom_apply_border = 2131820596;
        public static int custom_image_title = 2131820597;
        public static int custom_save_button = 2131820598;
        public static int custom_select_border = 2131820599;
        public static int custom_select_image = 2131820600;
        public static int error_network = 2131820604;
        public static int error_no_results = 2131820605;
        public static int icon_generate_button = 2131820611;
        public static int icon_generator_title = 2131820612;
        public static int icon_platform_label = 2131820613;
        public static int icon_save_button = 2131820614;
        public static int icon_search_hint = 2131820615;
        public static int iisu_browser_title = 2131820616;
        public static int iisu_missing_covers = 2131820617;
        public static int iisu_missing_icons = 2131820618;
        public static int iisu_not_installed = 2131820619;
        public static int iisu_not_installed_desc = 2131820620;
        public static int iisu_platforms = 2131820621;
        public static int iisu_roms = 2131820622;
        public static int iisu_save_to_iisu = 2131820623;
        public static int iisu_scrape_all = 2131820624;
        public static int loading = 2131820626;
        public static int nav_cover_generator = 2131820729;
        public static int nav_custom_image = 2131820730;
        public static int nav_icon_generator = 2131820731;
        public static int nav_iisu_browser = 2131820732;
        public static int nav_settings = 2131820733;
        public static int ok = 2131820734;
        public static int rom_folder_invalid = 2131820740;
        public static int rom_folder_selected = 2131820741;
        public static int select_rom_folder = 2131820746;
        public static int settings_about = 2131820747;
        public static int settings_output_quality = 2131820748;
        public static int settings_theme = 2131820749;
        public static int settings_theme_dark = 2131820750;
        public static int settings_theme_light = 2131820751;
        public static int settings_theme_system = 2131820752;
        public static int settings_title = 2131820753;
        public static int settings_version = 2131820754;
        public static int success_saved = 2131820758;

        private string() {
        }
    }

    public static final class style {
        public static int IisuCard = 2131886370;
        public static int IisuEditText = 2131886371;
        public static int IisuNavIndicator = 2131886372;
        public static int IisuPrimaryButton = 2131886373;
        public static int IisuProgressBar = 2131886374;
        public static int IisuSecondaryButton = 2131886375;
        public static int IisuTextAppearance = 2131886376;
        public static int IisuTextAppearance_BodyLarge = 2131886377;
        public static int IisuTextAppearance_BodyLarge_Light = 2131886378;
        public static int IisuTextAppearance_BodyMedium = 2131886379;
        public static int IisuTextAppearance_BodyMedium_Light = 2131886380;
        public static int IisuTextAppearance_BodySmall = 2131886381;
        public static int IisuTextAppearance_BodySmall_Light = 2131886382;
        public static int IisuTextAppearance_Button = 2131886383;
        public static int IisuTextAppearance_Description = 2131886384;
        public static int IisuTextAppearance_GameTitle = 2131886385;
        public static int IisuTextAppearance_HeadlineLarge = 2131886386;
        public static int IisuTextAppearance_HeadlineLarge_Light = 2131886387;
        public static int IisuTextAppearance_HeadlineMedium = 2131886388;
        public static int IisuTextAppearance_HeadlineMedium_Light = 2131886389;
        public static int IisuTextAppearance_HeadlineSmall = 2131886390;
        public static int IisuTextAppearance_HeadlineSmall_Light = 2131886391;
        public static int IisuTextAppearance_LabelLarge = 2131886392;
        public static int IisuTextAppearance_LabelLarge_Light = 2131886393;
        public static int IisuTextAppearance_LabelMedium = 2131886394;
        public static int IisuTextAppearance_LabelMedium_Light = 2131886395;
        public static int IisuTextAppearance_LabelSmall = 2131886396;
        public static int IisuTextAppearance_LabelSmall_Light = 2131886397;
        public static int IisuTextAppearance_NavLabel = 2131886398;
        public static int IisuTextAppearance_PageTitle = 2131886399;
        public static int IisuTextAppearance_PlatformLabel = 2131886400;
        public static int IisuTextAppearance_SectionHeader = 2131886401;
        public static int IisuTextAppearance_Status = 2131886402;
        public static int IisuTextAppearance_TitleLarge = 2131886403;
        public static int IisuTextAppearance_TitleLarge_Light = 2131886404;
        public static int IisuTextAppearance_TitleMedium = 2131886405;
        public static int IisuTextAppearance_TitleMedium_Light = 2131886406;
        public static int IisuTextAppearance_TitleSmall = 2131886407;
        public static int IisuTextAppearance_TitleSmall_Light = 2131886408;
        public static int IisuTextView = 2131886409;
        public static int IisuTextView_Light = 2131886410;
        public static int PlatformCard = 2131886445;
        public static int Theme_IiSUAssetTool = 2131886673;
        public static int Theme_IiSUAssetTool_Light = 2131886674;
        public static int TouchFriendlyButton = 2131886863;
        public static int TouchFriendlyCard = 2131886864;

        private style() {
        }
    }
}
