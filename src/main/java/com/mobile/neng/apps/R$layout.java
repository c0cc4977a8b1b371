/*
 * Assigns an int ID to every layout resource. Activity.setContentView and LayoutInflater.inflate
 * take such an ID and build the view tree it names. The numbers follow the listing: about is
 * 0x7F030000 and each line adds one, up to ydmmapp_download_manage_download_list_item. Every field
 * is a static final int with a literal value, so Java inlines the number into each caller at build
 * time; a class that still holds an old copy keeps using it until it is rebuilt.
 */
package com.mobile.neng.apps;

public final class R$layout {
    /**
     * Offset 0: 2130903040 is exactly 0x7F030000, the base that every other layout ID here is
     * counted from. Subtracting the base gives an entry's offset; for example, capture is
     * 2130903100 − 2130903040 = 60.
     */
    public static final int about = 2130903040;
    /**
     * The account_ names fill offsets 1 through 15 in listing order. For example,
     * account_backup_popwindow_list_item is 14 and account_main_top_layout (2130903055) is 15.
     */
    public static final int account = 2130903041;
    public static final int account_app_favorite_list_item = 2130903042;
    public static final int account_app_layout = 2130903043;
    public static final int account_app_mydownload_list_item = 2130903044;
    public static final int account_app_sync_list_empty_item = 2130903045;
    public static final int account_app_update_info_show = 2130903046;
    public static final int account_app_update_list_item = 2130903047;
    public static final int account_apps_favorite_popwindow = 2130903048;
    public static final int account_apps_mydown_popwindow = 2130903049;
    public static final int account_apps_update_popwindow = 2130903050;
    public static final int account_backup = 2130903051;
    public static final int account_backup_alert_account_choose_dialog = 2130903052;
    public static final int account_backup_alert_dialog_layout = 2130903053;
    public static final int account_backup_popwindow_list_item = 2130903054;
    public static final int account_main_top_layout = 2130903055;
    /**
     * The ad_ entries take offsets 16 to 20. ad_group_item2 (17) is a separate resource with its
     * own ID, not a variant reached through ad_group_item.
     */
    public static final int ad_group_item = 2130903056;
    public static final int ad_group_item2 = 2130903057;
    public static final int ad_group_item_bottom = 2130903058;
    public static final int ad_slide_item = 2130903059;
    public static final int ad_slide_layout = 2130903060;
    /**
     * This entry is offset 21 and comes before the app_details_ block because the listing is in
     * name order and "app_detail_" sorts before "app_details".
     */
    public static final int app_detail_related_app_item = 2130903061;
    /**
     * The app_details_ IDs run from offset 22 here (0x7F030016) to app_details_video_show at
     * offset 39 (0x7F030027).
     */
    public static final int app_details_activity = 2130903062;
    public static final int app_details_activity_fullscreen_comment_list_layout = 2130903063;
    public static final int app_details_activity_fullscreen_comment_rate_layout = 2130903064;
    public static final int app_details_activity_list_empty_item = 2130903065;
    public static final int app_details_activity_load_progress_bar = 2130903066;
    public static final int app_details_activity_main_content_layout = 2130903067;
    public static final int app_details_activity_screen_content_layout = 2130903068;
    public static final int app_details_activity_title_layout = 2130903069;
    public static final int app_details_activity_top_info = 2130903070;
    public static final int app_details_activity_vedio_content_layout = 2130903071;
    public static final int app_details_developer_info = 2130903072;
    public static final int app_details_horizontal_img_view = 2130903073;
    public static final int app_details_more_list_item = 2130903074;
    public static final int app_details_relation_info = 2130903075;
    public static final int app_details_top_button = 2130903076;
    public static final int app_details_version_info = 2130903077;
    public static final int app_details_vertical_img_view = 2130903078;
    public static final int app_details_video_show = 2130903079;
    /**
     * The app_download_manage_ layouts sit at offsets 40 to 43, followed by app_exitdialog_item at
     * 44.
     */
    public static final int app_download_manage_download_list_empty_item = 2130903080;
    public static final int app_download_manage_download_list_item = 2130903081;
    public static final int app_download_manage_layout = 2130903082;
    public static final int app_download_manage_list_container = 2130903083;
    public static final int app_exitdialog_item = 2130903084;
    public static final int app_list_progress_bar_item = 2130903085;
    public static final int app_no_network_connection = 2130903086;
    public static final int app_sync_list_empty_item = 2130903087;
    public static final int app_update = 2130903088;
    /**
     * The apps_boutique_flow_list_ entries are offsets 49 to 52. Their body_child_item, body_item,
     * plain item and title_item forms are four distinct IDs.
     */
    public static final int apps_boutique_flow_list_body_child_item = 2130903089;
    public static final int apps_boutique_flow_list_body_item = 2130903090;
    public static final int apps_boutique_flow_list_item = 2130903091;
    public static final int apps_boutique_flow_list_title_item = 2130903092;
    public static final int apps_download_list = 2130903093;
    public static final int apps_hotsoft_flow_list_item = 2130903094;
    public static final int appshare_list_progress_bar_item = 2130903095;
    public static final int backup_empty_list_item = 2130903096;
    public static final int backup_list_item = 2130903097;
    public static final int backup_list_item_container = 2130903098;
    public static final int big_image_progress_bar_item = 2130903099;
    /**
     * capture is offset 60, hex 0x3C, which gives 0x7F03003C = 2130903100.
     */
    public static final int capture = 2130903100;
    public static final int common_list_empty_item = 2130903101;
    public static final int common_user_leave_message_layout = 2130903102;
    public static final int common_userinfo_layout = 2130903103;
    public static final int content_filter = 2130903104;
    public static final int create_shortcut_message = 2130903105;
    public static final int current_user_find_friends_item = 2130903106;
    public static final int current_userinfo = 2130903107;
    public static final int current_userinfo_detail = 2130903108;
    public static final int custom_title = 2130903109;
    public static final int down_item_view = 2130903110;
    public static final int download_finish_notification_layout = 2130903111;
    /**
     * downloading_notification_layout (offset 72) and downloading_notification_layout2 (73) are
     * separate IDs. The trailing digit makes a new name with its own value.
     */
    public static final int downloading_notification_layout = 2130903112;
    public static final int downloading_notification_layout2 = 2130903113;
    public static final int downloadui = 2130903114;
    public static final int encode = 2130903115;
    public static final int exception = 2130903116;
    public static final int feedback_header = 2130903117;
    public static final int flipper_app_list_item = 2130903118;
    public static final int flipper_app_list_show_more_item = 2130903119;
    public static final int followed_list_progress_bar_item = 2130903120;
    public static final int following_list_progress_bar_item = 2130903121;
    public static final int gao_emotion_buttons_deluxe = 2130903122;
    public static final int home_message_list_item = 2130903123;
    public static final int home_message_list_progress_item = 2130903124;
    public static final int horizon_list_item_title = 2130903125;
    public static final int leave_message_content = 2130903126;
    public static final int leave_message_to_neng = 2130903127;
    public static final int leave_message_to_neng_top = 2130903128;
    public static final int line = 2130903129;
    public static final int list_no_data_item = 2130903130;
    public static final int list_position = 2130903131;
    /**
     * Several *_progress_bar_item layouts exist under different prefixes, each with its own ID:
     * list_ here at offset 92, message_list_ at 114 and upanddown_list_ at 163. Inflating one
     * never yields another.
     */
    public static final int list_progress_bar_item = 2130903132;
    public static final int list_titlebar = 2130903133;
    public static final int loading = 2130903134;
    /**
     * main is offset 95 (0x7F03005F), and the main_ names that follow reach main_user_top at
     * offset 109. Because each field is a constant expression, it can serve as a case label in a
     * switch over layout IDs.
     */
    public static final int main = 2130903135;
    public static final int main_apps_category_list_item = 2130903136;
    public static final int main_backup = 2130903137;
    public static final int main_bottom = 2130903138;
    public static final int main_category_class_list_item = 2130903139;
    public static final int main_category_list_item = 2130903140;
    public static final int main_fine_recommended_item = 2130903141;
    public static final int main_friend_apps_item = 2130903142;
    public static final int main_home_fine_recommended_list_item = 2130903143;
    public static final int main_home_top_item_layout = 2130903144;
    public static final int main_home_top_item_top_bar = 2130903145;
    public static final int main_home_user_top = 2130903146;
    public static final int main_top = 2130903147;
    public static final int main_top_user_message_item = 2130903148;
    public static final int main_user_top = 2130903149;
    public static final int may_know_friends_list_item = 2130903150;
    public static final int may_know_friends_list_no_data_item = 2130903151;
    /**
     * The message_list_ item, no-data and progress layouts are offsets 112, 113 and 114.
     */
    public static final int message_list_item = 2130903152;
    public static final int message_list_no_data_item = 2130903153;
    public static final int message_list_progress_bar_item = 2130903154;
    /**
     * more (offset 115) is followed by more_popwindow (116) and more_popwindow_backup (117), three
     * separate IDs.
     */
    public static final int more = 2130903155;
    public static final int more_popwindow = 2130903156;
    public static final int more_popwindow_backup = 2130903157;
    /**
     * The my_social_ layouts fill offsets 118 through 125.
     */
    public static final int my_social_list_empty_item = 2130903158;
    public static final int my_social_myapp_list_item = 2130903159;
    public static final int my_social_nearby_friend_list_item = 2130903160;
    public static final int my_social_other_apps_popwindow = 2130903161;
    public static final int my_social_own_apps_popwindow = 2130903162;
    public static final int my_social_own_local_apps_popwindow = 2130903163;
    public static final int my_social_user_friend_list_item = 2130903164;
    public static final int my_social_users_app_list_item = 2130903165;
    /**
     * The three neng_ layouts are offsets 126 to 128, in listing order.
     */
    public static final int neng_app_info_share = 2130903166;
    public static final int neng_user_login = 2130903167;
    public static final int neng_user_regist = 2130903168;
    public static final int notificationview = 2130903169;
    public static final int other_userinfo = 2130903170;
    public static final int other_userinfo_detail = 2130903171;
    public static final int privacy_header = 2130903172;
    public static final int quare_grid_item = 2130903173;
    /**
     * The query_friend_ layouts run from offset 134 here to query_friend_layout at 140, and
     * query_friends_circle follows at 141.
     */
    public static final int query_friend_by_contacts_item = 2130903174;
    public static final int query_friend_by_email_item = 2130903175;
    public static final int query_friend_by_name = 2130903176;
    public static final int query_friend_by_nfc = 2130903177;
    public static final int query_friend_by_weibo_item = 2130903178;
    public static final int query_friend_item = 2130903179;
    public static final int query_friend_layout = 2130903180;
    public static final int query_friends_circle = 2130903181;
    public static final int recommend_gallery_list_item = 2130903182;
    public static final int recommend_gallery_list_item_market = 2130903183;
    public static final int regist_app_syn = 2130903184;
    public static final int regist_app_sync_popwindow = 2130903185;
    public static final int retrieve_password = 2130903186;
    public static final int scrollview_container_layout = 2130903187;
    /**
     * The search_result_ layouts occupy offsets 148, 149 and 150.
     */
    public static final int search_result_activity = 2130903188;
    public static final int search_result_body_activity = 2130903189;
    public static final int search_result_empty_result_msg = 2130903190;
    public static final int set_phone_number_message = 2130903191;
    /**
     * shake and its shake_ layouts take offsets 152 to 156.
     */
    public static final int shake = 2130903192;
    public static final int shake_body = 2130903193;
    public static final int shake_connect = 2130903194;
    public static final int shake_friend_list_item = 2130903195;
    public static final int shake_loading = 2130903196;
    public static final int share_mblog_view = 2130903197;
    /**
     * show_big_image is offset 158 (0x7F03009E).
     */
    public static final int show_big_image = 2130903198;
    public static final int slide_show_item = 2130903199;
    public static final int task_dialog = 2130903200;
    public static final int title_bar_layout = 2130903201;
    public static final int top = 2130903202;
    public static final int upanddown_list_progress_bar_item = 2130903203;
    public static final int update_apps_notification = 2130903204;
    public static final int update_user_psw = 2130903205;
    /**
     * The user_ layouts span offsets 166 to 181. user_regist_frist (173) and user_regist_second
     * (174) are adjacent because of name order.
     */
    public static final int user_email_text = 2130903206;
    public static final int user_feedback = 2130903207;
    public static final int user_friend_icon = 2130903208;
    public static final int user_message_list = 2130903209;
    public static final int user_message_list_empty_item = 2130903210;
    public static final int user_message_list_item = 2130903211;
    public static final int user_message_to_neng_list = 2130903212;
    public static final int user_regist_frist = 2130903213;
    public static final int user_regist_second = 2130903214;
    public static final int user_regist_top_photo2 = 2130903215;
    public static final int user_register_nick_name = 2130903216;
    public static final int user_register_signature = 2130903217;
    public static final int user_top_photo = 2130903218;
    public static final int user_update_info = 2130903219;
    public static final int user_update_top = 2130903220;
    public static final int user_upload_photo = 2130903221;
    /**
     * wait_layout is offset 182 and wait_no_line_layout is 183.
     */
    public static final int wait_layout = 2130903222;
    public static final int wait_no_line_layout = 2130903223;
    /**
     * The weibo_ entries form the largest run in the class: offsets 184 through 220, 37 IDs,
     * ending at weibo_wangyi_login.
     */
    public static final int weibo_commen_login_auth_main = 2130903224;
    public static final int weibo_commen_login_test = 2130903225;
    public static final int weibo_common_pull_to_refresh_header = 2130903226;
    public static final int weibo_kaixin_followed_layout = 2130903227;
    public static final int weibo_renren_followed_layout = 2130903228;
    public static final int weibo_sina_comment = 2130903229;
    public static final int weibo_sina_comment_item = 2130903230;
    public static final int weibo_sina_comment_list = 2130903231;
    public static final int weibo_sina_common_status_list_base = 2130903232;
    public static final int weibo_sina_common_status_list_item = 2130903233;
    public static final int weibo_sina_followed_layout = 2130903234;
    public static final int weibo_sina_login = 2130903235;
    public static final int weibo_sina_login_dialog = 2130903236;
    public static final int weibo_sina_login_success = 2130903237;
    public static final int weibo_sina_my_comment_item = 2130903238;
    public static final int weibo_sina_my_comment_list_base = 2130903239;
    public static final int weibo_sina_new_weibo = 2130903240;
    public static final int weibo_sina_popwindow_list = 2130903241;
    public static final int weibo_sina_popwindow_list_item = 2130903242;
    public static final int weibo_sina_status_detail = 2130903243;
    public static final int weibo_sina_status_list_base = 2130903244;
    public static final int weibo_sina_status_list_item = 2130903245;
    public static final int weibo_sina_status_repost = 2130903246;
    public static final int weibo_sina_status_upload = 2130903247;
    public static final int weibo_sina_trend_list_item = 2130903248;
    public static final int weibo_sina_trends_list_base = 2130903249;
    public static final int weibo_slide_item = 2130903250;
    public static final int weibo_slide_layout = 2130903251;
    public static final int weibo_small_group_item = 2130903252;
    public static final int weibo_sohu_followed_layout = 2130903253;
    public static final int weibo_sohu_login = 2130903254;
    public static final int weibo_tencent_followed_layout = 2130903255;
    public static final int weibo_test_login_main = 2130903256;
    public static final int weibo_top_group_item = 2130903257;
    public static final int weibo_upload_image = 2130903258;
    public static final int weibo_wangyi_followed_layout = 2130903259;
    public static final int weibo_wangyi_login = 2130903260;
    /**
     * welcome is offset 221 (0x7F0300DD = 2130903261).
     */
    public static final int welcome = 2130903261;
    /**
     * This is the highest layout ID, offset 222 (0x7F0300DE = 2130903262). It stays below
     * Integer.MAX_VALUE, so like every ID in the class it is positive.
     */
    public static final int ydmmapp_download_manage_download_list_item = 2130903262;
}
