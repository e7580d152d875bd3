/*
 * Holds named int ids as static fields. The class is abstract and has no other members, so it is
 * used only through these statics.
 */
package obfuscated;

public abstract class ViewIds {
    /**
     * The fields are not final, so any code can reassign them at run time. A change made that way
     * is seen by every reader.
     */
    public static int accessibility_action_clickable_span = 2131361807;
    /**
     * Values rise in the string order of the names, not numeric order: custom_action_1 is followed
     * by _10 through _19, then _2.
     */
    public static int accessibility_custom_action_0 = 2131361808;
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
     * Here the string order comes back to _2 after _19, which is why _2 sits above _20 in value.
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
    public static int accessibility_custom_action_3 = 2131361831;
    public static int accessibility_custom_action_30 = 2131361832;
    public static int accessibility_custom_action_31 = 2131361833;
    public static int accessibility_custom_action_4 = 2131361834;
    public static int accessibility_custom_action_5 = 2131361835;
    public static int accessibility_custom_action_6 = 2131361836;
    public static int accessibility_custom_action_7 = 2131361837;
    public static int accessibility_custom_action_8 = 2131361838;
    public static int accessibility_custom_action_9 = 2131361839;
    /**
     * The values have gaps, so each one must be looked up by name. Adding 1 to a neighbouring id
     * does not give another field in this class.
     */
    public static int action_container = 2131361851;
    public static int action_divider = 2131361853;
    public static int action_image = 2131361854;
    public static int action_text = 2131361860;
    public static int actions = 2131361861;
    public static int async = 2131361880;
    public static int blocking = 2131361897;
    public static int chronometer = 2131361929;
    public static int dialog_button = 2131361997;
    public static int forever = 2131362103;
    public static int fragment_container_view_tag = 2131362104;
    public static int icon = 2131362131;
    public static int icon_group = 2131362132;
    public static int info = 2131362143;
    public static int italic = 2131362151;
    public static int line1 = 2131362168;
    public static int line3 = 2131362169;
    /**
     * The string ordering keeps holding past the custom actions. The fields here run from normal
     * through notification_main_column_container, each with a higher value than the one before.
     */
    public static int normal = 2131362265;
    public static int notification_background = 2131362267;
    public static int notification_main_column = 2131362268;
    public static int notification_main_column_container = 2131362269;
    public static int right_icon = 2131362332;
    public static int right_side = 2131362333;
    public static int special_effects_controller_view_tag = 2131362382;
    public static int tag_accessibility_actions = 2131362416;
    public static int tag_accessibility_clickable_spans = 2131362417;
    public static int tag_accessibility_heading = 2131362418;
    public static int tag_accessibility_pane_title = 2131362419;
    public static int tag_screen_reader_focusable = 2131362423;
    public static int tag_transition_group = 2131362425;
    public static int tag_unhandled_key_event_manager = 2131362426;
    public static int tag_unhandled_key_listeners = 2131362427;
    public static int text = 2131362433;
    public static int text2 = 2131362434;
    public static int time = 2131362452;
    public static int title = 2131362456;
    public static int view_tree_lifecycle_owner = 2131362507;
    public static int view_tree_saved_state_registry_owner = 2131362508;
    public static int view_tree_view_model_store_owner = 2131362509;
    /**
     * Last and highest value in the class. All values are positive ints, so an unset or zero id
     * can never match one of them.
     */
    public static int visible_removing_fragment_view_tag = 2131362511;
}
