/*
 * Public static int constants, one per dimension name, covering checkbox paddings, bar heights,
 * text sizes, card and dialog sizes, and alpha values. The class holds no other state and no
 * methods besides its constructor. Its 50 constants are all distinct and together fill the
 * contiguous block 2131230720 to 2131230769. They are declared in ASCII order of name, uppercase
 * names first, so declaration order does not follow value order.
 */
package com.jalvato.xiche.lib;

public final class DimenRes {
	/**
	 * The four capitalized names take four consecutive values, 2131230731 to 2131230734.
	 */
	public static final int CustomCheckboxPaddingBottom = 2131230731;
	public static final int CustomCheckboxPaddingLeft = 2131230732;
	public static final int CustomCheckboxPaddingTop = 2131230733;
	public static final int TopBarMinimunHeight = 2131230734;
	/**
	 * The abc_ names start here, and their values jump around; for example,
	 * abc_config_prefDialogWidth holds 2131230725 between neighbours holding 2131230742 and
	 * 2131230743.
	 */
	public static final int abc_action_bar_default_height_material = 2131230720;
	public static final int abc_action_bar_default_padding_material = 2131230721;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131230735;
	public static final int abc_action_bar_progress_bar_size = 2131230722;
	public static final int abc_action_bar_stacked_max_height = 2131230736;
	public static final int abc_action_bar_stacked_tab_max_width = 2131230737;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230738;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131230739;
	public static final int abc_action_button_min_height_material = 2131230740;
	public static final int abc_action_button_min_width_material = 2131230741;
	public static final int abc_action_button_min_width_overflow_material = 2131230742;
	public static final int abc_config_prefDialogWidth = 2131230725;
	public static final int abc_control_inset_material = 2131230743;
	public static final int abc_control_padding_material = 2131230744;
	public static final int abc_dropdownitem_icon_width = 2131230745;
	public static final int abc_dropdownitem_text_padding_left = 2131230746;
	public static final int abc_dropdownitem_text_padding_right = 2131230747;
	public static final int abc_panel_menu_list_width = 2131230748;
	public static final int abc_search_view_preferred_width = 2131230749;
	public static final int abc_search_view_text_min_width = 2131230726;
	public static final int abc_text_size_body_1_material = 2131230750;
	public static final int abc_text_size_body_2_material = 2131230751;
	public static final int abc_text_size_button_material = 2131230752;
	public static final int abc_text_size_caption_material = 2131230753;
	public static final int abc_text_size_display_1_material = 2131230754;
	public static final int abc_text_size_display_2_material = 2131230755;
	public static final int abc_text_size_display_3_material = 2131230756;
	public static final int abc_text_size_display_4_material = 2131230757;
	public static final int abc_text_size_headline_material = 2131230758;
	public static final int abc_text_size_large_material = 2131230759;
	public static final int abc_text_size_medium_material = 2131230760;
	public static final int abc_text_size_menu_material = 2131230761;
	public static final int abc_text_size_small_material = 2131230762;
	public static final int abc_text_size_subhead_material = 2131230763;
	/**
	 * The two _toolbar text sizes hold 2131230723 and 2131230724, apart from the other text sizes
	 * in 2131230750 to 2131230764.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 2131230723;
	public static final int abc_text_size_title_material = 2131230764;
	public static final int abc_text_size_title_material_toolbar = 2131230724;
	/**
	 * The three cardview_ names hold consecutive values, 2131230765 to 2131230767.
	 */
	public static final int cardview_compat_inset_shadow = 2131230765;
	public static final int cardview_default_elevation = 2131230766;
	public static final int cardview_default_radius = 2131230767;
	/**
	 * The four dialog_fixed_ names fill 2131230727 to 2131230730, placed between the abc_ blocks.
	 */
	public static final int dialog_fixed_height_major = 2131230727;
	public static final int dialog_fixed_height_minor = 2131230728;
	public static final int dialog_fixed_width_major = 2131230729;
	public static final int dialog_fixed_width_minor = 2131230730;
	/**
	 * The two disabled_alpha names hold the two highest values in the class.
	 */
	public static final int disabled_alpha_material_dark = 2131230768;
	public static final int disabled_alpha_material_light = 2131230769;

	/**
	 * Public and empty, so instances can be created, though they carry no data.
	 */
	public DimenRes() {
	}
}
