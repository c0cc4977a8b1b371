/*
 * Maps drawable names to fixed int IDs in Android's resource ID layout, so that other code can
 * refer to an image through a field instead of a literal number. The class has only public static
 * final int fields and no methods, so nothing is computed or shared at run time and there is no
 * call order to keep. Every value has the form 0x7f02XXXX: the top byte is 0x7f, the next byte is
 * 0x02, and the low 16 bits count up by one from 0x0000 to 0x01ac, in the same order as the field
 * names sort. Platform calls such as Resources.getDrawable(int) and
 * View.setBackgroundResource(int) take ints of this form and look them up in the package's
 * resource table, so a constant has meaning only together with the resources it was built
 * alongside.
 */
package com.mobile.neng.apps;

/**
 * The class is final and holds only constants, so callers use it through static references such as
 * R$drawable.icon and never need an instance. Each field is a constant variable: it is primitive,
 * static and final, with a literal initialiser. Under Java's rules, a reference to it in another
 * class compiles to the literal value itself. A changed value here therefore reaches other classes
 * only when they are compiled again. Changing a value also does not change which image the
 * packaged resource table stores under that ID.
 */
public final class R$drawable {
	/**
	 * This is the first entry, with low 16 bits of 0x0000 and so index 0. The whole value is still
	 * 0x7f020000 and not 0. Android uses 0 to mean no resource, so even this first ID is a valid
	 * lookup key and is not treated as missing.
	 */
	public static final int about=0x7f020000;
	/**
	 * account_add, account_add_default and account_add_pressed take indices 1, 2 and 3. A name
	 * that is a prefix of longer names sorts ahead of them, because the shorter string runs out
	 * first in the comparison.
	 */
	public static final int account_add=0x7f020001;
	public static final int account_add_default=0x7f020002;
	public static final int account_add_pressed=0x7f020003;
	public static final int account_menu_icon=0x7f020004;
	public static final int ad_group_top_default_img=0x7f020005;
	public static final int ad_slide_default_img=0x7f020006;
	public static final int ad_text_bg=0x7f020007;
	/**
	 * Entry indices follow ASCII order, in which the underscore (0x5f) ranks below every lowercase
	 * letter. That is why ad_text_bg (index 7) comes before add_friend_button_default (index 8)
	 * even though "ad" and "add" start alike: at the third character, '_' beats 'd'.
	 */
	public static final int add_friend_button_default=0x7f020008;
	public static final int add_friend_button_pressed=0x7f020009;
	public static final int add_friends_bg=0x7f02000a;
	public static final int app_detail_backgroud=0x7f02000b;
	public static final int app_detail_backgroud_pressed=0x7f02000c;
	public static final int app_details_button_dark_bg=0x7f02000d;
	public static final int app_details_button_dark_normal=0x7f02000e;
	public static final int app_details_button_dark_press=0x7f02000f;
	public static final int app_details_developer_email_icon=0x7f020010;
	public static final int app_details_developer_website_icon=0x7f020011;
	public static final int app_details_more_row_right=0x7f020012;
	public static final int app_details_share_sns_163=0x7f020013;
	public static final int app_details_share_sns_kaixin=0x7f020014;
	public static final int app_details_share_sns_renren=0x7f020015;
	public static final int app_details_share_sns_sina=0x7f020016;
	public static final int app_details_share_sns_tencent=0x7f020017;
	public static final int app_details_title_close_btn=0x7f020018;
	public static final int app_details_title_close_btn_normal=0x7f020019;
	public static final int app_details_title_close_btn_pressed=0x7f02001a;
	public static final int app_details_title_close_btn_selected=0x7f02001b;
	public static final int app_down_default=0x7f02001c;
	public static final int app_down_icon=0x7f02001d;
	public static final int app_down_pressed=0x7f02001e;
	public static final int app_icon_btn=0x7f02001f;
	public static final int app_icon_btn_focus=0x7f020020;
	/**
	 * app_icon_btn (0x1f) and app_icon_button (0x21) differ only in spelling, yet they hold
	 * separate IDs two apart, with app_icon_btn_focus (0x20) between them. Passing one where the
	 * other is meant does not fail; it resolves to a different resource.
	 */
	public static final int app_icon_button=0x7f020021;
	public static final int app_list_image_item_backgroud=0x7f020022;
	public static final int app_list_item_backgroud=0x7f020023;
	public static final int app_screen_shoot=0x7f020024;
	public static final int app_up_default=0x7f020025;
	public static final int app_up_icon=0x7f020026;
	public static final int app_up_pressed=0x7f020027;
	/**
	 * appupdate_menu_icon (0x28) follows app_up_pressed (0x27). The two names first differ at the
	 * fourth character, where "app_" has the underscore and "appu" has 'u', and the underscore
	 * sorts lower.
	 */
	public static final int appupdate_menu_icon=0x7f020028;
	public static final int assist_anzai_left_neng=0x7f020029;
	public static final int assist_anzai_middle_neng=0x7f02002a;
	public static final int assist_anzai_pressed_right_neng=0x7f02002b;
	public static final int backup_account_choose_icon=0x7f02002c;
	public static final int backup_app_favorite=0x7f02002d;
	public static final int backup_app_unfavorite=0x7f02002e;
	public static final int backup_bookmarks_small_icon=0x7f02002f;
	public static final int backup_calllog_small_icon=0x7f020030;
	public static final int backup_contacts_small_icon=0x7f020031;
	public static final int backup_delete_default=0x7f020032;
	public static final int backup_delete_pressed=0x7f020033;
	public static final int backup_sms_small_icon=0x7f020034;
	public static final int bg_btn=0x7f020035;
	public static final int bg_content=0x7f020036;
	public static final int bg_delwords=0x7f020037;
	public static final int bg_delwords_nor=0x7f020038;
	public static final int bg_delwords_sel=0x7f020039;
	public static final int bg_title=0x7f02003a;
	/**
	 * To find a field's index, subtract 0x7f020000 from its value. For
	 * btn_star_off_normal_holo_dark, 0x7f02003b minus 0x7f020000 leaves 0x3b, which is 59 in
	 * decimal, so it is the sixtieth entry when about is counted as the first.
	 */
	public static final int btn_star_off_normal_holo_dark=0x7f02003b;
	public static final int btn_star_on_normal_holo_dark=0x7f02003c;
	public static final int btn_tab_default=0x7f02003d;
	public static final int btn_tab_selected=0x7f02003e;
	public static final int close_normal=0x7f02003f;
	public static final int close_press=0x7f020040;
	public static final int close_selector=0x7f020041;
	public static final int cover_requests_base=0x7f020042;
	public static final int current_user_item_background=0x7f020043;
	public static final int default_icon=0x7f020044;
	public static final int default_info_box=0x7f020045;
	public static final int default_screenshoots=0x7f020046;
	public static final int del_pic=0x7f020047;
	public static final int dialog_bg=0x7f020048;
	public static final int dota=0x7f020049;
	/**
	 * The name empty is an ordinary identifier here. Its value 0x7f02004a is a real, nonzero ID
	 * like every other field, so code that tests an ID against 0 to detect "no resource" will
	 * treat it as present.
	 */
	public static final int empty=0x7f02004a;
	public static final int expander_ic_minimized=0x7f02004b;
	public static final int feedback_email=0x7f02004c;
	/**
	 * The three file_download… names take 0x4d, 0x4e and 0x4f. "download_" sorts below
	 * "downloade", which sorts below "downloadi", because '_' < 'e' < 'i' in ASCII.
	 */
	public static final int file_download_failed_icon=0x7f02004d;
	public static final int file_downloaded_icon=0x7f02004e;
	public static final int file_downloading_icon=0x7f02004f;
	public static final int find_friends_backgroud=0x7f020050;
	public static final int flipper_app_list_item_bg=0x7f020051;
	public static final int flipper_app_list_item_focus_bg=0x7f020052;
	public static final int friend_button_default=0x7f020053;
	public static final int friend_button_pressed=0x7f020054;
	public static final int friends_bg=0x7f020055;
	public static final int gallery_item_focused_bg=0x7f020056;
	public static final int gallery_item_unfocused_bg=0x7f020057;
	public static final int gao_btn_locate_down_pressed=0x7f020058;
	public static final int gao_btn_locate_up_normal=0x7f020059;
	/**
	 * Each base name is followed directly by its _extrasmall form, because the base is a prefix of
	 * it. This gives five adjacent pairs, from 0x5a/0x5b through 0x62/0x63, and in each pair the
	 * shorter name holds the even offset.
	 */
	public static final int gao_emotion_icn_gasp=0x7f02005a;
	public static final int gao_emotion_icn_gasp_extrasmall=0x7f02005b;
	public static final int gao_emotion_icn_heart=0x7f02005c;
	public static final int gao_emotion_icn_heart_extrasmall=0x7f02005d;
	public static final int gao_emotion_icn_sad=0x7f02005e;
	public static final int gao_emotion_icn_sad_extrasmall=0x7f02005f;
	public static final int gao_emotion_icn_smile=0x7f020060;
	public static final int gao_emotion_icn_smile_extrasmall=0x7f020061;
	public static final int gao_emotion_icn_wink=0x7f020062;
	public static final int gao_emotion_icn_wink_extrasmall=0x7f020063;
	public static final int gao_emotion_picker_deluxe=0x7f020064;
	public static final int gao_emotion_picker_icn_delete=0x7f020065;
	public static final int gao_emotion_picker_input=0x7f020066;
	public static final int gao_expander_ic_minimized=0x7f020067;
	public static final int gao_moment_emotion_button=0x7f020068;
	public static final int gao_moment_emotion_button_normal=0x7f020069;
	public static final int gao_moment_emotion_button_pressed=0x7f02006a;
	public static final int gao_moment_icn_emotion=0x7f02006b;
	public static final int gao_moment_icn_emotion_normal=0x7f02006c;
	public static final int gao_moment_icn_emotion_pressed=0x7f02006d;
	public static final int gao_thought_moment_icn_emotion=0x7f02006e;
	public static final int green_line=0x7f02006f;
	public static final int helloneng=0x7f020070;
	public static final int help_menu_icon=0x7f020071;
	public static final int home_app_list_selector=0x7f020072;
	public static final int home_btn_more=0x7f020073;
	public static final int home_btn_query_friend=0x7f020074;
	public static final int home_btn_user_apps=0x7f020075;
	public static final int home_btn_user_message=0x7f020076;
	public static final int home_btn_voice=0x7f020077;
	public static final int home_ic_menu_category_market_home_normal=0x7f020078;
	public static final int home_ic_menu_daren_market_home_normal=0x7f020079;
	public static final int home_ic_menu_daren_market_home_press=0x7f02007a;
	public static final int home_ic_menu_download_market_home=0x7f02007b;
	public static final int home_ic_menu_download_market_home_normal=0x7f02007c;
	public static final int home_ic_menu_download_market_home_normal_b=0x7f02007d;
	public static final int home_ic_menu_friend_apps_market_home_normal=0x7f02007e;
	public static final int home_ic_menu_friend_apps_market_home_normal_bg=0x7f02007f;
	public static final int home_ic_menu_message_market_home_background=0x7f020080;
	public static final int home_ic_menu_message_market_home_normal=0x7f020081;
	public static final int home_ic_menu_message_market_home_normal_bg=0x7f020082;
	public static final int home_ic_menu_more_market_home=0x7f020083;
	public static final int home_ic_menu_more_market_home_background=0x7f020084;
	public static final int home_ic_menu_more_market_home_normal=0x7f020085;
	public static final int home_ic_menu_more_market_home_normal_b=0x7f020086;
	public static final int home_ic_menu_my_apps_market_home_normal=0x7f020087;
	public static final int home_ic_menu_refersh_market_home_background=0x7f020088;
	public static final int home_ic_menu_refersh_market_home_normal=0x7f020089;
	public static final int home_ic_menu_search_market_home=0x7f02008a;
	public static final int home_ic_menu_search_market_home_background=0x7f02008b;
	public static final int home_ic_menu_search_market_home_normal=0x7f02008c;
	public static final int home_ic_menu_search_market_home_normal_b=0x7f02008d;
	public static final int home_ic_menu_search_market_home_normal_bg=0x7f02008e;
	public static final int home_ic_menu_top_message_market_home_normal=0x7f02008f;
	public static final int home_ic_menu_voice_market_home=0x7f020090;
	public static final int home_ic_menu_voice_market_home_background=0x7f020091;
	public static final int home_ic_menu_voice_market_home_normal=0x7f020092;
	public static final int home_ic_menu_voice_market_home_normal_b=0x7f020093;
	public static final int home_main_message_user_photo_default=0x7f020094;
	public static final int home_top_neng_qr_b_bg=0x7f020095;
	public static final int ic_btn_back=0x7f020096;
	public static final int ic_btn_next=0x7f020097;
	public static final int ic_developer_email=0x7f020098;
	public static final int ic_developer_email_b=0x7f020099;
	public static final int ic_developer_email_background=0x7f02009a;
	public static final int ic_developer_website=0x7f02009b;
	public static final int ic_dialog_alert=0x7f02009c;
	public static final int ic_launcher=0x7f02009d;
	public static final int ic_locked_holo_light=0x7f02009e;
	/**
	 * ic_menu_163 sorts ahead of ic_menu_categories (0x9f against 0xa0) because the ASCII digits
	 * 0x30 to 0x39 rank below the lowercase letters. A name with a digit right after a shared
	 * prefix therefore lands at the front of its group.
	 */
	public static final int ic_menu_163=0x7f02009f;
	public static final int ic_menu_categories=0x7f0200a0;
	public static final int ic_menu_categories_bg=0x7f0200a1;
	public static final int ic_menu_invite=0x7f0200a2;
	public static final int ic_menu_invite_bg=0x7f0200a3;
	public static final int ic_menu_kaixin=0x7f0200a4;
	public static final int ic_menu_mail=0x7f0200a5;
	public static final int ic_menu_more_market_home=0x7f0200a6;
	public static final int ic_menu_more_market_home_normal=0x7f0200a7;
	public static final int ic_menu_more_market_home_pressed=0x7f0200a8;
	public static final int ic_menu_preferences=0x7f0200a9;
	public static final int ic_menu_preferences_bg=0x7f0200aa;
	public static final int ic_menu_renren=0x7f0200ab;
	public static final int ic_menu_send=0x7f0200ac;
	public static final int ic_menu_sina=0x7f0200ad;
	public static final int ic_menu_sohu=0x7f0200ae;
	public static final int ic_menu_tencent=0x7f0200af;
	public static final int ic_menu_voice_market_home=0x7f0200b0;
	public static final int ic_menu_voice_market_home_focused=0x7f0200b1;
	public static final int ic_menu_voice_market_home_normal=0x7f0200b2;
	public static final int ic_menu_voice_market_home_pressed=0x7f0200b3;
	public static final int ic_send_holo_light=0x7f0200b4;
	/**
	 * icon (0xb5) follows ic_send_holo_light (0xb4). When "ic_" is compared with "ico", the
	 * underscore is lower than 'o', so every ic_ name comes before icon. The longer variants
	 * icon_delwords, icon_lock and iconblue then follow at 0xb6, 0xb7 and 0xb8.
	 */
	public static final int icon=0x7f0200b5;
	public static final int icon_delwords=0x7f0200b6;
	public static final int icon_lock=0x7f0200b7;
	public static final int iconblue=0x7f0200b8;
	public static final int iconyuanquan=0x7f0200b9;
	/**
	 * iconyuanquan2 (0xba) comes directly after iconyuanquan (0xb9) under the same prefix rule:
	 * the added digit makes the name longer, so it sorts second.
	 */
	public static final int iconyuanquan2=0x7f0200ba;
	public static final int image_background=0x7f0200bb;
	public static final int indicator_input_error=0x7f0200bc;
	public static final int lan=0x7f0200bd;
	public static final int latitude_icon=0x7f0200be;
	public static final int latitude_icon_bg=0x7f0200bf;
	public static final int launcher_icon=0x7f0200c0;
	public static final int line=0x7f0200c1;
	public static final int linex2=0x7f0200c2;
	public static final int list_selected_holo=0x7f0200c3;
	public static final int login_bottom_bg=0x7f0200c4;
	public static final int login_bottom_normal=0x7f0200c5;
	public static final int login_bottom_selected=0x7f0200c6;
	public static final int login_middle_bg=0x7f0200c7;
	public static final int login_middle_normal=0x7f0200c8;
	public static final int login_middle_selected=0x7f0200c9;
	public static final int login_top_bg=0x7f0200ca;
	public static final int login_top_normal=0x7f0200cb;
	public static final int login_top_selected=0x7f0200cc;
	public static final int main_bottom_button_background=0x7f0200cd;
	public static final int main_home_special_subject_default=0x7f0200ce;
	public static final int main_home_special_subject_pressed=0x7f0200cf;
	/**
	 * main_nav_bg (0xd0) precedes main_navigator_bg (0xd1). After "main_nav" the first name has
	 * '_' and the second has 'i', and the underscore ranks lower.
	 */
	public static final int main_nav_bg=0x7f0200d0;
	public static final int main_navigator_bg=0x7f0200d1;
	public static final int map_search_user_icon=0x7f0200d2;
	public static final int may_know_friends_background=0x7f0200d3;
	public static final int may_know_friends_bg=0x7f0200d4;
	public static final int may_know_friends_pressed=0x7f0200d5;
	public static final int menu_divider=0x7f0200d6;
	public static final int message_default_icon=0x7f0200d7;
	public static final int message_submenu=0x7f0200d8;
	public static final int mobilemm=0x7f0200d9;
	public static final int my_social_arround_people_photo=0x7f0200da;
	public static final int neng_home_main_top_titlebar_default=0x7f0200db;
	public static final int neng_home_main_top_titlebar_pressed=0x7f0200dc;
	public static final int neng_share_touch_a=0x7f0200dd;
	public static final int neng_share_touch_b=0x7f0200de;
	public static final int neng_title_number_background=0x7f0200df;
	public static final int neng_user_sina_a=0x7f0200e0;
	public static final int neng_user_sina_b=0x7f0200e1;
	public static final int neng_user_sinaweibo=0x7f0200e2;
	public static final int nfc_background=0x7f0200e3;
	public static final int notification_icon=0x7f0200e4;
	public static final int nux_button_blue=0x7f0200e5;
	public static final int nux_button_blue_default=0x7f0200e6;
	public static final int nux_button_blue_pressed=0x7f0200e7;
	public static final int other_title_bar_default=0x7f0200e8;
	public static final int other_title_bar_select=0x7f0200e9;
	public static final int page_indicator=0x7f0200ea;
	public static final int page_indicator_focused=0x7f0200eb;
	public static final int paid=0x7f0200ec;
	public static final int panel_bg_normal=0x7f0200ed;
	public static final int panel_bg_pressed=0x7f0200ee;
	public static final int pencil=0x7f0200ef;
	public static final int people_add_to_circle=0x7f0200f0;
	public static final int people_ic_menu_mail=0x7f0200f1;
	public static final int people_ic_menu_send=0x7f0200f2;
	public static final int people_splash_logo=0x7f0200f3;
	public static final int people_suggested_people_icon_small=0x7f0200f4;
	public static final int popupwindow_item_background=0x7f0200f5;
	public static final int popwindow_background=0x7f0200f6;
	public static final int popwindow_background_up=0x7f0200f7;
	public static final int popwindow_selected_bg=0x7f0200f8;
	public static final int popwindow_selected_icon=0x7f0200f9;
	public static final int post_target_view_edit=0x7f0200fa;
	public static final int preferences_menu_icon=0x7f0200fb;
	public static final int pull_to_refresh_header_background=0x7f0200fc;
	public static final int query_friend_circle_item_background=0x7f0200fd;
	public static final int query_friend_circle_item_blue_background=0x7f0200fe;
	public static final int query_friend_circle_item_bottom_background=0x7f0200ff;
	/**
	 * Index 0x100, decimal 256, is where the count carries into the third hex digit. The low 16
	 * bits allow up to 0xffff, so the carry never touches the 0x02 byte above them, and the value
	 * stays within 0x7f02xxxx.
	 */
	public static final int query_friend_circle_item_center_background=0x7f020100;
	public static final int query_friend_circle_item_top_background=0x7f020101;
	/**
	 * query_frined_circle_item_arrow (0x102) sorts after the five query_friend_ names (0xfd to
	 * 0x101) because "frie" < "frin". The two spellings are unrelated identifiers and share no
	 * values.
	 */
	public static final int query_frined_circle_item_arrow=0x7f020102;
	public static final int query_frined_circle_item_life=0x7f020103;
	public static final int query_frined_circle_item_may_know=0x7f020104;
	public static final int query_frined_circle_item_near=0x7f020105;
	public static final int query_frined_circle_item_nfc=0x7f020106;
	public static final int query_frined_circle_item_shake=0x7f020107;
	public static final int query_frined_circle_item_social=0x7f020108;
	public static final int rating_bg=0x7f020109;
	public static final int renren_sdk_android_title_bg=0x7f02010a;
	public static final int renren_sdk_android_title_logo=0x7f02010b;
	public static final int search_result_message_bg=0x7f02010c;
	public static final int search_user_icon=0x7f02010d;
	public static final int shape_rounded_rectangle=0x7f02010e;
	public static final int shape_rounded_rectangle_blue=0x7f02010f;
	public static final int shape_rounded_rectangle_blue_pressed=0x7f020110;
	public static final int shape_rounded_rectangle_bottom=0x7f020111;
	public static final int shape_rounded_rectangle_bottom_pressed=0x7f020112;
	public static final int shape_rounded_rectangle_center=0x7f020113;
	public static final int shape_rounded_rectangle_center_pressed=0x7f020114;
	public static final int shape_rounded_rectangle_pressed=0x7f020115;
	public static final int shape_rounded_rectangle_top=0x7f020116;
	public static final int shape_rounded_rectangle_top_pressed=0x7f020117;
	public static final int share=0x7f020118;
	public static final int sina_logo=0x7f020119;
	public static final int social_app_daren_point=0x7f02011a;
	public static final int sohu_login_btn_bg=0x7f02011b;
	public static final int sohu_login_btn_normal=0x7f02011c;
	public static final int sohu_login_btn_press=0x7f02011d;
	public static final int sohu_login_title_bar_bg=0x7f02011e;
	public static final int special_subject_rating_bg=0x7f02011f;
	public static final int splash_logo=0x7f020120;
	public static final int stat_sys_download=0x7f020121;
	/**
	 * The six fields with suffixes 0 to 5 hold consecutive IDs, 0x122 to 0x127. Adding k to
	 * stat_sys_download_anim0 yields the value of the field with suffix k only while no other name
	 * sorts between them. Referring to each field by name does not depend on that adjacency.
	 */
	public static final int stat_sys_download_anim0=0x7f020122;
	public static final int stat_sys_download_anim1=0x7f020123;
	public static final int stat_sys_download_anim2=0x7f020124;
	public static final int stat_sys_download_anim3=0x7f020125;
	public static final int stat_sys_download_anim4=0x7f020126;
	public static final int stat_sys_download_anim5=0x7f020127;
	public static final int stat_sys_warning=0x7f020128;
	public static final int streambkgrepeathoriz=0x7f020129;
	public static final int streamheadingangle=0x7f02012a;
	public static final int streamheadingangle_top=0x7f02012b;
	public static final int streamheadingbar=0x7f02012c;
	public static final int streamheadingbar_top=0x7f02012d;
	public static final int streamheadingbkgrepeathorizontal=0x7f02012e;
	public static final int streamheadingbkgrepeathorizontal_top=0x7f02012f;
	public static final int submenu_normal=0x7f020130;
	public static final int submenu_pressed=0x7f020131;
	public static final int suggested_people=0x7f020132;
	public static final int temp=0x7f020133;
	public static final int title_logo=0x7f020134;
	public static final int top_bar=0x7f020135;
	public static final int top_bar_163=0x7f020136;
	public static final int top_bar_kaixin=0x7f020137;
	public static final int top_bar_renren=0x7f020138;
	public static final int top_bar_sina=0x7f020139;
	public static final int top_bar_sohu=0x7f02013a;
	public static final int top_bar_tencent=0x7f02013b;
	public static final int user_camera=0x7f02013c;
	public static final int user_circle_icon=0x7f02013d;
	public static final int user_create_icon=0x7f02013e;
	public static final int user_gallery=0x7f02013f;
	public static final int user_info_bg_bar=0x7f020140;
	public static final int user_info_email=0x7f020141;
	public static final int user_info_modifiy=0x7f020142;
	public static final int user_login_button_bg=0x7f020143;
	public static final int user_login_button_normal=0x7f020144;
	public static final int user_login_button_pressed=0x7f020145;
	public static final int user_mobile=0x7f020146;
	public static final int user_photo=0x7f020147;
	/**
	 * userinfo_above_left_bg (0x148) follows user_photo (0x147), because "user_" < "useri": the
	 * underscore ranks below 'i'. Every user_ name therefore comes before every userinfo_ name.
	 */
	public static final int userinfo_above_left_bg=0x7f020148;
	public static final int userinfo_above_right_bg=0x7f020149;
	public static final int userinfo_below_left_bg=0x7f02014a;
	public static final int userinfo_below_right_bg=0x7f02014b;
	public static final int userinfo_bg_panel_above_left_nor=0x7f02014c;
	public static final int userinfo_bg_panel_above_left_pressed=0x7f02014d;
	public static final int userinfo_bg_panel_above_right_nor=0x7f02014e;
	public static final int userinfo_bg_panel_above_right_pressed=0x7f02014f;
	public static final int userinfo_bg_panel_below_left_nor=0x7f020150;
	public static final int userinfo_bg_panel_below_left_pressed=0x7f020151;
	public static final int userinfo_bg_panel_below_right_nor=0x7f020152;
	public static final int userinfo_bg_panel_below_right_pressed=0x7f020153;
	public static final int userinfo_btn_check_on=0x7f020154;
	public static final int userinfo_btn_check_on_disable=0x7f020155;
	public static final int userinfo_panel_bg=0x7f020156;
	public static final int wangyi_login_btn_bg=0x7f020157;
	public static final int wangyi_login_button=0x7f020158;
	public static final int wangyi_login_button_down=0x7f020159;
	public static final int wangyi_login_title_bar_bg=0x7f02015a;
	/**
	 * From here through the next-to-last field, 81 fields share one prefix and occupy 0x15b
	 * through 0x1ab, nearly a fifth of the 429 entries. They stay contiguous because no name from
	 * another group sorts inside that range.
	 */
	public static final int weibo_bg=0x7f02015b;
	public static final int weibo_btn_comment_n=0x7f02015c;
	public static final int weibo_btn_comment_sel=0x7f02015d;
	public static final int weibo_list_item_background=0x7f02015e;
	public static final int weibo_sina_account_button_bg=0x7f02015f;
	public static final int weibo_sina_arrow_down=0x7f020160;
	public static final int weibo_sina_bg_btn_nor=0x7f020161;
	public static final int weibo_sina_bg_btn_sel=0x7f020162;
	public static final int weibo_sina_btn_comment_bg=0x7f020163;
	public static final int weibo_sina_btn_insert_at=0x7f020164;
	public static final int weibo_sina_btn_insert_bg=0x7f020165;
	public static final int weibo_sina_btn_insert_face=0x7f020166;
	public static final int weibo_sina_btn_insert_location=0x7f020167;
	public static final int weibo_sina_btn_insert_pic=0x7f020168;
	public static final int weibo_sina_btn_insert_talk=0x7f020169;
	public static final int weibo_sina_btn_insert_topic=0x7f02016a;
	public static final int weibo_sina_btn_login_nor=0x7f02016b;
	public static final int weibo_sina_btn_login_sel=0x7f02016c;
	public static final int weibo_sina_btn_register_nor=0x7f02016d;
	public static final int weibo_sina_btn_register_sel=0x7f02016e;
	public static final int weibo_sina_comment_button_bg=0x7f02016f;
	public static final int weibo_sina_comment_icon=0x7f020170;
	public static final int weibo_sina_delwords_bg=0x7f020171;
	public static final int weibo_sina_delwords_bg_nor=0x7f020172;
	public static final int weibo_sina_delwords_bg_sel=0x7f020173;
	public static final int weibo_sina_delwords_icon=0x7f020174;
	public static final int weibo_sina_detail_btn_bg_normal=0x7f020175;
	public static final int weibo_sina_detail_btn_bg_selected=0x7f020176;
	public static final int weibo_sina_detail_comment_bt=0x7f020177;
	public static final int weibo_sina_detail_comment_normal=0x7f020178;
	public static final int weibo_sina_detail_comment_selected=0x7f020179;
	public static final int weibo_sina_detail_fav_highlight_normal=0x7f02017a;
	public static final int weibo_sina_detail_fav_highlight_selected=0x7f02017b;
	public static final int weibo_sina_detail_forward_normal=0x7f02017c;
	public static final int weibo_sina_detail_forward_selected=0x7f02017d;
	public static final int weibo_sina_detail_more_normal=0x7f02017e;
	public static final int weibo_sina_detail_more_selected=0x7f02017f;
	public static final int weibo_sina_detail_redirect_bt=0x7f020180;
	public static final int weibo_sina_detail_refresh_normal=0x7f020181;
	public static final int weibo_sina_detail_refresh_selected=0x7f020182;
	public static final int weibo_sina_detail_title_bg=0x7f020183;
	public static final int weibo_sina_fav_button_bg=0x7f020184;
	public static final int weibo_sina_forward_button_bg=0x7f020185;
	public static final int weibo_sina_group_bg=0x7f020186;
	public static final int weibo_sina_group_divider=0x7f020187;
	/**
	 * weibo_sina_grouplist_item_bg_sel (0x188) follows weibo_sina_group_divider (0x187). After
	 * "group" the first has 'l' and the second has '_', so every group_ name comes before every
	 * grouplist_ name.
	 */
	public static final int weibo_sina_grouplist_item_bg_sel=0x7f020188;
	public static final int weibo_sina_grouplist_title_arrow_down=0x7f020189;
	public static final int weibo_sina_grouplist_title_arrow_up=0x7f02018a;
	public static final int weibo_sina_line=0x7f02018b;
	public static final int weibo_sina_login_button_bg=0x7f02018c;
	public static final int weibo_sina_logo=0x7f02018d;
	public static final int weibo_sina_menu_bg=0x7f02018e;
	public static final int weibo_sina_officialweibo=0x7f02018f;
	public static final int weibo_sina_pic=0x7f020190;
	public static final int weibo_sina_pop_list_item_bg=0x7f020191;
	public static final int weibo_sina_popup=0x7f020192;
	public static final int weibo_sina_portrait=0x7f020193;
	public static final int weibo_sina_preview_pic_loading=0x7f020194;
	public static final int weibo_sina_redirect_icon=0x7f020195;
	public static final int weibo_sina_refresh_button_bg=0x7f020196;
	public static final int weibo_sina_register_button_bg=0x7f020197;
	public static final int weibo_sina_title_back_button_icon=0x7f020198;
	public static final int weibo_sina_title_back_normal=0x7f020199;
	public static final int weibo_sina_title_back_selected=0x7f02019a;
	public static final int weibo_sina_title_button_normal=0x7f02019b;
	public static final int weibo_sina_title_button_selected=0x7f02019c;
	public static final int weibo_sina_title_home_button_icon=0x7f02019d;
	public static final int weibo_sina_title_home_normal=0x7f02019e;
	public static final int weibo_sina_title_home_selected=0x7f02019f;
	public static final int weibo_sina_title_new_button=0x7f0201a0;
	public static final int weibo_sina_title_new_normal=0x7f0201a1;
	public static final int weibo_sina_title_new_selected=0x7f0201a2;
	public static final int weibo_sina_title_reload_icon=0x7f0201a3;
	public static final int weibo_sina_title_reload_normal=0x7f0201a4;
	public static final int weibo_sina_title_reload_selected=0x7f0201a5;
	public static final int weibo_sina_title_send_button_icon=0x7f0201a6;
	/**
	 * weibo_sina_titlebar_bg_nor (0x1a7) comes after all the title_ names, which end with
	 * weibo_sina_title_send_button_icon (0x1a6), because "title_" < "titleb" in ASCII.
	 */
	public static final int weibo_sina_titlebar_bg_nor=0x7f0201a7;
	public static final int weibo_sina_titlebar_lightgray_bg=0x7f0201a8;
	public static final int weibo_sina_triangle=0x7f0201a9;
	public static final int weibo_sina_userinfo_title_bg=0x7f0201aa;
	public static final int weibo_sina_v=0x7f0201ab;
	/**
	 * This is the last entry, at 0x7f0201ac, with low bits 0x1ac = 428. The entries run from 0
	 * through 428 with no gaps, 429 fields in all. Every value is distinct, so a reverse lookup
	 * from an ID to a field name finds exactly one match.
	 */
	public static final int widget_divider=0x7f0201ac;
}
