/*
 * Maps view names to int identifiers, one public static field each; down the class the names run
 * in name order and the values strictly increase, from 2131361807 at the top to zoom's 2131362531
 * at the end.
 */
package obfuscated;

/**
 * Holds view identifiers as plain int fields. The class is abstract and declares no members other
 * than these fields, so it is only read through its static fields.
 */
public abstract class MediaUiViewIds {
    /**
     * The fields are static but not final, so any code can reassign them at run time. They are not
     * constant expressions, so they cannot be used as switch case labels and are read at each use
     * rather than inlined.
     */
    public static int accessibility_action_clickable_span = 2131361807;
    /**
     * Entries follow name order as strings, not as numbers. So accessibility_custom_action_10
     * through _19 sit between _1 and _2.
     */
    public static int accessibility_custom_action_0 = 2131361808;
    /**
     * _1 is 2131361809, and _10 follows directly at 2131361810, one higher, though ten apart by
     * number.
     */
    public static int accessibility_custom_action_1 = 2131361809;
    public static int accessibility_custom_action_10 = 2131361810;
    public static int accessibility_custom_action_11 = 2131361811;
    public static int accessibility_custom_action_12 = 2131361812;
    public static int accessibility_custom_action_13 = 2131361813;
    public static int accessibility_custom_action_14 = 2131361814;
    public static int accessibility_custom_action_15 = 2131361815;
    public static int accessibility_custom_action_16 = 2131361816;
    public static int accessibility_custom_action_17 = 2131361817;
    public static int accessibility_custom_action_18 = 2131361818;
    public static int accessibility_custom_action_19 = 2131361819;
    /**
     * The name-order rule puts _2 after _19, with value 2131361820, one past _19's 2131361819.
     */
    public static int accessibility_custom_action_2 = 2131361820;
    public static int accessibility_custom_action_20 = 2131361821;
    public static int accessibility_custom_action_21 = 2131361822;
    public static int accessibility_custom_action_22 = 2131361823;
    public static int accessibility_custom_action_23 = 2131361824;
    public static int accessibility_custom_action_24 = 2131361825;
    public static int accessibility_custom_action_25 = 2131361826;
    public static int accessibility_custom_action_26 = 2131361827;
    public static int accessibility_custom_action_27 = 2131361828;
    public static int accessibility_custom_action_28 = 2131361829;
    public static int accessibility_custom_action_29 = 2131361830;
    /**
     * _3 comes after _29, so its value 2131361831 is one past _29's 2131361830.
     */
    public static int accessibility_custom_action_3 = 2131361831;
    public static int accessibility_custom_action_30 = 2131361832;
    public static int accessibility_custom_action_31 = 2131361833;
    /**
     * _4 follows _31 and takes 2131361834; _4 through _9 then step by one up to 2131361839.
     */
    public static int accessibility_custom_action_4 = 2131361834;
    public static int accessibility_custom_action_5 = 2131361835;
    public static int accessibility_custom_action_6 = 2131361836;
    public static int accessibility_custom_action_7 = 2131361837;
    public static int accessibility_custom_action_8 = 2131361838;
    /**
     * _9 closes the run: with accessibility_action_clickable_span before it, 2131361807 through
     * 2131361839 are 33 consecutive values.
     */
    public static int accessibility_custom_action_9 = 2131361839;
    /**
     * Values are not contiguous across the whole class. For example, action0 is 2131361843 and
     * action_container is 2131361851, a gap of 8.
     */
    public static int action0 = 2131361843;
    /**
     * action_divider is two past this at 2131361853, and action_text jumps six past action_image,
     * from 2131361854 to 2131361860.
     */
    public static int action_container = 2131361851;
    public static int action_divider = 2131361853;
    public static int action_image = 2131361854;
    public static int action_text = 2131361860;
    /**
     * actions sorts after action_text because the letter s comes after the underscore, and their
     * values 2131361860 and 2131361861 are adjacent.
     */
    public static int actions = 2131361861;
    /**
     * From always through end_padder each entry sits at least two above the one before, so no two
     * share a value; the widest step is from chronometer's 2131361929 to dialog_button's
     * 2131361997, 68 apart.
     */
    public static int always = 2131361874;
    public static int async = 2131361880;
    public static int blocking = 2131361897;
    public static int bottom = 2131361901;
    public static int cancel_action = 2131361912;
    public static int center = 2131361914;
    public static int chronometer = 2131361929;
    public static int dialog_button = 2131361997;
    /**
     * end_padder at 2131362028 sits four below exo_ad_overlay, the first of the exo_ run.
     */
    public static int end_padder = 2131362028;
    /**
     * The exo_ entries run without gaps, from 2131362032 up to exo_vr at 2131362081. That is 50
     * consecutive values.
     */
    public static int exo_ad_overlay = 2131362032;
    public static int exo_artwork = 2131362033;
    public static int exo_audio_track = 2131362034;
    public static int exo_basic_controls = 2131362035;
    public static int exo_bottom_bar = 2131362036;
    public static int exo_buffering = 2131362037;
    public static int exo_center_controls = 2131362038;
    public static int exo_check = 2131362039;
    public static int exo_content_frame = 2131362040;
    public static int exo_controller = 2131362041;
    public static int exo_controller_placeholder = 2131362042;
    public static int exo_controls_background = 2131362043;
    public static int exo_duration = 2131362044;
    public static int exo_error_message = 2131362045;
    public static int exo_extra_controls = 2131362046;
    public static int exo_extra_controls_scroll_view = 2131362047;
    public static int exo_ffwd = 2131362048;
    public static int exo_ffwd_with_amount = 2131362049;
    public static int exo_fullscreen = 2131362050;
    public static int exo_icon = 2131362051;
    public static int exo_image = 2131362052;
    public static int exo_main_text = 2131362053;
    public static int exo_minimal_controls = 2131362054;
    public static int exo_minimal_fullscreen = 2131362055;
    public static int exo_next = 2131362056;
    public static int exo_overflow_hide = 2131362057;
    public static int exo_overflow_show = 2131362058;
    public static int exo_overlay = 2131362059;
    public static int exo_pause = 2131362060;
    public static int exo_play = 2131362061;
    public static int exo_play_pause = 2131362062;
    public static int exo_playback_speed = 2131362063;
    public static int exo_position = 2131362064;
    public static int exo_prev = 2131362065;
    public static int exo_progress = 2131362066;
    public static int exo_progress_placeholder = 2131362067;
    public static int exo_repeat_toggle = 2131362068;
    public static int exo_rew = 2131362069;
    public static int exo_rew_with_amount = 2131362070;
    public static int exo_settings = 2131362071;
    public static int exo_settings_listview = 2131362072;
    public static int exo_shuffle = 2131362073;
    public static int exo_shutter = 2131362074;
    public static int exo_sub_text = 2131362075;
    public static int exo_subtitle = 2131362076;
    public static int exo_subtitles = 2131362077;
    public static int exo_text = 2131362078;
    public static int exo_time = 2131362079;
    public static int exo_track_selection_view = 2131362080;
    public static int exo_vr = 2131362081;
    /**
     * fill at 2131362087 is six past exo_vr's 2131362081, the end of the exo_ run.
     */
    public static int fill = 2131362087;
    public static int fit = 2131362092;
    /**
     * fixed_height and fixed_width are adjacent at 2131362095 and 2131362096, as are icon and
     * icon_group below.
     */
    public static int fixed_height = 2131362095;
    public static int fixed_width = 2131362096;
    public static int forever = 2131362103;
    public static int icon = 2131362131;
    public static int icon_group = 2131362132;
    public static int info = 2131362143;
    public static int italic = 2131362151;
    public static int item_touch_helper_previous_elevation = 2131362154;
    /**
     * line1 is followed directly by line3, with values 2131362168 and 2131362169. There is no
     * line2 entry.
     */
    public static int line1 = 2131362168;
    public static int line3 = 2131362169;
    /**
     * media_actions and media_controller_compat_view_tag are adjacent at 2131362202 and
     * 2131362203; never then follows 58 higher.
     */
    public static int media_actions = 2131362202;
    public static int media_controller_compat_view_tag = 2131362203;
    /**
     * never, none and normal sit at 2131362261, 2131362264 and 2131362265: a gap of three, then
     * one.
     */
    public static int never = 2131362261;
    public static int none = 2131362264;
    public static int normal = 2131362265;
    /**
     * The three notification_ entries and off form one run of four, 2131362267 through 2131362270.
     */
    public static int notification_background = 2131362267;
    public static int notification_main_column = 2131362268;
    public static int notification_main_column_container = 2131362269;
    public static int off = 2131362270;
    /**
     * right_icon and right_side are adjacent, and right_icon at 2131362332 is 62 past off.
     */
    public static int right_icon = 2131362332;
    public static int right_side = 2131362333;
    public static int spherical_gl_surface_view = 2131362383;
    public static int status_bar_latest_event_content = 2131362399;
    /**
     * surface_view at 2131362407 is nine below tag_accessibility_actions, the start of the tag_
     * run.
     */
    public static int surface_view = 2131362407;
    /**
     * The tag_ entries also run without gaps, from 2131362416 to 2131362428.
     */
    public static int tag_accessibility_actions = 2131362416;
    public static int tag_accessibility_clickable_spans = 2131362417;
    public static int tag_accessibility_heading = 2131362418;
    public static int tag_accessibility_pane_title = 2131362419;
    public static int tag_on_apply_window_listener = 2131362420;
    public static int tag_on_receive_content_listener = 2131362421;
    public static int tag_on_receive_content_mime_types = 2131362422;
    public static int tag_screen_reader_focusable = 2131362423;
    public static int tag_state_description = 2131362424;
    public static int tag_transition_group = 2131362425;
    public static int tag_unhandled_key_event_manager = 2131362426;
    public static int tag_unhandled_key_listeners = 2131362427;
    public static int tag_window_insets_animation_callback = 2131362428;
    /**
     * text and text2 are adjacent at 2131362433 and 2131362434; texture_view then jumps 15 to
     * 2131362449.
     */
    public static int text = 2131362433;
    public static int text2 = 2131362434;
    public static int texture_view = 2131362449;
    /**
     * time at 2131362452 and title at 2131362456 are four apart; video_decoder_gl_surface_view
     * then comes 48 higher.
     */
    public static int time = 2131362452;
    public static int title = 2131362456;
    public static int video_decoder_gl_surface_view = 2131362504;
    public static int view_tree_lifecycle_owner = 2131362507;
    public static int when_playing = 2131362515;
    /**
     * zoom is the last and largest value, 2131362531, sixteen past when_playing's 2131362515.
     */
    public static int zoom = 2131362531;
}
