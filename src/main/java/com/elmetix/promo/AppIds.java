package com.elmetix.promo;

/**
 * Static aliases of the resource ids in AppResources, grouped by resource type. Each field copies
 * its value once, when its nested class is first loaded.
 */
public final class AppIds {

  /**
   * String resource ids. Apart from app_name and the unlock notification texts, these mirror the
   * support library's action bar and search view strings.
   */
  public static final class StringIds {
    /**
     * These fields are not final, so changing one at runtime affects every later reader but never
     * the AppResources value.
     */
    public static int abc_action_bar_home_description = AppResources.StringResources.abc_action_bar_home_description;
    public static int abc_action_bar_home_description_format = AppResources.StringResources.abc_action_bar_home_description_format;
    public static int abc_action_bar_home_subtitle_description_format = AppResources.StringResources.abc_action_bar_home_subtitle_description_format;
    public static int abc_action_bar_up_description = AppResources.StringResources.abc_action_bar_up_description;
    public static int abc_action_menu_overflow_description = AppResources.StringResources.abc_action_menu_overflow_description;
    public static int abc_action_mode_done = AppResources.StringResources.abc_action_mode_done;
    public static int abc_activity_chooser_view_see_all = AppResources.StringResources.abc_activity_chooser_view_see_all;
    public static int abc_activitychooserview_choose_application = AppResources.StringResources.abc_activitychooserview_choose_application;
    public static int abc_capital_off = AppResources.StringResources.abc_capital_off;
    public static int abc_capital_on = AppResources.StringResources.abc_capital_on;
    public static int abc_search_hint = AppResources.StringResources.abc_search_hint;
    public static int abc_searchview_description_clear = AppResources.StringResources.abc_searchview_description_clear;
    public static int abc_searchview_description_query = AppResources.StringResources.abc_searchview_description_query;
    public static int abc_searchview_description_search = AppResources.StringResources.abc_searchview_description_search;
    public static int abc_searchview_description_submit = AppResources.StringResources.abc_searchview_description_submit;
    public static int abc_searchview_description_voice = AppResources.StringResources.abc_searchview_description_voice;
    public static int abc_shareactionprovider_share_with = AppResources.StringResources.abc_shareactionprovider_share_with;
    public static int abc_shareactionprovider_share_with_application = AppResources.StringResources.abc_shareactionprovider_share_with_application;
    public static int abc_toolbar_collapse_description = AppResources.StringResources.abc_toolbar_collapse_description;
    public static int app_name = AppResources.StringResources.app_name;
    public static int status_bar_notification_info_overflow = AppResources.StringResources.status_bar_notification_info_overflow;
    public static int unlock_notification_content = AppResources.StringResources.unlock_notification_content;
    public static int unlock_notification_title = AppResources.StringResources.unlock_notification_title;
  }

  /**
   * Integer resource ids. expiryDays, locked_percentage and the notification delay and amount
   * values are app settings; the rest are support library values.
   */
  public static final class IntegerIds {
    public static int abc_config_activityDefaultDur = AppResources.IntegerResources.abc_config_activityDefaultDur;
    public static int abc_config_activityShortDur = AppResources.IntegerResources.abc_config_activityShortDur;
    public static int abc_max_action_buttons = AppResources.IntegerResources.abc_max_action_buttons;
    public static int cancel_button_image_alpha = AppResources.IntegerResources.cancel_button_image_alpha;
    /**
     * Read through resources, so the value can differ by configuration qualifier.
     */
    public static int expiryDays = AppResources.IntegerResources.expiryDays;
    public static int locked_percentage = AppResources.IntegerResources.locked_percentage;
    public static int notification_delay = AppResources.IntegerResources.notification_delay;
    public static int notification_dismiss_delay = AppResources.IntegerResources.notification_dismiss_delay;
    public static int notification_unlock_amount = AppResources.IntegerResources.notification_unlock_amount;
    public static int status_bar_notification_info_maxnum = AppResources.IntegerResources.status_bar_notification_info_maxnum;
  }

  /**
   * Drawable resource ids. locked, ic_launcher and notification_template_icon_bg are the app's
   * own; the abc_ entries come from the support library.
   */
  public static final class DrawableIds {
    public static int abc_ab_share_pack_mtrl_alpha = AppResources.DrawableResources.abc_ab_share_pack_mtrl_alpha;
    public static int abc_action_bar_item_background_material = AppResources.DrawableResources.abc_action_bar_item_background_material;
    public static int abc_btn_borderless_material = AppResources.DrawableResources.abc_btn_borderless_material;
    public static int abc_btn_check_material = AppResources.DrawableResources.abc_btn_check_material;
    public static int abc_btn_check_to_on_mtrl_000 = AppResources.DrawableResources.abc_btn_check_to_on_mtrl_000;
    public static int abc_btn_check_to_on_mtrl_015 = AppResources.DrawableResources.abc_btn_check_to_on_mtrl_015;
    public static int abc_btn_colored_material = AppResources.DrawableResources.abc_btn_colored_material;
    public static int abc_btn_default_mtrl_shape = AppResources.DrawableResources.abc_btn_default_mtrl_shape;
    public static int abc_btn_radio_material = AppResources.DrawableResources.abc_btn_radio_material;
    public static int abc_btn_radio_to_on_mtrl_000 = AppResources.DrawableResources.abc_btn_radio_to_on_mtrl_000;
    public static int abc_btn_radio_to_on_mtrl_015 = AppResources.DrawableResources.abc_btn_radio_to_on_mtrl_015;
    public static int abc_btn_rating_star_off_mtrl_alpha = AppResources.DrawableResources.abc_btn_rating_star_off_mtrl_alpha;
    public static int abc_btn_rating_star_on_mtrl_alpha = AppResources.DrawableResources.abc_btn_rating_star_on_mtrl_alpha;
    public static int abc_btn_switch_to_on_mtrl_00001 = AppResources.DrawableResources.abc_btn_switch_to_on_mtrl_00001;
    public static int abc_btn_switch_to_on_mtrl_00012 = AppResources.DrawableResources.abc_btn_switch_to_on_mtrl_00012;
    public static int abc_cab_background_internal_bg = AppResources.DrawableResources.abc_cab_background_internal_bg;
    public static int abc_cab_background_top_material = AppResources.DrawableResources.abc_cab_background_top_material;
    public static int abc_cab_background_top_mtrl_alpha = AppResources.DrawableResources.abc_cab_background_top_mtrl_alpha;
    public static int abc_control_background_material = AppResources.DrawableResources.abc_control_background_material;
    public static int abc_dialog_material_background_dark = AppResources.DrawableResources.abc_dialog_material_background_dark;
    public static int abc_dialog_material_background_light = AppResources.DrawableResources.abc_dialog_material_background_light;
    public static int abc_edit_text_material = AppResources.DrawableResources.abc_edit_text_material;
    public static int abc_ic_ab_back_mtrl_am_alpha = AppResources.DrawableResources.abc_ic_ab_back_mtrl_am_alpha;
    public static int abc_ic_clear_mtrl_alpha = AppResources.DrawableResources.abc_ic_clear_mtrl_alpha;
    public static int abc_ic_commit_search_api_mtrl_alpha = AppResources.DrawableResources.abc_ic_commit_search_api_mtrl_alpha;
    public static int abc_ic_go_search_api_mtrl_alpha = AppResources.DrawableResources.abc_ic_go_search_api_mtrl_alpha;
    public static int abc_ic_menu_copy_mtrl_am_alpha = AppResources.DrawableResources.abc_ic_menu_copy_mtrl_am_alpha;
    public static int abc_ic_menu_cut_mtrl_alpha = AppResources.DrawableResources.abc_ic_menu_cut_mtrl_alpha;
    public static int abc_ic_menu_moreoverflow_mtrl_alpha = AppResources.DrawableResources.abc_ic_menu_moreoverflow_mtrl_alpha;
    public static int abc_ic_menu_paste_mtrl_am_alpha = AppResources.DrawableResources.abc_ic_menu_paste_mtrl_am_alpha;
    public static int abc_ic_menu_selectall_mtrl_alpha = AppResources.DrawableResources.abc_ic_menu_selectall_mtrl_alpha;
    public static int abc_ic_menu_share_mtrl_alpha = AppResources.DrawableResources.abc_ic_menu_share_mtrl_alpha;
    public static int abc_ic_search_api_mtrl_alpha = AppResources.DrawableResources.abc_ic_search_api_mtrl_alpha;
    public static int abc_ic_star_black_16dp = AppResources.DrawableResources.abc_ic_star_black_16dp;
    public static int abc_ic_star_black_36dp = AppResources.DrawableResources.abc_ic_star_black_36dp;
    public static int abc_ic_star_half_black_16dp = AppResources.DrawableResources.abc_ic_star_half_black_16dp;
    public static int abc_ic_star_half_black_36dp = AppResources.DrawableResources.abc_ic_star_half_black_36dp;
    public static int abc_ic_voice_search_api_mtrl_alpha = AppResources.DrawableResources.abc_ic_voice_search_api_mtrl_alpha;
    public static int abc_item_background_holo_dark = AppResources.DrawableResources.abc_item_background_holo_dark;
    public static int abc_item_background_holo_light = AppResources.DrawableResources.abc_item_background_holo_light;
    public static int abc_list_divider_mtrl_alpha = AppResources.DrawableResources.abc_list_divider_mtrl_alpha;
    public static int abc_list_focused_holo = AppResources.DrawableResources.abc_list_focused_holo;
    public static int abc_list_longpressed_holo = AppResources.DrawableResources.abc_list_longpressed_holo;
    public static int abc_list_pressed_holo_dark = AppResources.DrawableResources.abc_list_pressed_holo_dark;
    public static int abc_list_pressed_holo_light = AppResources.DrawableResources.abc_list_pressed_holo_light;
    public static int abc_list_selector_background_transition_holo_dark = AppResources.DrawableResources.abc_list_selector_background_transition_holo_dark;
    public static int abc_list_selector_background_transition_holo_light = AppResources.DrawableResources.abc_list_selector_background_transition_holo_light;
    public static int abc_list_selector_disabled_holo_dark = AppResources.DrawableResources.abc_list_selector_disabled_holo_dark;
    public static int abc_list_selector_disabled_holo_light = AppResources.DrawableResources.abc_list_selector_disabled_holo_light;
    public static int abc_list_selector_holo_dark = AppResources.DrawableResources.abc_list_selector_holo_dark;
    public static int abc_list_selector_holo_light = AppResources.DrawableResources.abc_list_selector_holo_light;
    public static int abc_menu_hardkey_panel_mtrl_mult = AppResources.DrawableResources.abc_menu_hardkey_panel_mtrl_mult;
    public static int abc_popup_background_mtrl_mult = AppResources.DrawableResources.abc_popup_background_mtrl_mult;
    public static int abc_ratingbar_full_material = AppResources.DrawableResources.abc_ratingbar_full_material;
    public static int abc_ratingbar_indicator_material = AppResources.DrawableResources.abc_ratingbar_indicator_material;
    public static int abc_ratingbar_small_material = AppResources.DrawableResources.abc_ratingbar_small_material;
    public static int abc_scrubber_control_off_mtrl_alpha = AppResources.DrawableResources.abc_scrubber_control_off_mtrl_alpha;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = AppResources.DrawableResources.abc_scrubber_control_to_pressed_mtrl_000;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = AppResources.DrawableResources.abc_scrubber_control_to_pressed_mtrl_005;
    public static int abc_scrubber_primary_mtrl_alpha = AppResources.DrawableResources.abc_scrubber_primary_mtrl_alpha;
    public static int abc_scrubber_track_mtrl_alpha = AppResources.DrawableResources.abc_scrubber_track_mtrl_alpha;
    public static int abc_seekbar_thumb_material = AppResources.DrawableResources.abc_seekbar_thumb_material;
    public static int abc_seekbar_track_material = AppResources.DrawableResources.abc_seekbar_track_material;
    public static int abc_spinner_mtrl_am_alpha = AppResources.DrawableResources.abc_spinner_mtrl_am_alpha;
    public static int abc_spinner_textfield_background_material = AppResources.DrawableResources.abc_spinner_textfield_background_material;
    public static int abc_switch_thumb_material = AppResources.DrawableResources.abc_switch_thumb_material;
    public static int abc_switch_track_mtrl_alpha = AppResources.DrawableResources.abc_switch_track_mtrl_alpha;
    public static int abc_tab_indicator_material = AppResources.DrawableResources.abc_tab_indicator_material;
    public static int abc_tab_indicator_mtrl_alpha = AppResources.DrawableResources.abc_tab_indicator_mtrl_alpha;
    public static int abc_text_cursor_material = AppResources.DrawableResources.abc_text_cursor_material;
    public static int abc_textfield_activated_mtrl_alpha = AppResources.DrawableResources.abc_textfield_activated_mtrl_alpha;
    public static int abc_textfield_default_mtrl_alpha = AppResources.DrawableResources.abc_textfield_default_mtrl_alpha;
    public static int abc_textfield_search_activated_mtrl_alpha = AppResources.DrawableResources.abc_textfield_search_activated_mtrl_alpha;
    public static int abc_textfield_search_default_mtrl_alpha = AppResources.DrawableResources.abc_textfield_search_default_mtrl_alpha;
    public static int abc_textfield_search_material = AppResources.DrawableResources.abc_textfield_search_material;
    public static int ic_launcher = AppResources.DrawableResources.ic_launcher;
    public static int locked = AppResources.DrawableResources.locked;
    public static int notification_template_icon_bg = AppResources.DrawableResources.notification_template_icon_bg;
  }
}
