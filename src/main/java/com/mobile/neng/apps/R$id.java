/*
 * Holds fixed int identifiers for named views and other "id" entries of the Android app, one
 * public static final int per name, for use wherever the platform takes an id, such as
 * findViewById. The class has no methods and no mutable state, so reading a field has no order or
 * setup requirement. Each initializer is a constant expression, so javac copies the value into
 * every class that reads it. A changed value therefore reaches callers only once they are
 * recompiled.
 */
package com.mobile.neng.apps;

/**
 * Declared final but with no explicit constructor, so Java still supplies an implicit public
 * no-arg constructor; an instance would carry nothing, since every member is static. Fields are
 * listed mostly by name, not by value, so declaration order says nothing about numeric order. For
 * example, TaskRunningList (0x7f0b0107) comes before TaskRunningScroll (0x7f0b0106). Code that
 * compares or sorts ids must not rely on where a field sits in this list.
 */
public final class R$id {
	/**
	 * Identifiers are only meaningful against the resources this class was built with. Hard-coding
	 * one of these hex numbers elsewhere, instead of naming the field, breaks silently once the
	 * set of ids changes.
	 */
	public static final int LoadingViewFlipper = 0x7f0b00c3;
	public static final int QRCode = 0x7f0b02b3;
	public static final int TaskDialog = 0x7f0b022e;
	public static final int TaskDialogText = 0x7f0b022f;
	public static final int TaskManagerUI = 0x7f0b0105;
	public static final int TaskRunningList = 0x7f0b0107;
	public static final int TaskRunningScroll = 0x7f0b0106;
	public static final int TextView01 = 0x7f0b0230;
	public static final int account = 0x7f0b0274;
	public static final int account_backup_progress = 0x7f0b004c;
	public static final int account_button = 0x7f0b02b1;
	public static final int account_icon = 0x7f0b00c4;
	public static final int account_manage = 0x7f0b029f;
	public static final int account_mobile_input = 0x7f0b00fb;
	public static final int account_name = 0x7f0b00c5;
	public static final int account_neng_icon = 0x7f0b02bc;
	public static final int account_text = 0x7f0b0287;
	public static final int account_top_container = 0x7f0b0017;
	public static final int account_viewflow = 0x7f0b0019;
	/**
	 * ad0 through ad4 run consecutively from 0x7f0b0050 to 0x7f0b0054, so adN equals 0x7f0b0050 +
	 * N for N from 0 to 4. For example, ad3 = 0x50 + 3 = 0x53 in the low byte. Nothing in this
	 * class enforces that spacing, so code that relies on it must be checked whenever the values
	 * change.
	 */
	public static final int ad0 = 0x7f0b0050;
	public static final int ad1 = 0x7f0b0051;
	public static final int ad2 = 0x7f0b0052;
	public static final int ad3 = 0x7f0b0053;
	public static final int ad4 = 0x7f0b0054;
	public static final int add_bottom_bar = 0x7f0b0298;
	public static final int add_friend = 0x7f0b01ed;
	public static final int add_friends = 0x7f0b01ae;
	public static final int add_friends_layout = 0x7f0b01ad;
	public static final int add_top_bar = 0x7f0b0290;
	public static final int add_top_tip = 0x7f0b0291;
	/**
	 * appDownTime, appName and appSizeInfo have ydmm_-prefixed counterparts near the end of the
	 * class with different values. For example, appName is 0x7f0b0095 and ydmm_appName is
	 * 0x7f0b02be, so swapping one name for the other looks up a different entry.
	 */
	public static final int appDownTime = 0x7f0b0099;
	public static final int appName = 0x7f0b0095;
	public static final int appSizeInfo = 0x7f0b0096;
	public static final int app_all_version_info = 0x7f0b0025;
	public static final int app_boutique_flow_list_item_developer = 0x7f0b00a3;
	public static final int app_boutique_flow_list_item_download = 0x7f0b00a6;
	public static final int app_boutique_flow_list_item_icon = 0x7f0b00a2;
	public static final int app_boutique_flow_list_item_name = 0x7f0b00a4;
	public static final int app_boutique_flow_list_item_rating = 0x7f0b00a5;
	public static final int app_boutique_flow_list_title_item_month_day = 0x7f0b001c;
	public static final int app_boutique_flow_list_title_item_week = 0x7f0b001b;
	public static final int app_boutique_flow_list_title_item_year = 0x7f0b001a;
	public static final int app_btn_download = 0x7f0b0116;
	public static final int app_delete = 0x7f0b0036;
	public static final int app_detail = 0x7f0b0034;
	public static final int app_detail_developer_email = 0x7f0b0085;
	public static final int app_detail_developer_web = 0x7f0b0081;
	public static final int app_detail_develper_title = 0x7f0b0066;
	public static final int app_detail_devemail_title = 0x7f0b0084;
	public static final int app_detail_devweb_title = 0x7f0b0080;
	public static final int app_detail_down_button_list = 0x7f0b0090;
	public static final int app_detail_email_icon = 0x7f0b0083;
	public static final int app_detail_language_info = 0x7f0b0030;
	public static final int app_detail_list_rating = 0x7f0b008a;
	public static final int app_detail_list_top_info = 0x7f0b0087;
	public static final int app_detail_minsdk = 0x7f0b0033;
	public static final int app_detail_minsdk_info = 0x7f0b0032;
	public static final int app_detail_more_icon = 0x7f0b0088;
	public static final int app_detail_more_list_item = 0x7f0b0086;
	public static final int app_detail_price_info = 0x7f0b002c;
	public static final int app_detail_related_apps = 0x7f0b0067;
	public static final int app_detail_related_item_icon = 0x7f0b0058;
	public static final int app_detail_related_item_text = 0x7f0b0059;
	public static final int app_detail_relation = 0x7f0b008b;
	public static final int app_detail_relation_container = 0x7f0b008c;
	public static final int app_detail_size_info = 0x7f0b002e;
	public static final int app_detail_top_button_list = 0x7f0b008d;
	public static final int app_detail_top_icon = 0x7f0b0077;
	public static final int app_detail_update_date = 0x7f0b002a;
	public static final int app_detail_update_msg = 0x7f0b0026;
	public static final int app_detail_version_info = 0x7f0b0028;
	public static final int app_detail_web_icon = 0x7f0b007f;
	public static final int app_details = 0x7f0b0110;
	public static final int app_details_title = 0x7f0b0075;
	public static final int app_details_top_button = 0x7f0b0065;
	public static final int app_details_video_show = 0x7f0b0093;
	public static final int app_developer = 0x7f0b0079;
	public static final int app_developer_email = 0x7f0b0082;
	public static final int app_developer_web = 0x7f0b007e;
	public static final int app_down = 0x7f0b01c2;
	public static final int app_down_img = 0x7f0b0073;
	public static final int app_explain_all_content = 0x7f0b006e;
	public static final int app_explain_container = 0x7f0b006c;
	public static final int app_explain_content = 0x7f0b006f;
	public static final int app_explain_open = 0x7f0b0070;
	public static final int app_explain_title = 0x7f0b006d;
	public static final int app_hidden = 0x7f0b01c4;
	public static final int app_hotsoft_flow_list_item_developer = 0x7f0b00ab;
	public static final int app_hotsoft_flow_list_item_icon = 0x7f0b00a9;
	public static final int app_hotsoft_flow_list_item_name = 0x7f0b00aa;
	public static final int app_hotsoft_flow_list_item_price = 0x7f0b00ad;
	public static final int app_hotsoft_flow_list_item_rating = 0x7f0b00ac;
	public static final int app_icon = 0x7f0b0094;
	public static final int app_icon_home_btn = 0x7f0b0234;
	public static final int app_info_container = 0x7f0b005f;
	public static final int app_install = 0x7f0b0035;
	public static final int app_language = 0x7f0b0031;
	public static final int app_mark = 0x7f0b01c3;
	public static final int app_name = 0x7f0b0078;
	public static final int app_open = 0x7f0b01c5;
	public static final int app_price = 0x7f0b002d;
	public static final int app_rating = 0x7f0b0209;
	public static final int app_screen_down_times = 0x7f0b0074;
	public static final int app_screen_shots = 0x7f0b022c;
	public static final int app_screen_up_times = 0x7f0b0072;
	public static final int app_size = 0x7f0b002f;
	public static final int app_up = 0x7f0b01c1;
	public static final int app_up_img = 0x7f0b0071;
	public static final int app_update_date = 0x7f0b002b;
	public static final int app_update_info = 0x7f0b0037;
	public static final int app_update_msg = 0x7f0b0027;
	public static final int app_vedio_down_times = 0x7f0b007b;
	public static final int app_vedio_up_times = 0x7f0b007a;
	public static final int app_version_code = 0x7f0b0029;
	public static final int apps = 0x7f0b00dc;
	public static final int apps_download_list_body = 0x7f0b00a8;
	public static final int apps_info_layout = 0x7f0b00db;
	public static final int apps_layout = 0x7f0b0021;
	public static final int appshare_wait_pb = 0x7f0b00ae;
	public static final int auth_webview = 0x7f0b0267;
	public static final int auto_focus = 0x7f0b0000;
	public static final int back_btn = 0x7f0b0273;
	public static final int backup_app_favorite = 0x7f0b001f;
	public static final int backup_app_favorite_info = 0x7f0b001e;
	public static final int backup_app_info = 0x7f0b0022;
	public static final int backup_app_unfavorite = 0x7f0b0020;
	public static final int backup_bookmarks_content = 0x7f0b0048;
	public static final int backup_bookmarks_title = 0x7f0b0047;
	/**
	 * The backup, icon, title and content ids come in runs of four consecutive values per kind.
	 * sms_backup, bakcup_sms_icon, backup_sms_title and backup_sms_content are 0x39 to 0x3c in the
	 * low byte. The contact run is 0x3d to 0x40, callog is 0x41 to 0x44 and bookmarks is 0x45 to
	 * 0x48. The icon names are spelled bakcup while the others use backup, so a search for one
	 * spelling misses the other.
	 */
	public static final int backup_callog_content = 0x7f0b0044;
	public static final int backup_callog_title = 0x7f0b0043;
	public static final int backup_contact_content = 0x7f0b0040;
	public static final int backup_contact_title = 0x7f0b003f;
	public static final int backup_date = 0x7f0b00b0;
	public static final int backup_del_mydown_app = 0x7f0b0023;
	public static final int backup_sms_content = 0x7f0b003c;
	public static final int backup_sms_title = 0x7f0b003b;
	public static final int backup_user_photo_info = 0x7f0b001d;
	public static final int bakcup_bookmarks_icon = 0x7f0b0046;
	public static final int bakcup_callog_icon = 0x7f0b0042;
	public static final int bakcup_contact_icon = 0x7f0b003e;
	public static final int bakcup_sms_icon = 0x7f0b003a;
	public static final int banner_text = 0x7f0b0024;
	public static final int barcode_image_view = 0x7f0b00b6;
	public static final int base_list = 0x7f0b0279;
	public static final int body_layout = 0x7f0b0148;
	public static final int bookmarks_backup = 0x7f0b0045;
	public static final int btnClose = 0x7f0b021e;
	public static final int btnSend = 0x7f0b021f;
	public static final int callog_backup = 0x7f0b0041;
	public static final int camera = 0x7f0b0265;
	public static final int cancle_btn = 0x7f0b0264;
	public static final int category_item_list = 0x7f0b017c;
	/**
	 * The check_ ids ascend in the order check_all_people (0xc7), check_low (0xc8), check_medium
	 * (0xc9), check_hight (0xca) and check_all (0xcb). Their alphabetical order here is different,
	 * so a loop over them by value visits them in another order than this listing.
	 */
	public static final int check_all = 0x7f0b00cb;
	public static final int check_all_people = 0x7f0b00c7;
	public static final int check_hight = 0x7f0b00ca;
	public static final int check_low = 0x7f0b00c8;
	public static final int check_medium = 0x7f0b00c9;
	public static final int clear_cache = 0x7f0b009c;
	public static final int clear_history = 0x7f0b009d;
	public static final int close_btn = 0x7f0b0076;
	public static final int comment = 0x7f0b01c7;
	public static final int commentViewFlipper = 0x7f0b026e;
	public static final int comment_btn = 0x7f0b0275;
	public static final int comment_button = 0x7f0b026d;
	public static final int comment_content = 0x7f0b026f;
	public static final int comment_count = 0x7f0b02a8;
	public static final int comment_count_button = 0x7f0b02ab;
	public static final int comment_list = 0x7f0b0276;
	public static final int comment_text = 0x7f0b005e;
	public static final int confirom_edit = 0x7f0b023f;
	public static final int confirom_view = 0x7f0b023e;
	public static final int contact_backup = 0x7f0b003d;
	public static final int contacts_layout = 0x7f0b00eb;
	public static final int content = 0x7f0b0243;
	public static final int contents_text_view = 0x7f0b00bf;
	public static final int cover_flow_label = 0x7f0b000c;
	public static final int create_at = 0x7f0b0270;
	public static final int create_time = 0x7f0b027f;
	public static final int custom_title_icon = 0x7f0b00fe;
	public static final int custom_title_text = 0x7f0b00fd;
	public static final int date = 0x7f0b02ac;
	public static final int decode = 0x7f0b0001;
	public static final int decode_failed = 0x7f0b0002;
	public static final int decode_succeeded = 0x7f0b0003;
	public static final int del_words_image = 0x7f0b0297;
	public static final int delete_words = 0x7f0b0295;
	public static final int detail = 0x7f0b01af;
	public static final int developer = 0x7f0b0111;
	public static final int developer_name = 0x7f0b0089;
	public static final int device_name = 0x7f0b01c8;
	public static final int dock_text = 0x7f0b0258;
	/**
	 * down_length, down_name, down_pro and down_status each have a notification_down_ twin with
	 * its own value. For example, down_name is 0x7f0b00ff and notification_down_name is
	 * 0x7f0b01db, so the two sets refer to separate entries and cannot be swapped.
	 */
	public static final int down_length = 0x7f0b0102;
	public static final int down_name = 0x7f0b00ff;
	public static final int down_pro = 0x7f0b0101;
	public static final int down_status = 0x7f0b0100;
	public static final int download_btn = 0x7f0b008e;
	public static final int download_info = 0x7f0b0098;
	public static final int download_list = 0x7f0b009b;
	public static final int downloads = 0x7f0b00de;
	public static final int downloads_layout = 0x7f0b00dd;
	public static final int edit_text = 0x7f0b02b2;
	public static final int email_layout = 0x7f0b00ee;
	/**
	 * The five emotion_button_ ids are consecutive, but their numeric order (happy 0x11c, laugh
	 * 0x11d, surprise 0x11e, sad 0x11f, love 0x120) differs from the alphabetical order they are
	 * declared in.
	 */
	public static final int emotion_button_happy = 0x7f0b011c;
	public static final int emotion_button_laugh = 0x7f0b011d;
	public static final int emotion_button_love = 0x7f0b0120;
	public static final int emotion_button_sad = 0x7f0b011f;
	public static final int emotion_button_surprise = 0x7f0b011e;
	public static final int emotion_buttons_overlay = 0x7f0b011a;
	public static final int emotion_buttons_wrapper = 0x7f0b011b;
	/**
	 * For N from 0 to 11, emotion_seenit_N equals 0x7f0b0121 + N, even though the fields are
	 * declared in text order (0, 1, 10, 11, 2, and so on). For example, emotion_seenit_10 is 0x121
	 * + 10 = 0x12b and emotion_seenit_9 is 0x12a. That offset pattern holds only for the values
	 * shown here.
	 */
	public static final int emotion_seenit_0 = 0x7f0b0121;
	public static final int emotion_seenit_1 = 0x7f0b0122;
	public static final int emotion_seenit_10 = 0x7f0b012b;
	public static final int emotion_seenit_11 = 0x7f0b012c;
	public static final int emotion_seenit_2 = 0x7f0b0123;
	public static final int emotion_seenit_3 = 0x7f0b0124;
	public static final int emotion_seenit_4 = 0x7f0b0125;
	public static final int emotion_seenit_5 = 0x7f0b0126;
	public static final int emotion_seenit_6 = 0x7f0b0127;
	public static final int emotion_seenit_7 = 0x7f0b0128;
	public static final int emotion_seenit_8 = 0x7f0b0129;
	public static final int emotion_seenit_9 = 0x7f0b012a;
	/**
	 * emotion_seenit_emo_N follows the same pattern from a base of 0x7f0b012d, so N = 10 gives
	 * 0x12d + 10 = 0x137 and N = 11 gives 0x138. This run starts directly after emotion_seenit_11
	 * (0x12c), and emotion_seenit_text follows at 0x139.
	 */
	public static final int emotion_seenit_emo_0 = 0x7f0b012d;
	public static final int emotion_seenit_emo_1 = 0x7f0b012e;
	public static final int emotion_seenit_emo_10 = 0x7f0b0137;
	public static final int emotion_seenit_emo_11 = 0x7f0b0138;
	public static final int emotion_seenit_emo_2 = 0x7f0b012f;
	public static final int emotion_seenit_emo_3 = 0x7f0b0130;
	public static final int emotion_seenit_emo_4 = 0x7f0b0131;
	public static final int emotion_seenit_emo_5 = 0x7f0b0132;
	public static final int emotion_seenit_emo_6 = 0x7f0b0133;
	public static final int emotion_seenit_emo_7 = 0x7f0b0134;
	public static final int emotion_seenit_emo_8 = 0x7f0b0135;
	public static final int emotion_seenit_emo_9 = 0x7f0b0136;
	public static final int emotion_seenit_text = 0x7f0b0139;
	public static final int empty_result_msg = 0x7f0b020f;
	public static final int encode_failed = 0x7f0b0004;
	public static final int encode_succeeded = 0x7f0b0005;
	public static final int encode_view = 0x7f0b0108;
	public static final int etEdit = 0x7f0b0227;
	public static final int famaleButton = 0x7f0b024f;
	public static final int favorite = 0x7f0b00e0;
	public static final int favorite_btn = 0x7f0b0092;
	public static final int favorite_layout = 0x7f0b00df;
	public static final int favourite_button = 0x7f0b02b0;
	public static final int feedbacks_content = 0x7f0b010b;
	public static final int file_name = 0x7f0b00af;
	public static final int finish_buttton = 0x7f0b028c;
	public static final int flPic = 0x7f0b0224;
	public static final int flag = 0x7f0b02a2;
	public static final int follow = 0x7f0b00d3;
	public static final int follow_layout = 0x7f0b00d2;
	public static final int followed_wait_pb = 0x7f0b0118;
	public static final int following = 0x7f0b00d5;
	public static final int following_layout = 0x7f0b00d4;
	public static final int following_wait_pb = 0x7f0b0119;
	public static final int foot_bar = 0x7f0b015f;
	public static final int format_text_view = 0x7f0b00b8;
	public static final int format_text_view_label = 0x7f0b00b7;
	public static final int friend_photo = 0x7f0b01fc;
	public static final int gallery = 0x7f0b0266;
	public static final int gao_moment_emotion_button = 0x7f0b01bc;
	public static final int genderGroup = 0x7f0b024d;
	public static final int graded_img = 0x7f0b01bd;
	public static final int h_scrollview_container = 0x7f0b020c;
	public static final int help = 0x7f0b02c4;
	public static final int home_message_list_item_date = 0x7f0b013d;
	public static final int home_message_list_item_msg = 0x7f0b013c;
	public static final int home_message_list_item_name = 0x7f0b013b;
	public static final int home_message_list_item_no = 0x7f0b0140;
	public static final int home_message_list_item_photo = 0x7f0b013a;
	public static final int home_message_list_item_yes = 0x7f0b013f;
	public static final int horizon_list_item_more = 0x7f0b017a;
	public static final int horizon_list_item_title_number = 0x7f0b0142;
	public static final int horizon_list_item_title_text = 0x7f0b0141;
	public static final int image = 0x7f0b0294;
	public static final int image_layout = 0x7f0b024a;
	public static final int image_line = 0x7f0b0249;
	public static final int image_view = 0x7f0b0109;
	public static final int img = 0x7f0b0055;
	public static final int insert_at_btn = 0x7f0b029c;
	public static final int insert_face_btn = 0x7f0b029d;
	public static final int insert_location_btn = 0x7f0b0299;
	public static final int insert_pic_btn = 0x7f0b029a;
	public static final int insert_topic_btn = 0x7f0b029b;
	public static final int intro = 0x7f0b022d;
	public static final int item_detail = 0x7f0b02a1;
	public static final int ivDelPic = 0x7f0b0226;
	public static final int ivImage = 0x7f0b0225;
	public static final int kaixin_auth_btn = 0x7f0b02ba;
	public static final int launch_product_query = 0x7f0b0006;
	public static final int layout_parent = 0x7f0b010f;
	public static final int left_progress_text = 0x7f0b004d;
	public static final int list = 0x7f0b029e;
	public static final int list_header_title = 0x7f0b010e;
	public static final int list_item = 0x7f0b004f;
	public static final int list_parent_layout = 0x7f0b015c;
	public static final int list_titlebar_body = 0x7f0b0145;
	public static final int list_view = 0x7f0b0271;
	public static final int llImage = 0x7f0b0220;
	public static final int ll_text_limit_unit = 0x7f0b0222;
	public static final int loading = 0x7f0b0247;
	public static final int loading_progress = 0x7f0b00b2;
	public static final int login = 0x7f0b028a;
	public static final int logo = 0x7f0b010a;
	public static final int look_friends = 0x7f0b01c0;
	public static final int look_friends_layout = 0x7f0b013e;
	public static final int main_apps_category_list_item_icon = 0x7f0b0170;
	public static final int main_apps_category_list_item_text = 0x7f0b0171;
	public static final int main_body_bottom_layout = 0x7f0b0149;
	public static final int main_body_bottom_layout2 = 0x7f0b014f;
	public static final int main_body_bottom_layout3 = 0x7f0b0152;
	public static final int main_body_bottom_list = 0x7f0b015d;
	/**
	 * Each main_body_bottom_list_title has its matching number id one value higher: title 0x14c
	 * with number 0x14d, title2 0x150 with number2 0x151, title3 0x153 with number3 0x154. The
	 * unsuffixed pair has no "1", so a name built by appending an index must special-case the
	 * first one.
	 */
	public static final int main_body_bottom_list_number = 0x7f0b014d;
	public static final int main_body_bottom_list_number2 = 0x7f0b0151;
	public static final int main_body_bottom_list_number3 = 0x7f0b0154;
	public static final int main_body_bottom_list_title = 0x7f0b014c;
	public static final int main_body_bottom_list_title2 = 0x7f0b0150;
	public static final int main_body_bottom_list_title3 = 0x7f0b0153;
	public static final int main_body_bottom_title = 0x7f0b014a;
	public static final int main_body_list = 0x7f0b0173;
	public static final int main_bottom_layout = 0x7f0b0172;
	/**
	 * The main_btn_ entries for category, daren, friends, home and search each form a triple of
	 * button, _icon and _text at three consecutive values. Home is 0x160 to 0x162, search 0x163 to
	 * 0x165, category 0x166 to 0x168, friends 0x169 to 0x16b and daren 0x16c to 0x16e.
	 * main_btn_more, msg and refersh do not fit this triple pattern.
	 */
	public static final int main_btn_category = 0x7f0b0166;
	public static final int main_btn_category_icon = 0x7f0b0167;
	public static final int main_btn_category_text = 0x7f0b0168;
	public static final int main_btn_daren = 0x7f0b016c;
	public static final int main_btn_daren_icon = 0x7f0b016d;
	public static final int main_btn_daren_text = 0x7f0b016e;
	public static final int main_btn_friends = 0x7f0b0169;
	public static final int main_btn_friends_icon = 0x7f0b016a;
	public static final int main_btn_friends_text = 0x7f0b016b;
	public static final int main_btn_home = 0x7f0b0160;
	public static final int main_btn_home_icon = 0x7f0b0161;
	public static final int main_btn_home_text = 0x7f0b0162;
	public static final int main_btn_more = 0x7f0b0178;
	public static final int main_btn_msg = 0x7f0b0175;
	public static final int main_btn_msg_iv = 0x7f0b0176;
	public static final int main_btn_msg_number = 0x7f0b0177;
	public static final int main_btn_refersh = 0x7f0b0174;
	public static final int main_btn_search = 0x7f0b0163;
	public static final int main_btn_search_icon = 0x7f0b0164;
	public static final int main_btn_search_text = 0x7f0b0165;
	public static final int main_category_class_list_item_text = 0x7f0b0179;
	public static final int main_content = 0x7f0b0240;
	public static final int main_fine_recommended_developer = 0x7f0b017e;
	public static final int main_fine_recommended_download_btn = 0x7f0b0182;
	public static final int main_fine_recommended_favorite_btn = 0x7f0b0183;
	public static final int main_fine_recommended_icon = 0x7f0b017d;
	public static final int main_fine_recommended_info = 0x7f0b0180;
	public static final int main_fine_recommended_name = 0x7f0b017f;
	public static final int main_fine_recommended_summary = 0x7f0b0181;
	public static final int main_friend_apps_count = 0x7f0b0188;
	public static final int main_friend_apps_developer = 0x7f0b0185;
	public static final int main_friend_apps_download_btn = 0x7f0b018b;
	public static final int main_friend_apps_favorite_btn = 0x7f0b018c;
	public static final int main_friend_apps_icon = 0x7f0b0184;
	public static final int main_friend_apps_icons = 0x7f0b0189;
	public static final int main_friend_apps_info = 0x7f0b0187;
	public static final int main_friend_apps_name = 0x7f0b0186;
	public static final int main_friend_apps_summary = 0x7f0b018a;
	public static final int main_home_fine_recommended_icon = 0x7f0b018d;
	public static final int main_home_fine_recommended_name = 0x7f0b018e;
	public static final int main_home_fine_recommended_rating = 0x7f0b018f;
	public static final int main_home_fine_recommended_summary = 0x7f0b0190;
	public static final int main_home_title_tab = 0x7f0b0159;
	public static final int main_home_top_item_gallery = 0x7f0b0191;
	public static final int main_home_top_item_top_bar_category = 0x7f0b0197;
	public static final int main_home_top_item_top_bar_category_icon = 0x7f0b0198;
	public static final int main_home_top_item_top_bar_message = 0x7f0b0195;
	public static final int main_home_top_item_top_bar_message_icon = 0x7f0b0196;
	public static final int main_home_top_item_top_bar_my_apps = 0x7f0b0193;
	public static final int main_home_top_item_top_bar_my_apps_icon = 0x7f0b0194;
	public static final int main_home_top_item_top_bar_title = 0x7f0b0192;
	public static final int main_layout = 0x7f0b0147;
	public static final int main_neng_daren = 0x7f0b0233;
	public static final int main_neng_home = 0x7f0b0232;
	public static final int main_neng_near_friend = 0x7f0b0231;
	public static final int main_new_message_layout = 0x7f0b019e;
	public static final int main_popupwindow_background = 0x7f0b016f;
	public static final int main_title_before = 0x7f0b014b;
	public static final int main_title_center = 0x7f0b014e;
	public static final int main_title_end = 0x7f0b0155;
	public static final int main_top_ad_group = 0x7f0b019d;
	public static final int main_top_more = 0x7f0b0156;
	public static final int main_top_title_layout = 0x7f0b019c;
	public static final int main_top_user_Layout = 0x7f0b01a1;
	public static final int main_top_user_bar = 0x7f0b01a4;
	public static final int main_top_user_friend_list = 0x7f0b019b;
	public static final int main_top_user_friend_list_temp = 0x7f0b01a0;
	public static final int main_top_user_icon = 0x7f0b0199;
	public static final int main_top_user_line = 0x7f0b01a3;
	public static final int main_top_user_message_content = 0x7f0b01a2;
	public static final int main_top_user_message_layout = 0x7f0b019f;
	public static final int main_top_user_name = 0x7f0b019a;
	public static final int main_user_top_btn_msg = 0x7f0b01a7;
	public static final int main_user_top_btn_query_friend = 0x7f0b01a6;
	public static final int main_user_top_btn_user_apps = 0x7f0b01a9;
	public static final int main_user_top_btn_voice = 0x7f0b01a5;
	public static final int main_user_top_msg_number = 0x7f0b01a8;
	public static final int main_wait_layout = 0x7f0b015a;
	public static final int maleButton = 0x7f0b024e;
	public static final int menu = 0x7f0b02ad;
	public static final int message = 0x7f0b01b0;
	public static final int message_content = 0x7f0b0143;
	public static final int message_date = 0x7f0b01b2;
	public static final int message_list = 0x7f0b0144;
	public static final int message_reply = 0x7f0b0244;
	public static final int message_text = 0x7f0b01b1;
	public static final int message_up_down_box = 0x7f0b00d6;
	public static final int messages = 0x7f0b00da;
	public static final int messages_layout = 0x7f0b00d9;
	public static final int meta_text_view = 0x7f0b00be;
	public static final int meta_text_view_label = 0x7f0b00bd;
	public static final int modify_psw_layout = 0x7f0b0260;
	public static final int modify_psw_text = 0x7f0b0261;
	public static final int modify_sex_layout = 0x7f0b025e;
	public static final int modify_sex_text = 0x7f0b025f;
	public static final int more_about = 0x7f0b01b8;
	public static final int more_btn = 0x7f0b01aa;
	public static final int more_daren = 0x7f0b01b9;
	public static final int more_feedback = 0x7f0b01b4;
	public static final int more_logout = 0x7f0b01b5;
	public static final int more_share = 0x7f0b01b6;
	public static final int more_setting = 0x7f0b01b7;
	public static final int more_username = 0x7f0b01b3;
	/**
	 * more_my_apps and more_friend_apps break the alphabetical order of the surrounding more_
	 * fields. Their values (0x1bb and 0x1ba) directly follow more_daren (0x1b9).
	 */
	public static final int more_my_apps = 0x7f0b01bb;
	public static final int more_friend_apps = 0x7f0b01ba;
	public static final int msg_list_view = 0x7f0b0241;
	public static final int myView = 0x7f0b0228;
	public static final int myViewGroup = 0x7f0b0229;
	public static final int my_download_btn = 0x7f0b0238;
	public static final int name = 0x7f0b027d;
	public static final int neng_copyright = 0x7f0b0016;
	public static final int neng_email = 0x7f0b0015;
	public static final int neng_email_icon = 0x7f0b0014;
	public static final int neng_icon = 0x7f0b000d;
	public static final int neng_info1 = 0x7f0b0010;
	public static final int neng_info2 = 0x7f0b0011;
	public static final int neng_share_image = 0x7f0b01c9;
	public static final int neng_short = 0x7f0b009f;
	public static final int neng_size = 0x7f0b00a0;
	public static final int neng_title = 0x7f0b000e;
	public static final int neng_user_retrieve_password = 0x7f0b01d0;
	public static final int neng_version = 0x7f0b000f;
	public static final int neng_web = 0x7f0b0013;
	public static final int neng_web_icon = 0x7f0b0012;
	public static final int new_content = 0x7f0b006a;
	public static final int new_content_container = 0x7f0b0068;
	public static final int new_content_open = 0x7f0b006b;
	public static final int new_content_title = 0x7f0b0069;
	public static final int new_psw_edit = 0x7f0b023d;
	public static final int new_psw_view = 0x7f0b023c;
	public static final int new_weibo_btn = 0x7f0b028d;
	public static final int nextTime = 0x7f0b010d;
	public static final int no_result = 0x7f0b00c2;
	public static final int notification_down_length = 0x7f0b01de;
	public static final int notification_down_name = 0x7f0b01db;
	public static final int notification_down_pro = 0x7f0b01dd;
	public static final int notification_down_status = 0x7f0b01dc;
	public static final int old_psw_edit = 0x7f0b023b;
	public static final int old_psw_view = 0x7f0b023a;
	public static final int orgin_content = 0x7f0b02a3;
	public static final int orgin_image = 0x7f0b0280;
	public static final int otherButton = 0x7f0b0250;
	public static final int other_apps = 0x7f0b01e9;
	public static final int other_apps_layout = 0x7f0b01e8;
	public static final int other_birthday = 0x7f0b01f2;
	public static final int other_city = 0x7f0b01e1;
	public static final int other_email = 0x7f0b01f0;
	public static final int other_follow = 0x7f0b01e5;
	public static final int other_follow_layout = 0x7f0b01e4;
	public static final int other_following = 0x7f0b01e7;
	public static final int other_following_layout = 0x7f0b01e6;
	public static final int other_neng_version = 0x7f0b01e3;
	public static final int other_phone_type = 0x7f0b01e2;
	public static final int other_sex = 0x7f0b01f1;
	public static final int other_sex_image = 0x7f0b01e0;
	public static final int other_sex_image_layout = 0x7f0b01df;
	public static final int other_share = 0x7f0b01eb;
	public static final int other_share_layout = 0x7f0b01ea;
	public static final int other_signature = 0x7f0b01ef;
	public static final int pageControl = 0x7f0b022a;
	public static final int parent_container = 0x7f0b022b;
	public static final int password = 0x7f0b0289;
	public static final int password_text = 0x7f0b0288;
	/**
	 * The fields pb, sv and v are used only through their names; this class shows nothing of what
	 * they refer to beyond their values.
	 */
	public static final int pb = 0x7f0b0097;
	public static final int phone_code_spinner = 0x7f0b0210;
	public static final int phone_number = 0x7f0b0212;
	public static final int phone_tc_code = 0x7f0b0211;
	public static final int phone_type = 0x7f0b00d1;
	public static final int pic = 0x7f0b027e;
	public static final int pop_show = 0x7f0b028f;
	public static final int postReport = 0x7f0b010c;
	public static final int preview_view = 0x7f0b00b3;
	public static final int profile_image = 0x7f0b027a;
	public static final int progress_result_text = 0x7f0b0103;
	public static final int progress_text = 0x7f0b0104;
	/**
	 * The pull_to_refresh_ ids run progress 0x268, image 0x269, text 0x26a, updated_at 0x26b. As
	 * elsewhere, the declared order is by name rather than by value.
	 */
	public static final int pull_to_refresh_image = 0x7f0b0269;
	public static final int pull_to_refresh_progress = 0x7f0b0268;
	public static final int pull_to_refresh_text = 0x7f0b026a;
	public static final int pull_to_refresh_updated_at = 0x7f0b026b;
	public static final int qr_btn = 0x7f0b0237;
	public static final int quare_grid_item_img = 0x7f0b01f3;
	public static final int query_friend_body_layout = 0x7f0b0201;
	public static final int query_friend_by_name_btn_search = 0x7f0b01fa;
	public static final int query_friend_by_name_searchtext = 0x7f0b01f9;
	public static final int query_friend_by_name_title = 0x7f0b01f8;
	/**
	 * The query_friend_circle_ ids are consecutive in the order life 0x202, social 0x203, near
	 * 0x204, shake 0x205, nfc 0x206, may_know 0x207. The alphabetical listing here shuffles that
	 * order.
	 */
	public static final int query_friend_circle_life = 0x7f0b0202;
	public static final int query_friend_circle_may_know = 0x7f0b0207;
	public static final int query_friend_circle_near = 0x7f0b0204;
	public static final int query_friend_circle_nfc = 0x7f0b0206;
	public static final int query_friend_circle_shake = 0x7f0b0205;
	public static final int query_friend_circle_social = 0x7f0b0203;
	public static final int query_friend_item_flag = 0x7f0b01f7;
	public static final int query_friend_item_flag_img = 0x7f0b01f6;
	public static final int query_friend_item_img = 0x7f0b01fe;
	public static final int query_friend_item_invite = 0x7f0b01fd;
	public static final int query_friend_item_name = 0x7f0b01f4;
	public static final int query_friend_item_number = 0x7f0b01f5;
	public static final int query_friend_item_summary_text = 0x7f0b0200;
	public static final int query_friend_item_text = 0x7f0b01ff;
	public static final int query_friend_title = 0x7f0b00a7;
	public static final int quit = 0x7f0b0007;
	public static final int radio_button = 0x7f0b00b1;
	public static final int rate_msg = 0x7f0b005d;
	public static final int ratingbar = 0x7f0b005c;
	public static final int recover_icon_show = 0x7f0b0049;
	public static final int redirect_count = 0x7f0b02a7;
	public static final int refresh = 0x7f0b0277;
	public static final int refresh_button = 0x7f0b02ae;
	public static final int regist_app_syn_btn_next = 0x7f0b020b;
	public static final int regist_app_syn_list = 0x7f0b020a;
	public static final int regist_title = 0x7f0b0259;
	public static final int renren_auth_btn = 0x7f0b02bb;
	public static final int renren_image = 0x7f0b01cf;
	public static final int renren_login_layout = 0x7f0b01ce;
	public static final int renren_weibo_image = 0x7f0b00f8;
	public static final int renren_weibo_layout = 0x7f0b00f7;
	public static final int renren_weibo_text = 0x7f0b00f9;
	public static final int reply_count = 0x7f0b0286;
	public static final int reply_message_text = 0x7f0b0245;
	public static final int reply_user_photo = 0x7f0b0246;
	public static final int repost_all = 0x7f0b02a4;
	public static final int repost_button = 0x7f0b02af;
	public static final int repost_comment_count = 0x7f0b02a9;
	public static final int repost_content = 0x7f0b02a5;
	public static final int repost_count_button = 0x7f0b02aa;
	public static final int repost_image = 0x7f0b02a6;
	public static final int restart_preview = 0x7f0b0008;
	public static final int result_button_view = 0x7f0b00c0;
	public static final int result_contenter = 0x7f0b020d;
	public static final int result_view = 0x7f0b00b5;
	public static final int return_scan_result = 0x7f0b0009;
	public static final int retweet_count = 0x7f0b0285;
	public static final int retweeted_content = 0x7f0b0282;
	public static final int retweeted_image = 0x7f0b0283;
	public static final int retweeted_status = 0x7f0b0281;
	public static final int right_progress_text = 0x7f0b004e;
	public static final int rlTitle = 0x7f0b021d;
	public static final int rlTotal = 0x7f0b0221;
	public static final int say_hello_btn = 0x7f0b01ec;
	public static final int screenshoot_layout = 0x7f0b0062;
	public static final int screenshoots_container = 0x7f0b0063;
	public static final int screenshots = 0x7f0b0208;
	public static final int search_book_contents_failed = 0x7f0b000a;
	public static final int search_book_contents_succeeded = 0x7f0b000b;
	public static final int search_btn = 0x7f0b0235;
	public static final int search_result = 0x7f0b020e;
	public static final int search_result_message = 0x7f0b0158;
	public static final int search_result_message_layout = 0x7f0b0157;
	public static final int send_btn = 0x7f0b0292;
	public static final int send_button = 0x7f0b0242;
	public static final int settings = 0x7f0b02c3;
	public static final int sex_image = 0x7f0b00ce;
	public static final int sex_image_layout = 0x7f0b00cd;
	public static final int shake_connect_icon = 0x7f0b0214;
	public static final int shake_connect_name = 0x7f0b0215;
	public static final int shake_friend_btn_conniction = 0x7f0b021a;
	public static final int shake_friend_distance = 0x7f0b0219;
	public static final int shake_friend_icon = 0x7f0b0216;
	public static final int shake_friend_name = 0x7f0b0217;
	public static final int shake_friend_sex = 0x7f0b0218;
	public static final int shake_loading_message = 0x7f0b021b;
	public static final int shake_loading_progress = 0x7f0b021c;
	public static final int shake_mobile_left = 0x7f0b0213;
	public static final int shake_mobile_right = 0x7f0b01fb;
	public static final int show_more = 0x7f0b0117;
	public static final int sign_layout = 0x7f0b025c;
	public static final int signature = 0x7f0b025d;
	public static final int signature_edit = 0x7f0b0257;
	public static final int sina_auth_btn = 0x7f0b02b6;
	public static final int sina_image = 0x7f0b01cd;
	public static final int sina_login_layout = 0x7f0b01cc;
	public static final int sms_backup = 0x7f0b0039;
	public static final int social_user_download = 0x7f0b0255;
	public static final int social_user_more = 0x7f0b0256;
	public static final int social_user_search = 0x7f0b0252;
	public static final int social_user_share = 0x7f0b0254;
	public static final int social_user_voice = 0x7f0b0253;
	public static final int soft_down_count = 0x7f0b0115;
	public static final int soft_info = 0x7f0b0112;
	public static final int soft_size = 0x7f0b0114;
	public static final int soft_version = 0x7f0b0113;
	public static final int sohu_auth_btn = 0x7f0b02b7;
	public static final int source = 0x7f0b0284;
	public static final int status_layout = 0x7f0b027c;
	public static final int status_view = 0x7f0b00c1;
	public static final int submit_btn = 0x7f0b0263;
	public static final int sv = 0x7f0b009a;
	public static final int sv_container = 0x7f0b0038;
	public static final int tencent_auth_btn = 0x7f0b02b9;
	public static final int tencent_image = 0x7f0b01cb;
	public static final int tencent_login_layout = 0x7f0b01ca;
	public static final int tencent_weibo_image = 0x7f0b00f5;
	public static final int tencent_weibo_layout = 0x7f0b00f4;
	public static final int tencent_weibo_text = 0x7f0b00f6;
	public static final int text = 0x7f0b0061;
	public static final int time_text_view = 0x7f0b00bc;
	public static final int time_text_view_label = 0x7f0b00bb;
	public static final int title = 0x7f0b0272;
	public static final int title_bar = 0x7f0b015e;
	public static final int titlebar = 0x7f0b0018;
	public static final int titleflow = 0x7f0b005b;
	public static final int top = 0x7f0b0248;
	public static final int top_container = 0x7f0b005a;
	public static final int top_scrollview_container = 0x7f0b00c6;
	public static final int total_words = 0x7f0b0296;
	public static final int trendText = 0x7f0b02b5;
	public static final int tv_loading = 0x7f0b0146;
	public static final int tv_text = 0x7f0b009e;
	public static final int tv_text_limit = 0x7f0b0223;
	public static final int type_text_view = 0x7f0b00ba;
	public static final int type_text_view_label = 0x7f0b00b9;
	public static final int uninstall_btn = 0x7f0b008f;
	public static final int up_down_box = 0x7f0b00d8;
	public static final int up_down_box_layout = 0x7f0b00d7;
	public static final int upanddown_wait_pb = 0x7f0b0239;
	public static final int update = 0x7f0b00e2;
	public static final int update_btn = 0x7f0b0091;
	public static final int update_info = 0x7f0b00a1;
	public static final int update_layout = 0x7f0b00e1;
	public static final int upload = 0x7f0b02b4;
	public static final int upload_status = 0x7f0b028b;
	public static final int user_all_info_layout = 0x7f0b00cc;
	public static final int user_birthday = 0x7f0b00ea;
	public static final int user_birthday_layout = 0x7f0b00e9;
	public static final int user_circle_group_item_layout = 0x7f0b017b;
	public static final int user_city = 0x7f0b00d0;
	public static final int user_com_count = 0x7f0b01be;
	public static final int user_common_friends = 0x7f0b01ac;
	public static final int user_contacts_image = 0x7f0b00ec;
	public static final int user_contacts_text = 0x7f0b00ed;
	public static final int user_device = 0x7f0b01c6;
	public static final int user_distance = 0x7f0b01bf;
	public static final int user_email = 0x7f0b004a;
	public static final int user_email_image = 0x7f0b00ef;
	public static final int user_email_layout = 0x7f0b00e5;
	public static final int user_email_text = 0x7f0b00f0;
	public static final int user_info_layout = 0x7f0b00cf;
	public static final int user_login_button = 0x7f0b01d4;
	public static final int user_login_email = 0x7f0b01d1;
	public static final int user_login_pwd = 0x7f0b01d2;
	public static final int user_mobile = 0x7f0b00fc;
	public static final int user_modify_email_layout = 0x7f0b00e6;
	public static final int user_name = 0x7f0b004b;
	public static final int user_nick_name = 0x7f0b025b;
	public static final int user_nick_name_layout = 0x7f0b025a;
	public static final int user_other = 0x7f0b01ab;
	public static final int user_password = 0x7f0b00fa;
	public static final int user_photo = 0x7f0b00e4;
	public static final int user_photo_info = 0x7f0b024b;
	public static final int user_regist_back = 0x7f0b01da;
	public static final int user_regist_button = 0x7f0b01d3;
	public static final int user_regist_confirm_pwd = 0x7f0b0251;
	public static final int user_regist_email = 0x7f0b01d5;
	public static final int user_regist_mobile = 0x7f0b0262;
	public static final int user_regist_name = 0x7f0b024c;
	public static final int user_regist_phone = 0x7f0b01d8;
	public static final int user_regist_photo = 0x7f0b01d9;
	public static final int user_regist_pwd = 0x7f0b01d7;
	public static final int user_regist_username = 0x7f0b01d6;
	public static final int user_sex = 0x7f0b00e8;
	public static final int user_sex_layout = 0x7f0b00e7;
	public static final int user_signature = 0x7f0b00e3;
	public static final int user_sinaweibo_image = 0x7f0b00f2;
	public static final int user_sinaweibo_text = 0x7f0b00f3;
	public static final int user_title = 0x7f0b028e;
	public static final int userinfo = 0x7f0b02a0;
	public static final int v = 0x7f0b027b;
	public static final int vedioshoots_container = 0x7f0b007d;
	public static final int video_layout = 0x7f0b007c;
	public static final int view_weibo_btn = 0x7f0b01ee;
	public static final int viewfinder_view = 0x7f0b00b4;
	public static final int viewflow = 0x7f0b0056;
	public static final int viewflowindic = 0x7f0b0057;
	public static final int voice_btn = 0x7f0b0236;
	public static final int wait_layout = 0x7f0b0064;
	public static final int wait_pb = 0x7f0b0060;
	public static final int wait_pb_layout = 0x7f0b0278;
	public static final int wait_tx = 0x7f0b015b;
	public static final int wangyi_auth_btn = 0x7f0b02b8;
	public static final int weibo_content = 0x7f0b0293;
	public static final int weibo_layout = 0x7f0b00f1;
	public static final int weibo_title_img = 0x7f0b026c;
	/**
	 * The six ydmm_ ids form a block from 0x7f0b02bd (ydmm_app_icon) to 0x7f0b02c2
	 * (ydmm_appDownTime). Each mirrors an unprefixed name listed earlier, but every value differs,
	 * so the two groups cannot be used interchangeably.
	 */
	public static final int ydmm_appDownTime = 0x7f0b02c2;
	public static final int ydmm_appName = 0x7f0b02be;
	public static final int ydmm_appSizeInfo = 0x7f0b02bf;
	public static final int ydmm_app_icon = 0x7f0b02bd;
	public static final int ydmm_download_info = 0x7f0b02c1;
	/**
	 * ydmm_pb (0x7f0b02c0) and pb (0x7f0b0097) are separate constants. Only help (0x7f0b02c4)
	 * holds a higher value than any ydmm_ id, so it is the largest value in this class.
	 */
	public static final int ydmm_pb = 0x7f0b02c0;
}
