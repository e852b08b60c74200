package ru.alneria.sdk;

/**
 * Resource ids of the SDK's bundled resources.
 */
public final class ResourceIds {
  /**
   * All members are static, and the private constructor keeps this holder and each nested holder
   * from being instantiated. The fields are plain static ints, not compile-time constants, so they
   * cannot serve as switch case labels. Code that branches on them has to use if/else comparisons.
   */
  private ResourceIds() {
  }

  /**
   * This class has a single entry.
   */
  public static final class anim {
    public static int dgis_pulsate = 0x7f01001d;

    private anim() {
    }
  }

  /**
   * Values rise by one per field, from 0x7f040192 to 0x7f04021c, in case-sensitive name order. For
   * instance, dgis_strongSurfaceOverlayColor comes before dgis_stronglyDimmedOnSurfaceColor
   * because an upper-case S sorts before a lower-case l. The styleable arrays copy these values as
   * literals and rely on this order to stay sorted.
   */
  public static final class attr {
    public static int dgis_accentColor = 0x7f040192;

    public static int dgis_accidentBackgroundColor = 0x7f040193;

    public static int dgis_accidentForegroundColor = 0x7f040194;

    public static int dgis_activeButtonIconColor = 0x7f040195;

    public static int dgis_activeIconColor = 0x7f040196;

    public static int dgis_activeTextColor = 0x7f040197;

    public static int dgis_additionalManeuverAlpha = 0x7f040198;

    public static int dgis_applyButtonBackgroundColor = 0x7f040199;

    public static int dgis_applyButtonTextColor = 0x7f04019a;

    public static int dgis_arrivedTextColor = 0x7f04019b;

    /**
     * This attribute appears in seven styleable arrays with different indices: CompassControl 0,
     * DashboardControl 0, FinishRouteControl 1, ManeuverControl 1, RemainingRouteInfoControl 0,
     * RouteOverviewControl 0 and TrafficLineControl 2. Reading it needs the index constant of the
     * array that was passed in.
     */
    public static int dgis_backgroundColor = 0x7f04019c;

    public static int dgis_betterRouteIconBackgroundColor = 0x7f04019d;

    public static int dgis_betterRouteProgressBarColor = 0x7f04019e;

    public static int dgis_betterRoutePromptControlStyle = 0x7f04019f;

    public static int dgis_betterRoutePromptIconColor = 0x7f0401a0;

    public static int dgis_blueLineColor = 0x7f0401a1;

    /**
     * Its index is 1 in both DGisThemeNavigation_MapControls and
     * DGisThemeNavigation_RemainingRouteInfoControl. That match is a coincidence of sort order,
     * not a rule.
     */
    public static int dgis_buttonColor = 0x7f0401a2;

    public static int dgis_buttonDividerColor = 0x7f0401a3;

    /**
     * Its index is 3 in DGisThemeNavigation_MapControls but 2 in
     * DGisThemeNavigation_RemainingRouteInfoControl.
     */
    public static int dgis_buttonIconColor = 0x7f0401a4;

    public static int dgis_cameraBearing = 0x7f0401a5;

    public static int dgis_cameraProgressBarActiveColor = 0x7f0401a6;

    public static int dgis_cameraProgressBarBackgroundColor = 0x7f0401a7;

    public static int dgis_cameraProgressBarInactiveColor = 0x7f0401a8;

    public static int dgis_cameraTargetLat = 0x7f0401a9;

    public static int dgis_cameraTargetLng = 0x7f0401aa;

    public static int dgis_cameraTilt = 0x7f0401ab;

    public static int dgis_cameraZoom = 0x7f0401ac;

    public static int dgis_compassControlStyle = 0x7f0401ad;

    public static int dgis_copyrightInsetsSides = 0x7f0401ae;

    public static int dgis_currentSpeedBackgroundColor = 0x7f0401af;

    public static int dgis_currentSpeedTextColor = 0x7f0401b0;

    public static int dgis_dashboardControlStyle = 0x7f0401b1;

    public static int dgis_deepRedLineColor = 0x7f0401b2;

    public static int dgis_denyButtonBackgroundColor = 0x7f0401b3;

    public static int dgis_denyButtonTextColor = 0x7f0401b4;

    public static int dgis_dimmedManeuverColor = 0x7f0401b5;

    public static int dgis_dimmedOnSuccessColor = 0x7f0401b6;

    public static int dgis_dimmedOnSurfaceColor = 0x7f0401b7;

    public static int dgis_dimmedSuccessColor = 0x7f0401b8;

    public static int dgis_dimmedWarningColor = 0x7f0401b9;

    public static int dgis_disabledButtonIconColor = 0x7f0401ba;

    public static int dgis_disabledIconColor = 0x7f0401bb;

    public static int dgis_extraContentBackgroundColor = 0x7f0401bc;

    public static int dgis_fadeColor = 0x7f0401bd;

    public static int dgis_finishButtonColor = 0x7f0401be;

    public static int dgis_finishButtonTextColor = 0x7f0401bf;

    public static int dgis_finishFlagBackgroundColor = 0x7f0401c0;

    public static int dgis_finishFlagColor = 0x7f0401c1;

    public static int dgis_finishRouteButtonBackgroundColor = 0x7f0401c2;

    public static int dgis_finishRouteButtonColor = 0x7f0401c3;

    public static int dgis_finishRouteButtonTextColor = 0x7f0401c4;

    public static int dgis_finishRouteControlStyle = 0x7f0401c5;

    public static int dgis_fontIconSizeMultiplier = 0x7f0401c6;

    public static int dgis_greenLineColor = 0x7f0401c7;

    /**
     * Its index is 7 in DGisThemeNavigation_FinishRouteControl but 4 in
     * DGisThemeNavigation_RemainingRouteInfoControl.
     */
    public static int dgis_handleColor = 0x7f0401c8;

    public static int dgis_hightJamsColor = 0x7f0401c9;

    /**
     * Its index is 5 in DGisThemeNavigation_RemainingRouteInfoControl but 4 in
     * DGisThemeNavigation_TrafficControl.
     */
    public static int dgis_iconColor = 0x7f0401ca;

    public static int dgis_intermediatePointBackgroundColor = 0x7f0401cb;

    public static int dgis_intermediatePointForegroundColor = 0x7f0401cc;

    public static int dgis_lightSurfaceOverlayColor = 0x7f0401cd;

    public static int dgis_loadingIndicatorColor = 0x7f0401ce;

    public static int dgis_locationIndicatorBackgroundColor = 0x7f0401cf;

    public static int dgis_locationIndicatorIconColor = 0x7f0401d0;

    public static int dgis_lowJamsColor = 0x7f0401d1;

    public static int dgis_maneuverColor = 0x7f0401d2;

    public static int dgis_maneuverControlStyle = 0x7f0401d3;

    public static int dgis_mapControlsStyle = 0x7f0401d4;

    public static int dgis_mediumJamsColor = 0x7f0401d5;

    public static int dgis_mediumSurfaceOverlayColor = 0x7f0401d6;

    public static int dgis_messageControlStyle = 0x7f0401d7;

    public static int dgis_navigatorThemeNameInternal = 0x7f0401d8;

    public static int dgis_negativeBackgroundColor = 0x7f0401d9;

    public static int dgis_negativeTextColor = 0x7f0401da;

    public static int dgis_onAccentColor = 0x7f0401db;

    public static int dgis_onSuccessColor = 0x7f0401dc;

    public static int dgis_onSurfaceColor = 0x7f0401dd;

    public static int dgis_onWarningColor = 0x7f0401de;

    public static int dgis_pageSize = 0x7f0401df;

    public static int dgis_passedColor = 0x7f0401e0;

    public static int dgis_pointObjectBorderColor = 0x7f0401e1;

    public static int dgis_positiveBackgroundColor = 0x7f0401e2;

    public static int dgis_positiveTextColor = 0x7f0401e3;

    public static int dgis_pressedBackgroundColor = 0x7f0401e4;

    public static int dgis_pressedButtonColor = 0x7f0401e5;

    public static int dgis_primaryTextColor = 0x7f0401e6;

    public static int dgis_redLineColor = 0x7f0401e7;

    public static int dgis_remainingRouteInfoControlStyle = 0x7f0401e8;

    public static int dgis_renderMode = 0x7f0401e9;

    public static int dgis_roadworksBackgroundColor = 0x7f0401ea;

    public static int dgis_roadworksForegroundColor = 0x7f0401eb;

    public static int dgis_routeOverviewControlStyle = 0x7f0401ec;

    public static int dgis_searchIconTint = 0x7f0401ed;

    public static int dgis_searchInputActiveTextColor = 0x7f0401ee;

    public static int dgis_searchInputInactiveTextColor = 0x7f0401ef;

    public static int dgis_searchInputTextSize = 0x7f0401f0;

    public static int dgis_searchPrimaryBackgroundColor = 0x7f0401f1;

    public static int dgis_searchResultAddressTextSize = 0x7f0401f2;

    public static int dgis_searchResultDistanceTextSize = 0x7f0401f3;

    public static int dgis_searchResultTitleTextSize = 0x7f0401f4;

    public static int dgis_searchSecondaryBackgroundColor = 0x7f0401f5;

    public static int dgis_searchTheme = 0x7f0401f6;

    public static int dgis_searchType = 0x7f0401f7;

    public static int dgis_secondaryTextColor = 0x7f0401f8;

    public static int dgis_showParkingActivatedButtonBackgroundColor = 0x7f0401f9;

    public static int dgis_showParkingActivatedButtonTextColor = 0x7f0401fa;

    public static int dgis_showParkingActivatedIconColor = 0x7f0401fb;

    public static int dgis_showParkingDeactivatedButtonBackgroundColor = 0x7f0401fc;

    public static int dgis_showParkingDeactivatedButtonTextColor = 0x7f0401fd;

    public static int dgis_showParkingDeactivatedIconColor = 0x7f0401fe;

    public static int dgis_slightlyDimmedOnSurfaceColor = 0x7f0401ff;

    public static int dgis_sortingType = 0x7f040200;

    public static int dgis_speedExceededBackgroundColor = 0x7f040201;

    public static int dgis_speedExceededTextColor = 0x7f040202;

    public static int dgis_speedInfoControlStyle = 0x7f040203;

    public static int dgis_speedLimitBackgroundColor = 0x7f040204;

    public static int dgis_speedLimitBorderColor = 0x7f040205;

    public static int dgis_speedLimitTextColor = 0x7f040206;

    public static int dgis_startPositionColor = 0x7f040207;

    public static int dgis_strongSurfaceOverlayColor = 0x7f040208;

    public static int dgis_stronglyDimmedOnSurfaceColor = 0x7f040209;

    public static int dgis_styleAsset = 0x7f04020a;

    public static int dgis_successColor = 0x7f04020b;

    public static int dgis_suggestorType = 0x7f04020c;

    public static int dgis_surfaceColor = 0x7f04020d;

    /**
     * Its styleable indices differ per array: ManeuverControl 4, RouteOverviewControl 1,
     * TrafficControl 7.
     */
    public static int dgis_textColor = 0x7f04020e;

    public static int dgis_theme = 0x7f04020f;

    public static int dgis_tileArrowColor = 0x7f040210;

    public static int dgis_tileColor = 0x7f040211;

    public static int dgis_tileIconActiveColor = 0x7f040212;

    public static int dgis_tileIconBackgroundActiveColor = 0x7f040213;

    public static int dgis_tileIconBackgroundDeactiveColor = 0x7f040214;

    public static int dgis_tileIconDeactiveColor = 0x7f040215;

    public static int dgis_tileSubtitleTextColor = 0x7f040216;

    public static int dgis_tileTitleTextColor = 0x7f040217;

    public static int dgis_trafficControlStyle = 0x7f040218;

    public static int dgis_trafficLineControlStyle = 0x7f040219;

    public static int dgis_undefinedLineColor = 0x7f04021a;

    public static int dgis_warningColor = 0x7f04021b;

    public static int dgis_yellowLineColor = 0x7f04021c;

    private attr() {
    }
  }

  /**
   * Values rise by one per field, from 0x7f060086 to 0x7f0600b6, in field order.
   */
  public static final class color {
    public static int dgis_black_20 = 0x7f060086;

    public static int dgis_black_40 = 0x7f060087;

    public static int dgis_black_60 = 0x7f060088;

    public static int dgis_black_white = 0x7f060089;

    public static int dgis_blue = 0x7f06008a;

    public static int dgis_card = 0x7f06008b;

    public static int dgis_card_action_button_background = 0x7f06008c;

    public static int dgis_card_bullet_separator = 0x7f06008d;

    public static int dgis_card_elevated = 0x7f06008e;

    public static int dgis_card_icon = 0x7f06008f;

    public static int dgis_card_icon_dimmed = 0x7f060090;

    public static int dgis_card_overlay = 0x7f060091;

    public static int dgis_card_pressed = 0x7f060092;

    public static int dgis_card_text = 0x7f060093;

    public static int dgis_card_text_accented = 0x7f060094;

    public static int dgis_card_text_dimmed = 0x7f060095;

    public static int dgis_edit_text_line = 0x7f060096;

    public static int dgis_error = 0x7f060097;

    public static int dgis_indoor_mark = 0x7f060098;

    public static int dgis_map_control_background = 0x7f060099;

    public static int dgis_map_control_background_normal = 0x7f06009a;

    public static int dgis_map_control_background_pressed = 0x7f06009b;

    public static int dgis_map_control_background_transparent = 0x7f06009c;

    public static int dgis_map_control_foreground = 0x7f06009d;

    public static int dgis_map_control_foreground_disabled = 0x7f06009e;

    public static int dgis_map_control_foreground_normal = 0x7f06009f;

    public static int dgis_map_control_overlay = 0x7f0600a0;

    public static int dgis_map_control_text = 0x7f0600a1;

    public static int dgis_map_control_text_accented = 0x7f0600a2;

    public static int dgis_navigator_background_selector = 0x7f0600a3;

    public static int dgis_navigator_button_icon_selector = 0x7f0600a4;

    public static int dgis_navigator_icon_selector = 0x7f0600a5;

    public static int dgis_navigator_map_control_button_background = 0x7f0600a6;

    public static int dgis_navigator_text_selector = 0x7f0600a7;

    public static int dgis_on_secondary = 0x7f0600a8;

    public static int dgis_on_secondary_dimmed = 0x7f0600a9;

    public static int dgis_primary = 0x7f0600aa;

    public static int dgis_public_transport_car = 0x7f0600ab;

    public static int dgis_public_transport_car_dimmed = 0x7f0600ac;

    public static int dgis_public_transport_line = 0x7f0600ad;

    public static int dgis_public_transport_line_dimmed = 0x7f0600ae;

    public static int dgis_public_transport_name_background = 0x7f0600af;

    public static int dgis_public_transport_name_background_dimmed = 0x7f0600b0;

    public static int dgis_public_transport_waypoint_dimmed = 0x7f0600b1;

    public static int dgis_secondary = 0x7f0600b2;

    public static int dgis_traffic_green = 0x7f0600b3;

    public static int dgis_traffic_red = 0x7f0600b4;

    public static int dgis_traffic_yellow = 0x7f0600b5;

    public static int dgis_white_20 = 0x7f0600b6;

    private color() {
    }
  }

  /**
   * This class has two entries. The values are ids of dimension resources, not sizes in pixels or
   * dp.
   */
  public static final class dimen {
    public static int dgis_navi_dashboard_horizontal_margin = 0x7f0700c7;

    /**
     * This holds the id of the angle resource, not the angle itself. The number has to be read
     * through Resources before use.
     */
    public static int dgis_speed_info_control_max_allowed_speed_circle_angle = 0x7f0700c8;

    private dimen() {
    }
  }

  /**
   * Values rise by one per field, from 0x7f080106 to 0x7f0801d2. Several names here also appear in
   * id with different values, so the holder class decides what a name refers to.
   */
  public static final class drawable {
    public static int dgis_add_road_event_lane_background = 0x7f080106;

    public static int dgis_background_rounded_8dp = 0x7f080107;

    public static int dgis_better_route_apply_background = 0x7f080108;

    public static int dgis_better_route_deny_background = 0x7f080109;

    public static int dgis_better_route_progress_bar = 0x7f08010a;

    public static int dgis_bullet_separator = 0x7f08010b;

    public static int dgis_button_background_rounded = 0x7f08010c;

    public static int dgis_camera_progress_indicator = 0x7f08010d;

    public static int dgis_camera_progress_indicator_active = 0x7f08010e;

    public static int dgis_camera_progress_indicator_background = 0x7f08010f;

    public static int dgis_camera_progress_indicator_inactive = 0x7f080110;

    public static int dgis_card_handle = 0x7f080111;

    /**
     * This has the same name as id.dgis_compass (0x7f0a021c) but a different value. Only this one
     * identifies an image.
     */
    public static int dgis_compass = 0x7f080112;

    public static int dgis_empty_horizontal_divider_16dp = 0x7f080113;

    public static int dgis_eta_background = 0x7f080114;

    public static int dgis_expand = 0x7f080115;

    public static int dgis_expanded_eta_background = 0x7f080116;

    public static int dgis_first_subway_car = 0x7f080117;

    public static int dgis_follow_direction = 0x7f080118;

    public static int dgis_ic_2gis = 0x7f080119;

    public static int dgis_ic_check = 0x7f08011a;

    public static int dgis_ic_close = 0x7f08011b;

    public static int dgis_ic_dislike = 0x7f08011c;

    public static int dgis_ic_done = 0x7f08011d;

    public static int dgis_ic_finish_flag = 0x7f08011e;

    public static int dgis_ic_like = 0x7f08011f;

    public static int dgis_ic_maneuver_crossroad_keep_left = 0x7f080120;

    public static int dgis_ic_maneuver_crossroad_keep_right = 0x7f080121;

    public static int dgis_ic_maneuver_crossroad_left_light = 0x7f080122;

    public static int dgis_ic_maneuver_crossroad_right_light = 0x7f080123;

    public static int dgis_ic_maneuver_crossroad_sharply_left = 0x7f080124;

    public static int dgis_ic_maneuver_crossroad_sharply_right = 0x7f080125;

    public static int dgis_ic_maneuver_crossroad_slightly_left = 0x7f080126;

    public static int dgis_ic_maneuver_crossroad_slightly_right = 0x7f080127;

    public static int dgis_ic_maneuver_crossroad_straight = 0x7f080128;

    public static int dgis_ic_maneuver_crossroad_uturn = 0x7f080129;

    public static int dgis_ic_maneuver_finish = 0x7f08012a;

    public static int dgis_ic_maneuver_roundabout_backward = 0x7f08012b;

    public static int dgis_ic_maneuver_roundabout_exit = 0x7f08012c;

    public static int dgis_ic_maneuver_roundabout_forward = 0x7f08012d;

    public static int dgis_ic_maneuver_roundabout_left_135 = 0x7f08012e;

    public static int dgis_ic_maneuver_roundabout_left_45 = 0x7f08012f;

    public static int dgis_ic_maneuver_roundabout_left_90 = 0x7f080130;

    public static int dgis_ic_maneuver_roundabout_right_135 = 0x7f080131;

    public static int dgis_ic_maneuver_roundabout_right_45 = 0x7f080132;

    public static int dgis_ic_maneuver_roundabout_right_90 = 0x7f080133;

    public static int dgis_ic_maneuver_start_light = 0x7f080134;

    public static int dgis_ic_maneuver_uturn_light = 0x7f080135;

    public static int dgis_ic_photo = 0x7f080136;

    public static int dgis_ic_road_event_marker_accident = 0x7f080137;

    public static int dgis_ic_road_event_marker_camera = 0x7f080138;

    public static int dgis_ic_road_event_marker_comment = 0x7f080139;

    public static int dgis_ic_road_event_marker_other = 0x7f08013a;

    public static int dgis_ic_road_event_marker_restriction = 0x7f08013b;

    public static int dgis_ic_road_event_marker_works = 0x7f08013c;

    public static int dgis_ic_road_event_type_accident = 0x7f08013d;

    public static int dgis_ic_road_event_type_camera = 0x7f08013e;

    public static int dgis_ic_road_event_type_comment = 0x7f08013f;

    public static int dgis_ic_road_event_type_other = 0x7f080140;

    public static int dgis_ic_road_event_type_restriction = 0x7f080141;

    public static int dgis_ic_road_event_type_works = 0x7f080142;

    public static int dgis_ic_search = 0x7f080143;

    public static int dgis_ic_urbi = 0x7f080144;

    public static int dgis_indoor_control_background = 0x7f080145;

    public static int dgis_indoor_control_fade = 0x7f080146;

    public static int dgis_indoor_control_mark = 0x7f080147;

    public static int dgis_maneuver_background = 0x7f080148;

    public static int dgis_my_location = 0x7f080149;

    public static int dgis_navi_finish_route_finish_button_background = 0x7f08014a;

    public static int dgis_navi_finish_route_toggle_background = 0x7f08014b;

    public static int dgis_navi_ic_audio_off = 0x7f08014c;

    public static int dgis_navi_ic_audio_on = 0x7f08014d;

    public static int dgis_navi_ic_bad_gps = 0x7f08014e;

    public static int dgis_navi_ic_best_route = 0x7f08014f;

    public static int dgis_navi_ic_best_route_background = 0x7f080150;

    public static int dgis_navi_ic_camera_against = 0x7f080151;

    public static int dgis_navi_ic_camera_along = 0x7f080152;

    public static int dgis_navi_ic_camera_both = 0x7f080153;

    public static int dgis_navi_ic_camera_parking = 0x7f080154;

    public static int dgis_navi_ic_collapse = 0x7f080155;

    public static int dgis_navi_ic_follow = 0x7f080156;

    public static int dgis_navi_ic_handle = 0x7f080157;

    public static int dgis_navi_ic_parking = 0x7f080158;

    public static int dgis_navi_ic_route = 0x7f080159;

    public static int dgis_navi_ic_show_more = 0x7f08015a;

    public static int dgis_navi_ic_tugc = 0x7f08015b;

    public static int dgis_navi_ic_tugc_hollow = 0x7f08015c;

    public static int dgis_navi_ride_management_background = 0x7f08015d;

    public static int dgis_navigator_compass = 0x7f08015e;

    public static int dgis_navigator_dashboard_finish_button_background = 0x7f08015f;

    public static int dgis_navigator_dashboard_icon_background = 0x7f080160;

    public static int dgis_navigator_dashboard_tile_background = 0x7f080161;

    public static int dgis_navigator_dashboard_tile_background_8dp = 0x7f080162;

    public static int dgis_navigator_map_control_button_divider = 0x7f080163;

    public static int dgis_navigator_map_control_button_group_background = 0x7f080164;

    public static int dgis_navigator_message_background = 0x7f080165;

    public static int dgis_navigator_message_background_no_gps = 0x7f080166;

    public static int dgis_navigator_round_background_16dp = 0x7f080167;

    public static int dgis_navigator_round_background_8dp = 0x7f080168;

    public static int dgis_navigator_traffic_circle = 0x7f080169;

    public static int dgis_navigator_traffic_circle_active = 0x7f08016a;

    public static int dgis_navigator_traffic_circle_normal = 0x7f08016b;

    public static int dgis_navigator_traffic_icon = 0x7f08016c;

    public static int dgis_navigator_traffic_line_accident = 0x7f08016d;

    public static int dgis_navigator_traffic_line_accident_left = 0x7f08016e;

    public static int dgis_navigator_traffic_line_accident_small = 0x7f08016f;

    public static int dgis_navigator_traffic_line_intermediate_point = 0x7f080170;

    public static int dgis_navigator_traffic_line_intermediate_point_left = 0x7f080171;

    public static int dgis_navigator_traffic_line_intermediate_point_small = 0x7f080172;

    public static int dgis_navigator_traffic_line_location_icon = 0x7f080173;

    public static int dgis_navigator_traffic_line_roadworks = 0x7f080174;

    public static int dgis_navigator_traffic_line_roadworks_left = 0x7f080175;

    public static int dgis_navigator_traffic_line_roadworks_small = 0x7f080176;

    public static int dgis_public_transport_name_background_first = 0x7f080177;

    public static int dgis_public_transport_name_background_last = 0x7f080178;

    public static int dgis_public_transport_name_background_last_dimmed = 0x7f080179;

    public static int dgis_public_transport_name_background_single = 0x7f08017a;

    public static int dgis_round_button_background = 0x7f08017b;

    public static int dgis_round_button_background_16dp = 0x7f08017c;

    public static int dgis_route_event_action_count_background = 0x7f08017d;

    public static int dgis_route_event_action_divider = 0x7f08017e;

    public static int dgis_search_cancel_ic = 0x7f08017f;

    public static int dgis_search_input_background = 0x7f080180;

    public static int dgis_special_transport_metro_almaty_1 = 0x7f080181;

    public static int dgis_special_transport_metro_kiev_m1 = 0x7f080182;

    public static int dgis_special_transport_metro_kiev_m2 = 0x7f080183;

    public static int dgis_special_transport_metro_kiev_m3 = 0x7f080184;

    public static int dgis_special_transport_metro_moscow_1 = 0x7f080185;

    public static int dgis_special_transport_metro_moscow_10 = 0x7f080186;

    public static int dgis_special_transport_metro_moscow_11 = 0x7f080187;

    public static int dgis_special_transport_metro_moscow_11a = 0x7f080188;

    public static int dgis_special_transport_metro_moscow_12 = 0x7f080189;

    public static int dgis_special_transport_metro_moscow_13 = 0x7f08018a;

    public static int dgis_special_transport_metro_moscow_14 = 0x7f08018b;

    public static int dgis_special_transport_metro_moscow_15 = 0x7f08018c;

    public static int dgis_special_transport_metro_moscow_2 = 0x7f08018d;

    public static int dgis_special_transport_metro_moscow_3 = 0x7f08018e;

    public static int dgis_special_transport_metro_moscow_4 = 0x7f08018f;

    public static int dgis_special_transport_metro_moscow_4a = 0x7f080190;

    public static int dgis_special_transport_metro_moscow_5 = 0x7f080191;

    public static int dgis_special_transport_metro_moscow_6 = 0x7f080192;

    public static int dgis_special_transport_metro_moscow_7 = 0x7f080193;

    public static int dgis_special_transport_metro_moscow_8 = 0x7f080194;

    public static int dgis_special_transport_metro_moscow_8a = 0x7f080195;

    public static int dgis_special_transport_metro_moscow_9 = 0x7f080196;

    public static int dgis_special_transport_metro_moscow_d1 = 0x7f080197;

    public static int dgis_special_transport_metro_moscow_d2 = 0x7f080198;

    public static int dgis_special_transport_metro_moscow_d3 = 0x7f080199;

    public static int dgis_special_transport_metro_moscow_d4 = 0x7f08019a;

    public static int dgis_special_transport_metro_moscow_d5 = 0x7f08019b;

    public static int dgis_special_transport_metro_moscow_mcc = 0x7f08019c;

    public static int dgis_special_transport_metro_n_novgorod = 0x7f08019d;

    public static int dgis_special_transport_metro_samara_1 = 0x7f08019e;

    public static int dgis_special_transport_metro_spb_1 = 0x7f08019f;

    public static int dgis_special_transport_metro_spb_2 = 0x7f0801a0;

    public static int dgis_special_transport_metro_spb_3 = 0x7f0801a1;

    public static int dgis_special_transport_metro_spb_4 = 0x7f0801a2;

    public static int dgis_special_transport_metro_spb_5 = 0x7f0801a3;

    public static int dgis_special_transport_metro_spb_6 = 0x7f0801a4;

    public static int dgis_speed_info_background = 0x7f0801a5;

    public static int dgis_speed_limit_background = 0x7f0801a6;

    public static int dgis_speed_limit_background_active = 0x7f0801a7;

    public static int dgis_subway_car = 0x7f0801a8;

    public static int dgis_traffic_circle = 0x7f0801a9;

    public static int dgis_traffic_icon = 0x7f0801aa;

    public static int dgis_traffic_line_image_background = 0x7f0801ab;

    public static int dgis_traffic_line_location_indicator_background = 0x7f0801ac;

    public static int dgis_traffic_line_start_position = 0x7f0801ad;

    public static int dgis_traffic_loading_indicator = 0x7f0801ae;

    public static int dgis_transfer_a = 0x7f0801af;

    public static int dgis_transfer_aeroexpress = 0x7f0801b0;

    public static int dgis_transfer_b = 0x7f0801b1;

    public static int dgis_transfer_bus = 0x7f0801b2;

    public static int dgis_transfer_cable_car = 0x7f0801b3;

    public static int dgis_transfer_combined = 0x7f0801b4;

    public static int dgis_transfer_empty = 0x7f0801b5;

    public static int dgis_transfer_funicular_railway = 0x7f0801b6;

    public static int dgis_transfer_light_metro = 0x7f0801b7;

    public static int dgis_transfer_light_rail = 0x7f0801b8;

    public static int dgis_transfer_monorail = 0x7f0801b9;

    public static int dgis_transfer_premetro = 0x7f0801ba;

    public static int dgis_transfer_shuttle_bus = 0x7f0801bb;

    public static int dgis_transfer_suburban_train = 0x7f0801bc;

    public static int dgis_transfer_tram = 0x7f0801bd;

    public static int dgis_transfer_trolleybus = 0x7f0801be;

    public static int dgis_transfer_waterway = 0x7f0801bf;

    public static int dgis_transport_aeroexpress = 0x7f0801c0;

    public static int dgis_transport_bus = 0x7f0801c1;

    public static int dgis_transport_cable_car = 0x7f0801c2;

    public static int dgis_transport_combined = 0x7f0801c3;

    public static int dgis_transport_funicular_railway = 0x7f0801c4;

    public static int dgis_transport_light_metro = 0x7f0801c5;

    public static int dgis_transport_light_rail = 0x7f0801c6;

    public static int dgis_transport_mcc = 0x7f0801c7;

    public static int dgis_transport_mcd = 0x7f0801c8;

    public static int dgis_transport_metro = 0x7f0801c9;

    public static int dgis_transport_monorail = 0x7f0801ca;

    public static int dgis_transport_premetro = 0x7f0801cb;

    public static int dgis_transport_shuttle_bus = 0x7f0801cc;

    public static int dgis_transport_suburban_train = 0x7f0801cd;

    public static int dgis_transport_tram = 0x7f0801ce;

    public static int dgis_transport_trolleybus = 0x7f0801cf;

    public static int dgis_transport_waterway = 0x7f0801d0;

    public static int dgis_zoom_in = 0x7f0801d1;

    public static int dgis_zoom_out = 0x7f0801d2;

    private drawable() {
    }
  }

  /**
   * Values rise with field order except for general, but unlike attr they have gaps. For example,
   * betterRoutePromptControl is 0x7f0a00ec and the next field is 0x7f0a011b. One id cannot be
   * derived from another by arithmetic.
   */
  public static final class id {
    public static int betterRoutePromptControl = 0x7f0a00ec;

    public static int cancelButtonImageView = 0x7f0a011b;

    public static int dgisAddRoadEventButton = 0x7f0a018b;

    public static int dgisAddRoadEventCardDescription = 0x7f0a018c;

    /**
     * The three lane ids are separate fields with consecutive values 0x7f0a018d, 0x7f0a018e and
     * 0x7f0a018f, in lane order 0, 1 and 2.
     */
    public static int dgisAddRoadEventCardEventLane0 = 0x7f0a018d;

    public static int dgisAddRoadEventCardEventLane1 = 0x7f0a018e;

    public static int dgisAddRoadEventCardEventLane2 = 0x7f0a018f;

    public static int dgisAddRoadEventCardEventTypeText = 0x7f0a0190;

    public static int dgisAddRoadEventCardEventTypesContainer = 0x7f0a0191;

    public static int dgisAddRoadEventCardLaneText = 0x7f0a0192;

    public static int dgisAddRoadEventCardLanesContainer = 0x7f0a0193;

    public static int dgisAddRoadEventCardSpacer = 0x7f0a0194;

    public static int dgisAddRoadEventMarker = 0x7f0a0195;

    public static int dgisBriefPublicTransportCard = 0x7f0a0196;

    public static int dgisIndoorControl = 0x7f0a0197;

    public static int dgisIndoorControlBottomFade = 0x7f0a0198;

    public static int dgisIndoorControlLevelMark = 0x7f0a0199;

    public static int dgisIndoorControlLevelTextView = 0x7f0a019a;

    public static int dgisIndoorControlLevelsContainer = 0x7f0a019b;

    public static int dgisIndoorControlScrollView = 0x7f0a019c;

    public static int dgisIndoorControlTopFade = 0x7f0a019d;

    public static int dgisNavigatorAddEventButton = 0x7f0a019e;

    public static int dgisNavigatorAddRoadEventButton = 0x7f0a019f;

    public static int dgisNavigatorAddRoadEventCard = 0x7f0a01a0;

    public static int dgisNavigatorAddRoadEventControls = 0x7f0a01a1;

    public static int dgisNavigatorAddRoadEventMarker = 0x7f0a01a2;

    public static int dgisNavigatorApproximateArrivalTimeTextView = 0x7f0a01a3;

    public static int dgisNavigatorArrivedTextView = 0x7f0a01a4;

    public static int dgisNavigatorBetterRoutePromptApplyButton = 0x7f0a01a5;

    public static int dgisNavigatorBetterRoutePromptApplyText = 0x7f0a01a6;

    public static int dgisNavigatorBetterRoutePromptDenyButton = 0x7f0a01a7;

    public static int dgisNavigatorBetterRoutePromptProgressBar = 0x7f0a01a8;

    public static int dgisNavigatorBetterRoutePromptRouteIcon = 0x7f0a01a9;

    public static int dgisNavigatorCameraControlGroup = 0x7f0a01aa;

    public static int dgisNavigatorCameraControlImage = 0x7f0a01ab;

    public static int dgisNavigatorCameraControlProgress = 0x7f0a01ac;

    public static int dgisNavigatorCompassControl = 0x7f0a01ad;

    public static int dgisNavigatorCurrentSpeedTextView = 0x7f0a01ae;

    public static int dgisNavigatorDashboardAudioIcon = 0x7f0a01af;

    public static int dgisNavigatorDashboardAudioTile = 0x7f0a01b0;

    public static int dgisNavigatorDashboardContent = 0x7f0a01b1;

    public static int dgisNavigatorDashboardControl = 0x7f0a01b2;

    public static int dgisNavigatorDashboardFade = 0x7f0a01b3;

    public static int dgisNavigatorDashboardFinishButton = 0x7f0a01b4;

    public static int dgisNavigatorDashboardShowRouteTile = 0x7f0a01b5;

    public static int dgisNavigatorDashboardSoundSettingsSubtitle = 0x7f0a01b6;

    public static int dgisNavigatorDashboardSoundSettingsTitle = 0x7f0a01b7;

    public static int dgisNavigatorDashboardTapArea = 0x7f0a01b8;

    public static int dgisNavigatorFinishRouteControl = 0x7f0a01b9;

    public static int dgisNavigatorFinishRouteFinishButton = 0x7f0a01ba;

    public static int dgisNavigatorFinishRouteLayout = 0x7f0a01bb;

    public static int dgisNavigatorFinishRoutePin = 0x7f0a01bc;

    public static int dgisNavigatorFinishRouteShowParkingIcon = 0x7f0a01bd;

    public static int dgisNavigatorFinishRouteShowParkingLayout = 0x7f0a01be;

    public static int dgisNavigatorFinishRouteShowParkingTextView = 0x7f0a01bf;

    public static int dgisNavigatorFloorTextView = 0x7f0a01c0;

    public static int dgisNavigatorFollowControl = 0x7f0a01c1;

    public static int dgisNavigatorFreeRoamControl = 0x7f0a01c2;

    public static int dgisNavigatorFreeRoamHideButton = 0x7f0a01c3;

    public static int dgisNavigatorIndoorControl = 0x7f0a01c4;

    public static int dgisNavigatorIndoorNavigationView = 0x7f0a01c5;

    public static int dgisNavigatorManeuverControlAdditional = 0x7f0a01c6;

    public static int dgisNavigatorManeuverControlAdditionalImage = 0x7f0a01c7;

    public static int dgisNavigatorManeuverControlAdditionalName = 0x7f0a01c8;

    public static int dgisNavigatorManeuverControlDistance = 0x7f0a01c9;

    public static int dgisNavigatorManeuverControlImage = 0x7f0a01ca;

    public static int dgisNavigatorManeuverControlMeasure = 0x7f0a01cb;

    public static int dgisNavigatorManeuverControlNext = 0x7f0a01cc;

    public static int dgisNavigatorManeuverControlNextDirection = 0x7f0a01cd;

    public static int dgisNavigatorManeuverControlStreet = 0x7f0a01ce;

    public static int dgisNavigatorMapControls = 0x7f0a01cf;

    public static int dgisNavigatorMapPaddingControl = 0x7f0a01d0;

    public static int dgisNavigatorMaxAllowedSpeedTextView = 0x7f0a01d1;

    public static int dgisNavigatorMessageProgress = 0x7f0a01d2;

    public static int dgisNavigatorMessageText = 0x7f0a01d3;

    public static int dgisNavigatorOrgNameTextView = 0x7f0a01d4;

    public static int dgisNavigatorParkingButton = 0x7f0a01d5;

    public static int dgisNavigatorRemainingDistanceTextView = 0x7f0a01d6;

    public static int dgisNavigatorRemainingDistanceUnitTextView = 0x7f0a01d7;

    public static int dgisNavigatorRemainingInfoViews = 0x7f0a01d8;

    public static int dgisNavigatorRemainingRouteInfoControl = 0x7f0a01d9;

    public static int dgisNavigatorRemainingShowMoreButton = 0x7f0a01da;

    public static int dgisNavigatorRemainingTimeTextView = 0x7f0a01db;

    public static int dgisNavigatorRemainingTimeUnitTextView = 0x7f0a01dc;

    public static int dgisNavigatorRouteOverviewControl = 0x7f0a01dd;

    public static int dgisNavigatorRouteOverviewDistanceTextView = 0x7f0a01de;

    public static int dgisNavigatorRouteOverviewDurationTextView = 0x7f0a01df;

    public static int dgisNavigatorShowDashboardButton = 0x7f0a01e0;

    public static int dgisNavigatorShowRouteControl = 0x7f0a01e1;

    public static int dgisNavigatorTimeApproximateArrivalTimeUnitTextView = 0x7f0a01e2;

    public static int dgisNavigatorTrafficAndParkingControl = 0x7f0a01e3;

    public static int dgisNavigatorTrafficButton = 0x7f0a01e4;

    public static int dgisNavigatorTrafficControl = 0x7f0a01e5;

    public static int dgisNavigatorTrafficControlCircle = 0x7f0a01e6;

    public static int dgisNavigatorTrafficControlIcon = 0x7f0a01e7;

    public static int dgisNavigatorTrafficControlLoadingIndicator = 0x7f0a01e8;

    public static int dgisNavigatorTrafficControlText = 0x7f0a01e9;

    public static int dgisNavigatorTrafficLineControl = 0x7f0a01ea;

    public static int dgisNavigatorTrafficLinePointObjectNormalIcon = 0x7f0a01eb;

    public static int dgisNavigatorTrafficLinePointObjectNormalIconWithText = 0x7f0a01ec;

    public static int dgisNavigatorTrafficLinePointObjectSmallIcon = 0x7f0a01ed;

    public static int dgisNavigatorTrafficLinePointObjectText = 0x7f0a01ee;

    public static int dgisNavigatorZoomControl = 0x7f0a01ef;

    public static int dgisNavigatorZoomInButton = 0x7f0a01f0;

    public static int dgisNavigatorZoomOutButton = 0x7f0a01f1;

    public static int dgisPublicTransportCardDescription = 0x7f0a01f2;

    public static int dgisPublicTransportCardTitle = 0x7f0a01f3;

    public static int dgisPublicTransportCardTransfers = 0x7f0a01f4;

    public static int dgisPublicTransportCardTransports = 0x7f0a01f5;

    public static int dgisPublicTransportIcon = 0x7f0a01f6;

    public static int dgisPublicTransportNames = 0x7f0a01f7;

    public static int dgisPublicTransportTitle = 0x7f0a01f8;

    public static int dgisPublicTransportTransferBoardingCars = 0x7f0a01f9;

    public static int dgisPublicTransportTransferBoardingDescription = 0x7f0a01fa;

    public static int dgisPublicTransportTransferBoardingGroup = 0x7f0a01fb;

    public static int dgisPublicTransportTransferDescription = 0x7f0a01fc;

    public static int dgisPublicTransportTransferDuration = 0x7f0a01fd;

    public static int dgisPublicTransportTransferExpandStopsIcon = 0x7f0a01fe;

    public static int dgisPublicTransportTransferGetOffAfter = 0x7f0a01ff;

    public static int dgisPublicTransportTransferIcon = 0x7f0a0200;

    public static int dgisPublicTransportTransferLine = 0x7f0a0201;

    public static int dgisPublicTransportTransferStopCount = 0x7f0a0202;

    public static int dgisPublicTransportTransferStopGroup = 0x7f0a0203;

    public static int dgisPublicTransportTransferStops = 0x7f0a0204;

    public static int dgisPublicTransportTransferTitle = 0x7f0a0205;

    public static int dgisPublicTransportTransferTransports = 0x7f0a0206;

    public static int dgisRoadEventActionCount = 0x7f0a0207;

    public static int dgisRoadEventActionIcon = 0x7f0a0208;

    public static int dgisRoadEventActionName = 0x7f0a0209;

    public static int dgisRoadEventCardActions = 0x7f0a020a;

    public static int dgisRoadEventCardDescription = 0x7f0a020b;

    public static int dgisRoadEventCardLanes = 0x7f0a020c;

    public static int dgisRoadEventCardName = 0x7f0a020d;

    public static int dgisRoadEventCardPhotoBackground = 0x7f0a020e;

    public static int dgisRoadEventCardSchedule = 0x7f0a020f;

    public static int dgisRoadEventCardTexts = 0x7f0a0210;

    public static int dgisRoadEventCardTimestampAndUser = 0x7f0a0211;

    public static int dgisRoadEventPhoto = 0x7f0a0212;

    public static int dgisRoadEventPhotoIcon = 0x7f0a0213;

    public static int dgisTrafficControl = 0x7f0a0214;

    public static int dgisTrafficControlButton = 0x7f0a0215;

    public static int dgisTrafficControlCircle = 0x7f0a0216;

    public static int dgisTrafficControlLoadingIndicator = 0x7f0a0217;

    public static int dgisTrafficControlText = 0x7f0a0218;

    public static int dgisTrafficLineImage = 0x7f0a0219;

    public static int dgisTrafficLineLocationIndicator = 0x7f0a021a;

    public static int dgisTrafficLinePointObjects = 0x7f0a021b;

    /**
     * This name also exists in drawable, but there it holds 0x7f080112. The two values are of
     * different resource types and cannot stand in for each other. View lookups need this one, and
     * image loading needs the drawable one.
     */
    public static int dgis_compass = 0x7f0a021c;

    /**
     * This has the same name as drawable.dgis_my_location (0x7f080149) but a different value. Only
     * this one identifies a view.
     */
    public static int dgis_my_location = 0x7f0a021d;

    public static int dgis_search_close_button = 0x7f0a021e;

    public static int dgis_search_input_view = 0x7f0a021f;

    public static int dgis_search_loading_indicator = 0x7f0a0220;

    public static int dgis_search_results_view = 0x7f0a0221;

    /**
     * This has the same name as drawable.dgis_zoom_in (0x7f0801d1) but a different value. Only
     * this one identifies a view.
     */
    public static int dgis_zoom_in = 0x7f0a0222;

    /**
     * This has the same name as drawable.dgis_zoom_out (0x7f0801d2) but a different value. Only
     * this one identifies a view.
     */
    public static int dgis_zoom_out = 0x7f0a0223;

    public static int distance = 0x7f0a0233;

    public static int hybrid = 0x7f0a02b5;

    public static int itemAddressView = 0x7f0a02e4;

    public static int itemDistanceView = 0x7f0a02e9;

    public static int itemTitleView = 0x7f0a02f2;

    public static int ivLogo = 0x7f0a02fd;

    public static int leftSideActionButton = 0x7f0a0308;

    public static int llTextHolder = 0x7f0a0315;

    public static int maneuverControl = 0x7f0a0323;

    public static int messageControl = 0x7f0a0351;

    public static int offline = 0x7f0a03a5;

    public static int online = 0x7f0a03aa;

    public static int rating = 0x7f0a0418;

    public static int relevance = 0x7f0a0426;

    public static int route_endpoint = 0x7f0a0448;

    public static int searchEditText = 0x7f0a0460;

    public static int searchIconImageView = 0x7f0a0461;

    public static int speedInfoControl = 0x7f0a04ae;

    public static int surface = 0x7f0a04e8;

    public static int texture = 0x7f0a0511;

    public static int tvApi = 0x7f0a0542;

    /**
     * The value falls between id.distance (0x7f0a0233) and id.hybrid (0x7f0a02b5), so this field
     * is the one place in id where declaration order and value order disagree. Nothing here
     * depends on declaration order. Look it up by name.
     */
    public static int general = 0x7f0a0290;
    private id() {
    }
  }

  /**
   * Values rise by one per field, from 0x7f0d0041 to 0x7f0d0068.
   */
  public static final class layout {
    public static int dgis_add_road_event_button = 0x7f0d0041;

    public static int dgis_add_road_event_card = 0x7f0d0042;

    public static int dgis_add_road_event_lane = 0x7f0d0043;

    public static int dgis_add_road_event_marker = 0x7f0d0044;

    public static int dgis_brief_public_transport_card = 0x7f0d0045;

    public static int dgis_compass_control = 0x7f0d0046;

    public static int dgis_copyright_layout = 0x7f0d0047;

    public static int dgis_default_navigation_controls = 0x7f0d0048;

    public static int dgis_indoor_control = 0x7f0d0049;

    public static int dgis_indoor_control_level = 0x7f0d004a;

    public static int dgis_my_location_control = 0x7f0d004b;

    public static int dgis_navigator_add_road_event_controls = 0x7f0d004c;

    public static int dgis_navigator_better_route_prompt_control = 0x7f0d004d;

    public static int dgis_navigator_compass_control = 0x7f0d004e;

    public static int dgis_navigator_dashboard_control = 0x7f0d004f;

    public static int dgis_navigator_finish_route_control = 0x7f0d0050;

    public static int dgis_navigator_follow_control = 0x7f0d0051;

    public static int dgis_navigator_maneuver_control = 0x7f0d0052;

    public static int dgis_navigator_map_controls = 0x7f0d0053;

    public static int dgis_navigator_message_control = 0x7f0d0054;

    public static int dgis_navigator_remaining_route_info_control = 0x7f0d0055;

    public static int dgis_navigator_speed_info_control = 0x7f0d0056;

    public static int dgis_navigator_traffic_and_parking_control = 0x7f0d0057;

    public static int dgis_navigator_traffic_control = 0x7f0d0058;

    public static int dgis_navigator_traffic_line_control = 0x7f0d0059;

    public static int dgis_navigator_traffic_line_point_object_view = 0x7f0d005a;

    public static int dgis_navigator_traffic_line_point_object_view_left = 0x7f0d005b;

    public static int dgis_navigator_zoom_control = 0x7f0d005c;

    public static int dgis_public_transport_card = 0x7f0d005d;

    public static int dgis_public_transport_info = 0x7f0d005e;

    public static int dgis_public_transport_transfer = 0x7f0d005f;

    public static int dgis_road_event_action_button = 0x7f0d0060;

    public static int dgis_road_event_card = 0x7f0d0061;

    public static int dgis_route_overview_control = 0x7f0d0062;

    public static int dgis_search_and_suggest_layout = 0x7f0d0063;

    public static int dgis_search_input_control = 0x7f0d0064;

    /**
     * This layout and dgis_suggest_or_search_item_rtl are distinct resources with adjacent values,
     * 0x7f0d0065 and 0x7f0d0066. Code picks one by name for the text direction in use.
     */
    public static int dgis_suggest_or_search_item_ltr = 0x7f0d0065;

    public static int dgis_suggest_or_search_item_rtl = 0x7f0d0066;

    public static int dgis_traffic_control = 0x7f0d0067;

    public static int dgis_zoom_control = 0x7f0d0068;

    private layout() {
    }
  }

  /**
   * Quantity-dependent strings. They are read with a count through Resources.getQuantityString,
   * not with getString. The same id yields a different form for different counts.
   */
  public static final class plurals {
    public static int dgis_stations = 0x7f120002;

    public static int dgis_stops = 0x7f120003;

    public static int dgis_transfers = 0x7f120004;

    private plurals() {
    }
  }

  /**
   * Values rise by one per field, from 0x7f140122 to 0x7f140172. These are string resource ids,
   * and the text is read through Resources.
   */
  public static final class string {
    public static int dgis_better_route_has_been_found = 0x7f140122;

    public static int dgis_clean_search_query_icon_description = 0x7f140123;

    public static int dgis_close_search = 0x7f140124;

    public static int dgis_direct_route = 0x7f140125;

    public static int dgis_formatted_km = 0x7f140126;

    public static int dgis_get_off_after = 0x7f140127;

    public static int dgis_h__hours = 0x7f140128;

    public static int dgis_just_now = 0x7f140129;

    public static int dgis_km = 0x7f14012a;

    public static int dgis_km_per_h = 0x7f14012b;

    /**
     * dgis_m__meters and dgis_m__minutes differ only after the double underscore and hold
     * different values, 0x7f14012c and 0x7f14012d. Choose by the full name.
     */
    public static int dgis_m__meters = 0x7f14012c;

    /**
     * This field shares the dgis_m__ prefix with dgis_m__meters. The suffix decides which string
     * is meant.
     */
    public static int dgis_m__minutes = 0x7f14012d;

    public static int dgis_min__minutes = 0x7f14012e;

    public static int dgis_missing_gps = 0x7f14012f;

    public static int dgis_navi_alert_has_been_added = 0x7f140130;

    public static int dgis_navi_arrival = 0x7f140131;

    public static int dgis_navi_better_route_cancel = 0x7f140132;

    public static int dgis_navi_better_route_found_with_time = 0x7f140133;

    public static int dgis_navi_better_route_found_without_time = 0x7f140134;

    public static int dgis_navi_continue_the_trip = 0x7f140135;

    public static int dgis_navi_end_the_trip = 0x7f140136;

    public static int dgis_navi_failed_to_add_alert = 0x7f140137;

    public static int dgis_navi_finish = 0x7f140138;

    public static int dgis_navi_floor = 0x7f140139;

    public static int dgis_navi_freeroam_ride_management = 0x7f14013a;

    public static int dgis_navi_indoor_navigation = 0x7f14013b;

    public static int dgis_navi_longer_route_found_with_time = 0x7f14013c;

    public static int dgis_navi_maneuver_exit_named = 0x7f14013d;

    public static int dgis_navi_maneuver_exit_number = 0x7f14013e;

    public static int dgis_navi_maneuver_next = 0x7f14013f;

    public static int dgis_navi_missing_gps = 0x7f140140;

    public static int dgis_navi_parking = 0x7f140141;

    public static int dgis_navi_parking_lots_on_the_map = 0x7f140142;

    public static int dgis_navi_route_found_same_time = 0x7f140143;

    public static int dgis_navi_route_re_search = 0x7f140144;

    public static int dgis_navi_sound_settings_subtitle_off = 0x7f140145;

    public static int dgis_navi_sound_settings_subtitle_on = 0x7f140146;

    public static int dgis_navi_sound_settings_title = 0x7f140147;

    public static int dgis_navi_traffic_jams_on_the_road = 0x7f140148;

    public static int dgis_navi_view_route = 0x7f140149;

    public static int dgis_no_transfers = 0x7f14014a;

    public static int dgis_on_foot_distance = 0x7f14014b;

    public static int dgis_on_foot_duration = 0x7f14014c;

    public static int dgis_public_transport_type_aeroexpress = 0x7f14014d;

    public static int dgis_public_transport_type_bus = 0x7f14014e;

    public static int dgis_public_transport_type_cable_car = 0x7f14014f;

    public static int dgis_public_transport_type_funicular_railway = 0x7f140150;

    public static int dgis_public_transport_type_light_metro = 0x7f140151;

    public static int dgis_public_transport_type_mcc = 0x7f140152;

    public static int dgis_public_transport_type_mcd = 0x7f140153;

    public static int dgis_public_transport_type_metro = 0x7f140154;

    public static int dgis_public_transport_type_monorail = 0x7f140155;

    public static int dgis_public_transport_type_premetro = 0x7f140156;

    public static int dgis_public_transport_type_shuttle_bus = 0x7f140157;

    public static int dgis_public_transport_type_speed_tram = 0x7f140158;

    public static int dgis_public_transport_type_suburban_train = 0x7f140159;

    public static int dgis_public_transport_type_tram = 0x7f14015a;

    public static int dgis_public_transport_type_trolleybus = 0x7f14015b;

    public static int dgis_public_transport_type_waterway = 0x7f14015c;

    public static int dgis_remove_road_event = 0x7f14015d;

    public static int dgis_road_event_comment = 0x7f14015e;

    public static int dgis_road_event_from = 0x7f14015f;

    public static int dgis_road_event_type_accident = 0x7f140160;

    public static int dgis_road_event_type_camera = 0x7f140161;

    public static int dgis_road_event_type_comment = 0x7f140162;

    public static int dgis_road_event_type_other = 0x7f140163;

    public static int dgis_road_event_type_restriction = 0x7f140164;

    public static int dgis_road_event_type_works = 0x7f140165;

    public static int dgis_road_event_until = 0x7f140166;

    public static int dgis_road_exit_caption = 0x7f140167;

    public static int dgis_road_exit_format = 0x7f140168;

    public static int dgis_route_event_left_lane = 0x7f140169;

    public static int dgis_route_event_middle_lane = 0x7f14016a;

    public static int dgis_route_event_right_lane = 0x7f14016b;

    public static int dgis_route_finish = 0x7f14016c;

    public static int dgis_route_re_search = 0x7f14016d;

    public static int dgis_route_start = 0x7f14016e;

    public static int dgis_search_icon_description = 0x7f14016f;

    public static int dgis_select_road_event_lane = 0x7f140170;

    public static int dgis_send_road_event = 0x7f140171;

    public static int dgis_you_have_arrived = 0x7f140172;

    private string() {
    }
  }

  /**
   * Value order here does not follow field order. DGisTheme_NavigationBase is declared second but
   * holds 0x7f15013a, after every DGisTheme_Navigation_ entry (0x7f150129 to 0x7f150139) and
   * before DGisTheme_Search (0x7f15013b). Refer to each style by name.
   */
  public static final class style {
    public static int DGisTheme_Navigation = 0x7f150128;

    /**
     * This value lies after DGisTheme_Navigation_TrafficLineControlBase, not next to
     * DGisTheme_Navigation.
     */
    public static int DGisTheme_NavigationBase = 0x7f15013a;

    public static int DGisTheme_Navigation_BetterRoutePromptControl = 0x7f150129;

    public static int DGisTheme_Navigation_CompassControl = 0x7f15012a;

    public static int DGisTheme_Navigation_DashboardControl = 0x7f15012b;

    public static int DGisTheme_Navigation_DashboardControlBase = 0x7f15012c;

    public static int DGisTheme_Navigation_FinishRouteControl = 0x7f15012d;

    public static int DGisTheme_Navigation_FinishRouteControlBase = 0x7f15012e;

    public static int DGisTheme_Navigation_ManeuverControl = 0x7f15012f;

    public static int DGisTheme_Navigation_MapControls = 0x7f150130;

    public static int DGisTheme_Navigation_MessageControl = 0x7f150131;

    public static int DGisTheme_Navigation_RemainingRouteInfoControl = 0x7f150132;

    public static int DGisTheme_Navigation_RouteOverviewControl = 0x7f150133;

    public static int DGisTheme_Navigation_SpeedInfoControl = 0x7f150134;

    public static int DGisTheme_Navigation_SpeedInfoControlBase = 0x7f150135;

    public static int DGisTheme_Navigation_TrafficControl = 0x7f150136;

    public static int DGisTheme_Navigation_TrafficControlBase = 0x7f150137;

    public static int DGisTheme_Navigation_TrafficLineControl = 0x7f150138;

    public static int DGisTheme_Navigation_TrafficLineControlBase = 0x7f150139;

    public static int DGisTheme_Search = 0x7f15013b;

    public static int DGisTheme_Search_Auto = 0x7f15013c;

    public static int DGisTheme_Search_Dark = 0x7f15013d;

    public static int DGisTheme_Search_Light = 0x7f15013e;

    private style() {
    }
  }

  public static final class styleable {
    /**
     * <p>This symbol is the offset where the {@link attr#dgis_cameraBearing}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_cameraBearing = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_cameraTargetLat}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_cameraTargetLat = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_cameraTargetLng}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_cameraTargetLng = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_cameraTilt}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_cameraTilt = 3;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_cameraZoom}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_cameraZoom = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_copyrightInsetsSides}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_copyrightInsetsSides = 5;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_fontIconSizeMultiplier}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_fontIconSizeMultiplier = 6;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_renderMode}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_renderMode = 7;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_styleAsset}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_styleAsset = 8;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_theme}
     * attribute's value can be found in the {@link #DGisMapView} array.
     */
    public static int DGisMapView_dgis_theme = 9;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_pageSize}
     * attribute's value can be found in the {@link #DGisSearchLayout} array.
     */
    public static int DGisSearchLayout_dgis_pageSize = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_searchType}
     * attribute's value can be found in the {@link #DGisSearchLayout} array.
     */
    public static int DGisSearchLayout_dgis_searchType = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_sortingType}
     * attribute's value can be found in the {@link #DGisSearchLayout} array.
     */
    public static int DGisSearchLayout_dgis_sortingType = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_suggestorType}
     * attribute's value can be found in the {@link #DGisSearchLayout} array.
     */
    public static int DGisSearchLayout_dgis_suggestorType = 3;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_applyButtonBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_BetterRoutePromptControl} array.
     */
    public static int DGisThemeNavigation_BetterRoutePromptControl_dgis_applyButtonBackgroundColor = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_applyButtonTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_BetterRoutePromptControl} array.
     */
    public static int DGisThemeNavigation_BetterRoutePromptControl_dgis_applyButtonTextColor = 1;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_betterRouteIconBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_BetterRoutePromptControl} array.
     */
    public static int DGisThemeNavigation_BetterRoutePromptControl_dgis_betterRouteIconBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_betterRouteProgressBarColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_BetterRoutePromptControl} array.
     */
    public static int DGisThemeNavigation_BetterRoutePromptControl_dgis_betterRouteProgressBarColor = 3;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_betterRoutePromptIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_BetterRoutePromptControl} array.
     */
    public static int DGisThemeNavigation_BetterRoutePromptControl_dgis_betterRoutePromptIconColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_denyButtonBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_BetterRoutePromptControl} array.
     */
    public static int DGisThemeNavigation_BetterRoutePromptControl_dgis_denyButtonBackgroundColor = 5;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_denyButtonTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_BetterRoutePromptControl} array.
     */
    public static int DGisThemeNavigation_BetterRoutePromptControl_dgis_denyButtonTextColor = 6;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_backgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_CompassControl} array.
     */
    public static int DGisThemeNavigation_CompassControl_dgis_backgroundColor = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_pressedBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_CompassControl} array.
     */
    public static int DGisThemeNavigation_CompassControl_dgis_pressedBackgroundColor = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_backgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_backgroundColor = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_fadeColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_fadeColor = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_finishButtonColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_finishButtonColor = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_finishButtonTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_finishButtonTextColor = 3;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_tileArrowColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_tileArrowColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_tileColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_tileColor = 5;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_tileIconActiveColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_tileIconActiveColor = 6;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_tileIconBackgroundActiveColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_tileIconBackgroundActiveColor = 7;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_tileIconBackgroundDeactiveColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_tileIconBackgroundDeactiveColor = 8;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_tileIconDeactiveColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_tileIconDeactiveColor = 9;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_tileSubtitleTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_tileSubtitleTextColor = 10;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_tileTitleTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_DashboardControl} array.
     */
    public static int DGisThemeNavigation_DashboardControl_dgis_tileTitleTextColor = 11;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_arrivedTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_arrivedTextColor = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_backgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_backgroundColor = 1;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_finishFlagBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_finishFlagBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_finishFlagColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_finishFlagColor = 3;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_finishRouteButtonBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_finishRouteButtonBackgroundColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_finishRouteButtonColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_finishRouteButtonColor = 5;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_finishRouteButtonTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_finishRouteButtonTextColor = 6;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_handleColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_handleColor = 7;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_showParkingActivatedButtonBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_showParkingActivatedButtonBackgroundColor = 8;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_showParkingActivatedButtonTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_showParkingActivatedButtonTextColor = 9;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_showParkingActivatedIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_showParkingActivatedIconColor = 10;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_showParkingDeactivatedButtonBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_showParkingDeactivatedButtonBackgroundColor = 11;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_showParkingDeactivatedButtonTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_showParkingDeactivatedButtonTextColor = 12;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_showParkingDeactivatedIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_FinishRouteControl} array.
     */
    public static int DGisThemeNavigation_FinishRouteControl_dgis_showParkingDeactivatedIconColor = 13;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_additionalManeuverAlpha}
     * attribute's value can be found in the {@link #DGisThemeNavigation_ManeuverControl} array.
     */
    public static int DGisThemeNavigation_ManeuverControl_dgis_additionalManeuverAlpha = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_backgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_ManeuverControl} array.
     */
    public static int DGisThemeNavigation_ManeuverControl_dgis_backgroundColor = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_dimmedManeuverColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_ManeuverControl} array.
     */
    public static int DGisThemeNavigation_ManeuverControl_dgis_dimmedManeuverColor = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_maneuverColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_ManeuverControl} array.
     */
    public static int DGisThemeNavigation_ManeuverControl_dgis_maneuverColor = 3;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_textColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_ManeuverControl} array.
     */
    public static int DGisThemeNavigation_ManeuverControl_dgis_textColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_activeButtonIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MapControls} array.
     */
    public static int DGisThemeNavigation_MapControls_dgis_activeButtonIconColor = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_buttonColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MapControls} array.
     */
    public static int DGisThemeNavigation_MapControls_dgis_buttonColor = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_buttonDividerColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MapControls} array.
     */
    public static int DGisThemeNavigation_MapControls_dgis_buttonDividerColor = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_buttonIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MapControls} array.
     */
    public static int DGisThemeNavigation_MapControls_dgis_buttonIconColor = 3;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_disabledButtonIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MapControls} array.
     */
    public static int DGisThemeNavigation_MapControls_dgis_disabledButtonIconColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_pressedButtonColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MapControls} array.
     */
    public static int DGisThemeNavigation_MapControls_dgis_pressedButtonColor = 5;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_loadingIndicatorColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MessageControl} array.
     */
    public static int DGisThemeNavigation_MessageControl_dgis_loadingIndicatorColor = 0;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_negativeBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MessageControl} array.
     */
    public static int DGisThemeNavigation_MessageControl_dgis_negativeBackgroundColor = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_negativeTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MessageControl} array.
     */
    public static int DGisThemeNavigation_MessageControl_dgis_negativeTextColor = 2;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_positiveBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MessageControl} array.
     */
    public static int DGisThemeNavigation_MessageControl_dgis_positiveBackgroundColor = 3;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_positiveTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_MessageControl} array.
     */
    public static int DGisThemeNavigation_MessageControl_dgis_positiveTextColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_backgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RemainingRouteInfoControl} array.
     */
    public static int DGisThemeNavigation_RemainingRouteInfoControl_dgis_backgroundColor = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_buttonColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RemainingRouteInfoControl} array.
     */
    public static int DGisThemeNavigation_RemainingRouteInfoControl_dgis_buttonColor = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_buttonIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RemainingRouteInfoControl} array.
     */
    public static int DGisThemeNavigation_RemainingRouteInfoControl_dgis_buttonIconColor = 2;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_extraContentBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RemainingRouteInfoControl} array.
     */
    public static int DGisThemeNavigation_RemainingRouteInfoControl_dgis_extraContentBackgroundColor = 3;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_handleColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RemainingRouteInfoControl} array.
     */
    public static int DGisThemeNavigation_RemainingRouteInfoControl_dgis_handleColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_iconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RemainingRouteInfoControl} array.
     */
    public static int DGisThemeNavigation_RemainingRouteInfoControl_dgis_iconColor = 5;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_primaryTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RemainingRouteInfoControl} array.
     */
    public static int DGisThemeNavigation_RemainingRouteInfoControl_dgis_primaryTextColor = 6;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_secondaryTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RemainingRouteInfoControl} array.
     */
    public static int DGisThemeNavigation_RemainingRouteInfoControl_dgis_secondaryTextColor = 7;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_backgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RouteOverviewControl} array.
     */
    public static int DGisThemeNavigation_RouteOverviewControl_dgis_backgroundColor = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_textColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_RouteOverviewControl} array.
     */
    public static int DGisThemeNavigation_RouteOverviewControl_dgis_textColor = 1;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_cameraProgressBarActiveColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_cameraProgressBarActiveColor = 0;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_cameraProgressBarBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_cameraProgressBarBackgroundColor = 1;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_cameraProgressBarInactiveColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_cameraProgressBarInactiveColor = 2;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_currentSpeedBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_currentSpeedBackgroundColor = 3;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_currentSpeedTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_currentSpeedTextColor = 4;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_speedExceededBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_speedExceededBackgroundColor = 5;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_speedExceededTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_speedExceededTextColor = 6;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_speedLimitBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_speedLimitBackgroundColor = 7;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_speedLimitBorderColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_speedLimitBorderColor = 8;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_speedLimitTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_SpeedInfoControl} array.
     */
    public static int DGisThemeNavigation_SpeedInfoControl_dgis_speedLimitTextColor = 9;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_activeIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficControl} array.
     */
    public static int DGisThemeNavigation_TrafficControl_dgis_activeIconColor = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_activeTextColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficControl} array.
     */
    public static int DGisThemeNavigation_TrafficControl_dgis_activeTextColor = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_disabledIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficControl} array.
     */
    public static int DGisThemeNavigation_TrafficControl_dgis_disabledIconColor = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_hightJamsColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficControl} array.
     */
    public static int DGisThemeNavigation_TrafficControl_dgis_hightJamsColor = 3;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_iconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficControl} array.
     */
    public static int DGisThemeNavigation_TrafficControl_dgis_iconColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_lowJamsColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficControl} array.
     */
    public static int DGisThemeNavigation_TrafficControl_dgis_lowJamsColor = 5;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_mediumJamsColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficControl} array.
     */
    public static int DGisThemeNavigation_TrafficControl_dgis_mediumJamsColor = 6;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_textColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficControl} array.
     */
    public static int DGisThemeNavigation_TrafficControl_dgis_textColor = 7;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_accidentBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_accidentBackgroundColor = 0;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_accidentForegroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_accidentForegroundColor = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_backgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_backgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_blueLineColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_blueLineColor = 3;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_deepRedLineColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_deepRedLineColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_greenLineColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_greenLineColor = 5;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_intermediatePointBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_intermediatePointBackgroundColor = 6;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_intermediatePointForegroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_intermediatePointForegroundColor = 7;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_locationIndicatorBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_locationIndicatorBackgroundColor = 8;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_locationIndicatorIconColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_locationIndicatorIconColor = 9;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_passedColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_passedColor = 10;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_pointObjectBorderColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_pointObjectBorderColor = 11;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_redLineColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_redLineColor = 12;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_roadworksBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_roadworksBackgroundColor = 13;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_roadworksForegroundColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_roadworksForegroundColor = 14;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_startPositionColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_startPositionColor = 15;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_undefinedLineColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_undefinedLineColor = 16;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_yellowLineColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation_TrafficLineControl} array.
     */
    public static int DGisThemeNavigation_TrafficLineControl_dgis_yellowLineColor = 17;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_accentColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_accentColor = 0;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_betterRoutePromptControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_betterRoutePromptControlStyle = 1;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_compassControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_compassControlStyle = 2;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_dashboardControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_dashboardControlStyle = 3;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_dimmedOnSuccessColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_dimmedOnSuccessColor = 4;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_dimmedOnSurfaceColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_dimmedOnSurfaceColor = 5;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_dimmedSuccessColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_dimmedSuccessColor = 6;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_dimmedWarningColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_dimmedWarningColor = 7;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_finishRouteControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_finishRouteControlStyle = 8;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_lightSurfaceOverlayColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_lightSurfaceOverlayColor = 9;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_maneuverControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_maneuverControlStyle = 10;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_mapControlsStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_mapControlsStyle = 11;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_mediumSurfaceOverlayColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_mediumSurfaceOverlayColor = 12;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_messageControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_messageControlStyle = 13;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_navigatorThemeNameInternal}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_navigatorThemeNameInternal = 14;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_onAccentColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_onAccentColor = 15;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_onSuccessColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_onSuccessColor = 16;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_onSurfaceColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_onSurfaceColor = 17;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_onWarningColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_onWarningColor = 18;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_remainingRouteInfoControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_remainingRouteInfoControlStyle = 19;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_routeOverviewControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_routeOverviewControlStyle = 20;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_slightlyDimmedOnSurfaceColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_slightlyDimmedOnSurfaceColor = 21;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_speedInfoControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_speedInfoControlStyle = 22;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_strongSurfaceOverlayColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_strongSurfaceOverlayColor = 23;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_stronglyDimmedOnSurfaceColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_stronglyDimmedOnSurfaceColor = 24;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_successColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_successColor = 25;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_surfaceColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_surfaceColor = 26;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_trafficControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_trafficControlStyle = 27;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_trafficLineControlStyle}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_trafficLineControlStyle = 28;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_warningColor}
     * attribute's value can be found in the {@link #DGisThemeNavigation} array.
     */
    public static int DGisThemeNavigation_dgis_warningColor = 29;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_searchTheme}
     * attribute's value can be found in the {@link #DGisThemeSearchEntryPoint} array.
     */
    public static int DGisThemeSearchEntryPoint_dgis_searchTheme = 0;

    /**
     * <p>This symbol is the offset where the {@link attr#dgis_searchIconTint}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchIconTint = 0;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_searchInputActiveTextColor}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchInputActiveTextColor = 1;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_searchInputInactiveTextColor}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchInputInactiveTextColor = 2;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_searchInputTextSize}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchInputTextSize = 3;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_searchPrimaryBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchPrimaryBackgroundColor = 4;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_searchResultAddressTextSize}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchResultAddressTextSize = 5;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_searchResultDistanceTextSize}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchResultDistanceTextSize = 6;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_searchResultTitleTextSize}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchResultTitleTextSize = 7;

    /**
     * <p>This symbol is the offset where the
     * {@link attr#dgis_searchSecondaryBackgroundColor}
     * attribute's value can be found in the {@link #DGisThemeSearch} array.
     */
    public static int DGisThemeSearch_dgis_searchSecondaryBackgroundColor = 8;

    /**
     * Attributes that can be used with a DGisMapView.
     */
    public static int[] DGisMapView = new int[] {
        0x7f0401a5, 0x7f0401a9, 0x7f0401aa, 0x7f0401ab,
        0x7f0401ac, 0x7f0401ae, 0x7f0401c6, 0x7f0401e9,
        0x7f04020a, 0x7f04020f,
    };
    /**
     * Attributes that can be used with a DGisSearchLayout.
     */
    public static int[] DGisSearchLayout = new int[] {
        0x7f0401df, 0x7f0401f7, 0x7f040200, 0x7f04020c,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation.
     */
    public static int[] DGisThemeNavigation = new int[] {
        0x7f040192, 0x7f04019f, 0x7f0401ad, 0x7f0401b1,
        0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9,
        0x7f0401c5, 0x7f0401cd, 0x7f0401d3, 0x7f0401d4,
        0x7f0401d6, 0x7f0401d7, 0x7f0401d8, 0x7f0401db,
        0x7f0401dc, 0x7f0401dd, 0x7f0401de, 0x7f0401e8,
        0x7f0401ec, 0x7f0401ff, 0x7f040203, 0x7f040208,
        0x7f040209, 0x7f04020b, 0x7f04020d, 0x7f040218,
        0x7f040219, 0x7f04021b,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_BetterRoutePromptControl.
     */
    public static int[] DGisThemeNavigation_BetterRoutePromptControl = new int[] {
        0x7f040199, 0x7f04019a, 0x7f04019d, 0x7f04019e,
        0x7f0401a0, 0x7f0401b3, 0x7f0401b4,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_CompassControl.
     */
    public static int[] DGisThemeNavigation_CompassControl = new int[] {
        0x7f04019c, 0x7f0401e4,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_DashboardControl.
     */
    public static int[] DGisThemeNavigation_DashboardControl = new int[] {
        0x7f04019c, 0x7f0401bd, 0x7f0401be, 0x7f0401bf,
        0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213,
        0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_FinishRouteControl.
     */
    public static int[] DGisThemeNavigation_FinishRouteControl = new int[] {
        0x7f04019b, 0x7f04019c, 0x7f0401c0, 0x7f0401c1,
        0x7f0401c2, 0x7f0401c3, 0x7f0401c4, 0x7f0401c8,
        0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc,
        0x7f0401fd, 0x7f0401fe,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_ManeuverControl.
     */
    public static int[] DGisThemeNavigation_ManeuverControl = new int[] {
        0x7f040198, 0x7f04019c, 0x7f0401b5, 0x7f0401d2,
        0x7f04020e,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_MapControls.
     */
    public static int[] DGisThemeNavigation_MapControls = new int[] {
        0x7f040195, 0x7f0401a2, 0x7f0401a3, 0x7f0401a4,
        0x7f0401ba, 0x7f0401e5,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_MessageControl.
     */
    public static int[] DGisThemeNavigation_MessageControl = new int[] {
        0x7f0401ce, 0x7f0401d9, 0x7f0401da, 0x7f0401e2,
        0x7f0401e3,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_RemainingRouteInfoControl.
     */
    public static int[] DGisThemeNavigation_RemainingRouteInfoControl = new int[] {
        0x7f04019c, 0x7f0401a2, 0x7f0401a4, 0x7f0401bc,
        0x7f0401c8, 0x7f0401ca, 0x7f0401e6, 0x7f0401f8,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_RouteOverviewControl.
     */
    public static int[] DGisThemeNavigation_RouteOverviewControl = new int[] {
        0x7f04019c, 0x7f04020e,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_SpeedInfoControl.
     */
    public static int[] DGisThemeNavigation_SpeedInfoControl = new int[] {
        0x7f0401a6, 0x7f0401a7, 0x7f0401a8, 0x7f0401af,
        0x7f0401b0, 0x7f040201, 0x7f040202, 0x7f040204,
        0x7f040205, 0x7f040206,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_TrafficControl.
     */
    public static int[] DGisThemeNavigation_TrafficControl = new int[] {
        0x7f040196, 0x7f040197, 0x7f0401bb, 0x7f0401c9,
        0x7f0401ca, 0x7f0401d1, 0x7f0401d5, 0x7f04020e,
    };
    /**
     * Attributes that can be used with a DGisThemeNavigation_TrafficLineControl.
     */
    public static int[] DGisThemeNavigation_TrafficLineControl = new int[] {
        0x7f040193, 0x7f040194, 0x7f04019c, 0x7f0401a1,
        0x7f0401b2, 0x7f0401c7, 0x7f0401cb, 0x7f0401cc,
        0x7f0401cf, 0x7f0401d0, 0x7f0401e0, 0x7f0401e1,
        0x7f0401e7, 0x7f0401ea, 0x7f0401eb, 0x7f040207,
        0x7f04021a, 0x7f04021c,
    };
    /**
     * Attributes that can be used with a DGisThemeSearchEntryPoint.
     */
    public static int[] DGisThemeSearchEntryPoint = new int[] {
        0x7f0401f6,
    };
    /**
     * Attributes that can be used with a DGisThemeSearch.
     */
    public static int[] DGisThemeSearch = new int[] {
        0x7f0401ed, 0x7f0401ee, 0x7f0401ef, 0x7f0401f0,
        0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4,
        0x7f0401f5,
    };

    /**
     * The arrays and index constants are reached only through the class name, as with every holder
     * here.
     */
    private styleable() {
    }
  }
}
