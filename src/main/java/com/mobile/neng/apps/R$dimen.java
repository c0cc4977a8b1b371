/*
 * Names the IDs of dimension resources. Lookups such as Resources.getDimensionPixelSize turn an ID
 * into a pixel size for the current screen, so these ints are keys, not sizes. The 33 fields share
 * the upper bits 0x7F0A and cover offsets 0 to 32.
 */
package com.mobile.neng.apps;

public final class R$dimen {
    /**
     * The dialog_ group runs from dialog_left_margin at offset 25 to dialog_title_height at 32,
     * not in the order shown here: dialog_bottom_margin is 28 and dialog_top_margin is 26.
     */
    public static final int dialog_bottom_margin = 2131361820;
    public static final int dialog_btn_close_right_margin = 2131361821;
    public static final int dialog_btn_close_top_margin = 2131361822;
    public static final int dialog_left_margin = 2131361817;
    public static final int dialog_right_margin = 2131361819;
    public static final int dialog_title_height = 2131361824;
    public static final int dialog_title_logo_left_margin = 2131361823;
    public static final int dialog_top_margin = 2131361818;
    public static final int gallery_item_width = 2131361812;
    public static final int gallery_spacing = 2131361813;
    public static final int home_message_icon_height = 2131361809;
    public static final int home_message_icon_width = 2131361808;
    public static final int home_more_popup_height = 2131361802;
    public static final int home_more_popup_width = 2131361801;
    public static final int home_title_text_size = 2131361810;
    public static final int home_titlebar_line_margin_bottom = 2131361807;
    public static final int home_titlebar_line_margin_top = 2131361806;
    public static final int main_friend_icon_height = 2131361816;
    public static final int main_friend_icon_width = 2131361815;
    public static final int main_home_gallery_height = 2131361814;
    public static final int main_home_grid_margin_left = 2131361803;
    public static final int main_home_grid_margin_top = 2131361804;
    public static final int number_textview_padding = 2131361811;
    /**
     * progress_text_size holds the lowest value in the class, 2131361792, which is exactly
     * 0x7F0A0000.
     */
    public static final int progress_text_size = 2131361792;
    public static final int quick_menu_arrow_margin_offset = 2131361799;
    public static final int quick_menu_list_offset = 2131361796;
    public static final int quick_menu_list_offset2 = 2131361797;
    public static final int quick_menu_offset = 2131361794;
    public static final int quick_menu_offset_bottom = 2131361795;
    public static final int quick_menu_offset_top = 2131361793;
    public static final int quick_menu_search_list_offset = 2131361798;
    /**
     * shake_dialog_min_height is offset 13, while show_big_image_foot_height on the next line is
     * offset 8.
     */
    public static final int shake_dialog_min_height = 2131361805;
    public static final int show_big_image_foot_height = 2131361800;
}
