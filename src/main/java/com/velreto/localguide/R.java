package com.velreto.localguide;

public final class R {

    public static final class color {
        public static int accent = 2131034137;
        public static int background = 2131034142;
        public static int background_color = 2131034143;
        public static int black = 2131034148;
        public static int blue = 2131034149;
        public static int bronze = 2131034156;
        public static int divider = 2131034236;
        public static int error = 2131034237;
        public static int fb_blue = 2131034240;
        public static int gold = 2131034243;
        public static int green = 2131034244;
        public static int grey_light = 2131034246;
        public static int ic_launcher_background = 2131034249;
        public static int lightBlue = 2131034250;
        public static int lightGray = 2131034251;
        public static int light_background = 2131034252;
        public static int orange = 2131034342;
        public static int primary = 2131034343;
        public static int primary_dark = 2131034344;
        public static int primary_light = 2131034347;
        public static int promotion_accent = 2131034354;
        public static int promotion_card_background = 2131034355;
        public static int promotion_card_border = 2131034356;
        public static int promotion_text = 2131034357;
        public static int purple = 2131034358;
        public static int shadow_color = 2131034366;
        public static int silver = 2131034367;
        public static int success = 2131034368;
        public static int surface = 2131034369;
        public static int textPrimary = 2131034378;
        public static int textSecondary = 2131034379;
        public static int textTertiary = 2131034380;
        public static int text_primary = 2131034381;
        public static int text_secondary = 2131034382;
        public static int white = 2131034400;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099730;
        public static int activity_vertical_margin = 2131099731;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_add_circle_24 = 2131165272;
        public static int baseline_arrow_back_24 = 2131165273;
        public static int baseline_keyboard_arrow_down_24 = 2131165274;
        public static int baseline_keyboard_arrow_right_24 = 2131165275;
        public static int baseline_link_24 = 2131165276;
        public static int baseline_lock_24 = 2131165277;
        public static int baseline_logout_24 = 2131165278;
        public static int baseline_more_vert_24 = 2131165279;
        public static int baseline_notifications_24 = 2131165280;
        public static int baseline_notifications_24_accent = 2131165281;
        public static int baseline_person_24 = 2131165282;
        public static int baseline_search_24 = 2131165283;
        public static int bg_best_value_banner = 2131165284;
        public static int bullhorn_solid = 2131165293;
        public static int category_badge_background = 2131165294;
        public static int circle_background = 2131165295;
        public static int circle_border = 2131165296;
        public static int custom_edittext = 2131165335;
        public static int fb = 2131165344;
        public static int fb_icon_small = 2131165345;
        public static int featured_badge_background = 2131165346;
        public static int google = 2131165347;
        public static int gradient_overlay = 2131165351;
        public static int hotel = 2131165352;
        public static int ic_add_image = 2131165353;
        public static int ic_category = 2131165361;
        public static int ic_dashboard_black_24dp = 2131165363;
        public static int ic_description = 2131165364;
        public static int ic_facebook = 2131165365;
        public static int ic_home_black_24dp = 2131165366;
        public static int ic_image = 2131165367;
        public static int ic_info_loc = 2131165368;
        public static int ic_info_phone = 2131165369;
        public static int ic_launcher_background = 2131165371;
        public static int ic_launcher_foreground = 2131165372;
        public static int ic_listing_name = 2131165373;
        public static int ic_location = 2131165374;
        public static int ic_nav_featured = 2131165379;
        public static int ic_no_item = 2131165380;
        public static int ic_notifications_black_24dp = 2131165381;
        public static int ic_phone = 2131165386;
        public static int ic_price = 2131165387;
        public static int ic_promote = 2131165388;
        public static int ic_rocket_boost = 2131165389;
        public static int ic_submit = 2131165390;
        public static int ic_success = 2131165391;
        public static int ic_website = 2131165393;
        public static int ic_whatsapp = 2131165394;
        public static int indicator_active = 2131165395;
        public static int indicator_inactive = 2131165396;
        public static int intro_image_1 = 2131165397;
        public static int intro_image_2 = 2131165398;
        public static int intro_image_3 = 2131165399;
        public static int intro_screen_background = 2131165400;
        public static int loginbkg = 2131165402;
        public static int loginimage = 2131165403;
        public static int marketing = 2131165404;
        public static int no_items = 2131165426;
        public static int options = 2131165440;
        public static int placeholder_icon = 2131165442;
        public static int profile_image_gradient = 2131165443;
        public static int rboosts = 2131165444;
        public static int rounded_background = 2131165445;
        public static int rounded_button = 2131165446;
        public static int rounded_indicator_background = 2131165447;
        public static int rounded_profile_image = 2131165448;
        public static int search_background = 2131165458;
        public static int tab_indicator_default = 2131165459;
        public static int tab_indicator_selected = 2131165460;
        public static int tab_selector = 2131165461;
        public static int whatsapp = 2131165466;
        public static int whatsappnew = 2131165467;

        private drawable() {
        }
    }

    public static final class font {
        public static int comic = 2131230720;
        public static int raleway = 2131230721;

        private font() {
        }
    }

    public static final class id {
        public static int addImageButton = 2131296328;
        public static int addressLayout = 2131296329;
        public static int addressText = 2131296330;
        public static int amountTextView = 2131296338;
        public static int approvalStatusTextView = 2131296348;
        public static int bestValue = 2131296362;
        public static int bronzePackageCard = 2131296371;
        public static int cardView = 2131296387;
        public static int cardViewFeaturedListing = 2131296388;
        public static int categoriesWithItemsRecyclerView = 2131296390;
        public static int categoryChipGroup = 2131296391;
        public static int categoryDropdown = 2131296392;
        public static int categoryIconImageView = 2131296393;
        public static int categoryLocationTextView = 2131296394;
        public static int categoryName = 2131296395;
        public static int categoryNameTextView = 2131296396;
        public static int categoryRecyclerView = 2131296397;
        public static int categorySpinner = 2131296398;
        public static int categoryTitleTextView = 2131296399;
        public static int container = 2131296436;
        public static int currentPromotionTextView = 2131296444;
        public static int descriptionEditText = 2131296457;
        public static int descriptionInput = 2131296458;
        public static int descriptionText = 2131296459;
        public static int descriptionTextView = 2131296460;
        public static int divider = 2131296475;
        public static int dropdownIcon = 2131296486;
        public static int dummyLoginButton = 2131296488;
        public static int facebookInput = 2131296504;
        public static int facebookLayout = 2131296505;
        public static int facebookSignInButton = 2131296506;
        public static int facebookText = 2131296507;
        public static int featuredListingRV = 2131296509;
        public static int fullScreenViewPager = 2131296521;
        public static int goldPackageCard = 2131296525;
        public static int googleSignInButton = 2131296528;
        public static int header_icon = 2131296539;
        public static int imageCard1 = 2131296557;
        public static int imageCard2 = 2131296558;
        public static int imageCard3 = 2131296559;
        public static int imageIndicator = 2131296560;
        public static int imageRecyclerView = 2131296561;
        public static int imageSlider = 2131296562;
        public static int imageView = 2131296563;
        public static int imageViewPager = 2131296564;
        public static int indicatorLayout = 2131296568;
        public static int introImage = 2131296571;
        public static int introText = 2131296572;
        public static int introTitle = 2131296573;
        public static int itemCategory = 2131296577;
        public static int itemDescription = 2131296578;
        public static int itemFeatured = 2131296579;
        public static int itemImage = 2131296580;
        public static int itemName = 2131296581;
        public static int itemRating = 2131296582;
        public static int itemRatingText = 2131296583;
        public static int itemsRecyclerView = 2131296585;
        public static int listingCategoryTextView = 2131296602;
        public static int listingDescriptionTextView = 2131296603;
        public static int listingDetailsTextView = 2131296604;
        public static int listingLocationTextView = 2131296605;
        public static int listingNameInput = 2131296606;
        public static int listingNameTextView = 2131296607;
        public static int locationDropdown = 2131296610;
        public static int locationLayout = 2131296611;
        public static int locationSpinner = 2131296612;
        public static int locationText = 2131296613;
        public static int loginText = 2131296614;
        public static int logoutButton = 2131296616;
        public static int main = 2131296618;
        public static int menu_delete = 2131296643;
        public static int menu_edit = 2131296644;
        public static int mobile_navigation = 2131296648;
        public static int moreOptionsButton = 2131296656;
        public static int nameEditText = 2131296682;
        public static int nameTextView = 2131296683;
        public static int nav_host_fragment_activity_main_screen = 2131296685;
        public static int nav_view = 2131296687;
        public static int navigation_dashboard = 2131296692;
        public static int navigation_home = 2131296694;
        public static int navigation_notifications = 2131296695;
        public static int nextButton = 2131296700;
        public static int noItemsFoundTextView = 2131296701;
        public static int noResultsTextView = 2131296702;
        public static int no_items_iv = 2131296705;
        public static int notificationIcon = 2131296709;
        public static int notificationMessage = 2131296710;
        public static int notificationRecyclerView = 2131296711;
        public static int notificationTime = 2131296712;
        public static int notificationTitle = 2131296713;
        public static int packageDuration = 2131296729;
        public static int packageFeatures = 2131296730;
        public static int packageName = 2131296731;
        public static int packageNameTextView = 2131296732;
        public static int packagePrice = 2131296733;
        public static int packageTextView = 2131296734;
        public static int packagesRecyclerView = 2131296735;
        public static int paymentIdTextView = 2131296747;
        public static int phoneInput = 2131296750;
        public static int phoneLayout = 2131296751;
        public static int phoneText = 2131296752;
        public static int popupImageView = 2131296754;
        public static int popupIndicatorLayout = 2131296755;
        public static int popupViewPager = 2131296756;
        public static int priceInput = 2131296759;
        public static int profileIcon = 2131296761;
        public static int profileImage = 2131296762;
        public static int progressIndicator = 2131296764;
        public static int progressText = 2131296765;
        public static int promoteButton = 2131296769;
        public static int promotionHistoryTextView = 2131296770;
        public static int promotionStatusTextView = 2131296771;
        public static int purchaseDateTextView = 2131296772;
        public static int rel2 = 2131296776;
        public static int remainingTimeTextView = 2131296777;
        public static int saveButton = 2131296793;
        public static int searchBar = 2131296804;
        public static int searchResultsRecyclerView = 2131296805;
        public static int signupText = 2131296826;
        public static int silverPackageCard = 2131296827;
        public static int skipButton = 2131296829;
        public static int submitButton = 2131296864;
        public static int subtitle_text = 2131296866;
        public static int titleText = 2131296908;
        public static int title_text = 2131296910;
        public static int toolbar = 2131296912;
        public static int uploadedImage1 = 2131296931;
        public static int uploadedImage2 = 2131296932;
        public static int uploadedImage3 = 2131296933;
        public static int userEmailTextView = 2131296935;
        public static int userListingsRecyclerView = 2131296936;
        public static int userNameTextView = 2131296937;
        public static int viewPager = 2131296939;
        public static int viewPromotionDetailsButton = 2131296940;
        public static int websiteInput = 2131296950;
        public static int websiteLayout = 2131296951;
        public static int websiteText = 2131296952;
        public static int whatsappInput = 2131296954;
        public static int whatsappLayout = 2131296955;
        public static int whatsappText = 2131296956;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_app_intro = 2131492892;
        public static int activity_category_items = 2131492893;
        public static int activity_detail_page = 2131492894;
        public static int activity_edit_listing = 2131492895;
        public static int activity_login_page = 2131492896;
        public static int activity_main = 2131492897;
        public static int activity_main_screen = 2131492898;
        public static int activity_notification = 2131492899;
        public static int activity_promotion = 2131492900;
        public static int activity_promotion_details = 2131492901;
        public static int activity_search = 2131492902;
        public static int category_with_items = 2131492905;
        public static int dialog_full_screen_image = 2131492927;
        public static int dialog_promotion_packages = 2131492928;
        public static int dialog_upload_progress = 2131492929;
        public static int fragment_dashboard = 2131492930;
        public static int fragment_home = 2131492931;
        public static int fragment_profile = 2131492932;
        public static int item_category = 2131492936;
        public static int item_category_item = 2131492937;
        public static int item_featured_listing = 2131492938;
        public static int item_image = 2131492939;
        public static int item_image_new = 2131492940;
        public static int item_layout = 2131492941;
        public static int item_notification = 2131492942;
        public static int item_package = 2131492943;
        public static int item_popup_image = 2131492944;
        public static int item_promoted_listing = 2131492945;
        public static int item_purchase_history = 2131492946;
        public static int item_search_result = 2131492947;
        public static int item_user_listing = 2131492948;
        public static int items = 2131492949;
        public static int layout_image_popup = 2131492950;
        public static int layout_intro_screen = 2131492951;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;
        public static int listing_options_menu = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class raw {
        public static int notification = 2131820546;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886110;
        public static int create_a_listing_and_reach_more_customers = 2131886168;
        public static int default_web_client_id = 2131886169;
        public static int facebook_app_id = 2131886175;
        public static int facebook_client_token = 2131886176;
        public static int fb_login_protocol_scheme = 2131886180;
        public static int firebase_database_url = 2131886182;
        public static int gcm_defaultSenderId = 2131886183;
        public static int google_api_key = 2131886184;
        public static int google_app_id = 2131886185;
        public static int google_crash_reporting_api_key = 2131886186;
        public static int google_storage_bucket = 2131886187;
        public static int hello_blank_fragment = 2131886188;
        public static int project_id = 2131886264;
        public static int title_activity_main_screen = 2131886267;
        public static int title_dashboard = 2131886268;
        public static int title_home = 2131886269;
        public static int title_notifications = 2131886270;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_ListingApp = 2131951701;
        public static int CircleImageView = 2131951849;
        public static int RoundedCornerDialog = 2131951875;
        public static int ShapeAppearanceOverlay_MaterialAlertDialog_Rounded = 2131951904;
        public static int Theme_ListingApp = 2131952044;

        private style() {
        }
    }

    private R() {
    }

    public static final class xml {
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082690;
        public static int file_paths = 2132082691;

        private xml() {
        }
    }
}
