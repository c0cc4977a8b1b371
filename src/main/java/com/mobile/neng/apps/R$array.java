/*
 * Maps names to the IDs of the app's array resources. Each int is a key that resource lookups such
 * as Resources.getStringArray or getIntArray accept, not the array itself. All 38 values share the
 * upper 16 bits 0x7F08, and their low 16 bits cover offsets 0 to 37 with no gaps.
 */
package com.mobile.neng.apps;

public final class R$array {
    /**
     * The listing is in name order but the numbers are not. add_friend_list is offset 14
     * (2131230734 − 2131230720), while add_friends on the next line is offset 36.
     */
    public static final int add_friend_list = 2131230734;
    public static final int add_friends = 2131230756;
    public static final int all_cycle_list_dialog_list = 2131230731;
    public static final int apps_daren_item = 2131230755;
    public static final int category_list_apps_itme = 2131230735;
    public static final int category_list_games_itme = 2131230736;
    public static final int category_list_title_item = 2131230738;
    /**
     * city_name and city_name_map sit one apart, at offsets 2 and 3. The other name/_value pairs
     * in this class are also adjacent: download_synccount at 4 and 5, setting_float_array at 6 and
     * 7, and settings_check_update_period at 8 and 9.
     */
    public static final int city_name = 2131230722;
    public static final int city_name_map = 2131230723;
    public static final int common_user_apps_share_title_item = 2131230747;
    public static final int common_user_apps_title_item = 2131230746;
    public static final int common_user_followed_title_item = 2131230742;
    public static final int common_user_following_title_item = 2131230741;
    public static final int common_user_leave_message_title_item = 2131230745;
    public static final int common_user_message_title_item = 2131230744;
    public static final int common_user_updown_title_item = 2131230743;
    public static final int current_userinfo_title_item = 2131230739;
    public static final int download_synccount = 2131230724;
    public static final int download_synccount_value = 2131230725;
    public static final int look_arround_people_list = 2131230732;
    public static final int main_home_item = 2131230757;
    public static final int main_title_item = 2131230737;
    public static final int other_userinfo_title_item = 2131230740;
    public static final int phone_tc_code_list = 2131230733;
    public static final int query_friend_list_title_item = 2131230750;
    public static final int query_friend_title_by_constact = 2131230753;
    public static final int query_friend_title_by_email = 2131230754;
    public static final int query_friend_title_by_usermail = 2131230752;
    public static final int query_friend_title_item = 2131230751;
    public static final int setting_float_array = 2131230726;
    public static final int setting_float_array_value = 2131230727;
    public static final int settings_check_update_period = 2131230728;
    public static final int settings_check_update_period_value = 2131230729;
    public static final int sex = 2131230730;
    public static final int shake_title_item = 2131230749;
    public static final int user_circle_group_title_item = 2131230748;
    /**
     * week_array holds the lowest value in the class, 2131230720 (offset 0), and week_value_array
     * holds the next one, offset 1.
     */
    public static final int week_array = 2131230720;
    public static final int week_value_array = 2131230721;
}
