/*
 * Gives each color resource an int ID. Calls such as Resources.getColor take the ID and return the
 * actual color, so these numbers are keys and never ARGB values themselves. All 62 fields share
 * the upper bits 0x7F09 and fill offsets 0 through 61 without gaps.
 */
package com.mobile.neng.apps;

public final class R$color {
    public static final int apps_detail_screenshoot_background = 2131296313;
    public static final int apps_detail_screenshoot_line = 2131296312;
    /**
     * black (offset 0) and white (offset 1) hold IDs, not colors. 2131296256 is a positive int,
     * while opaque ARGB black written as 0xFF000000 is negative, so the two can never be compared
     * directly.
     */
    public static final int black = 2131296256;
    public static final int blue = 2131296300;
    /**
     * The two button_text_white_state_color entries have the highest values, offsets 60 and 61,
     * although they appear near the top of this name-ordered listing.
     */
    public static final int button_text_white_state_color = 2131296316;
    public static final int button_text_white_state_color_inverse = 2131296317;
    /**
     * contents_text (offset 14) starts a run of values that ends at viewfinder_mask (offset 37).
     * The names in that run are scattered through the listing, so neighbouring lines here are
     * often not neighbouring numbers.
     */
    public static final int contents_text = 2131296270;
    public static final int deep_gray = 2131296265;
    public static final int dialog_title_blue = 2131296315;
    public static final int encode_view = 2131296271;
    public static final int exception_gray = 2131296267;
    public static final int foot_black = 2131296295;
    public static final int gray = 2131296264;
    public static final int gray_green = 2131296269;
    public static final int green = 2131296258;
    public static final int green_deep = 2131296262;
    public static final int help_button_view = 2131296272;
    public static final int help_view = 2131296273;
    public static final int leave_message = 2131296302;
    public static final int light_bule = 2131296294;
    public static final int line_color = 2131296259;
    public static final int line_color2 = 2131296261;
    public static final int line_color_black_bg = 2131296260;
    public static final int line_color_dedbde_bg = 2131296266;
    public static final int main_background_gray = 2131296307;
    public static final int main_message_blue = 2131296304;
    public static final int main_message_green = 2131296306;
    public static final int main_message_red = 2131296303;
    public static final int main_message_yellow = 2131296305;
    public static final int main_top_message_layout_background = 2131296308;
    public static final int popupwindow_item_user_line = 2131296311;
    public static final int popupwinow_item_background = 2131296309;
    public static final int popupwinow_item_line = 2131296310;
    public static final int possible_result_points = 2131296274;
    public static final int quare_background = 2131296298;
    public static final int red = 2131296299;
    public static final int regist_title_background = 2131296297;
    public static final int result_image_border = 2131296275;
    public static final int result_minor_text = 2131296276;
    public static final int result_points = 2131296277;
    public static final int result_text = 2131296278;
    public static final int result_view = 2131296279;
    public static final int sbc_header_text = 2131296280;
    public static final int sbc_header_view = 2131296281;
    public static final int sbc_layout_view = 2131296283;
    public static final int sbc_list_item = 2131296282;
    public static final int sbc_page_number_text = 2131296284;
    public static final int sbc_snippet_text = 2131296285;
    public static final int search_result_highlight = 2131296296;
    public static final int share_text = 2131296286;
    public static final int share_view = 2131296287;
    public static final int silver = 2131296268;
    public static final int status_text = 2131296289;
    public static final int status_view = 2131296288;
    public static final int text_blue = 2131296301;
    public static final int text_num_gray = 2131296314;
    /**
     * transparent is an ID (offset 34), not a zero-alpha color. Passing it where a color int is
     * expected would read it as the ARGB value 0x7F090022.
     */
    public static final int transparent = 2131296290;
    public static final int viewfinder_frame = 2131296291;
    public static final int viewfinder_laser = 2131296292;
    public static final int viewfinder_mask = 2131296293;
    public static final int white = 2131296257;
    public static final int yellow = 2131296263;
}
