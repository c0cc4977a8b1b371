/*
 * IDs of raw resources, read with calls such as Resources.openRawResource. The values run from
 * 0x7F060000 to 0x7F060004 in listing order.
 */
package com.mobile.neng.apps;

public final class R$raw {
    public static final int beep = 2131099648;
    public static final int default_menu_list = 2131099649;
    public static final int noftify_sound = 2131099650;
    public static final int shake_sound_male = 2131099651;
    public static final int tock = 2131099652;
}
