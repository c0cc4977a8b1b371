/*
 * Holds the IDs of the app's animation resources as compile-time constants, so Java copies each
 * value into any class that reads it, and a caller must be recompiled to see a changed value.
 */
package com.mobile.neng.apps;

public final class R$anim {
    /**
     * This value is exactly 0x7F040000. Each following line adds one, up to slide_show_out at
     * 0x7F04000B.
     */
    public static final int grow_from_bottom = 2130968576;
    public static final int grow_from_top = 2130968577;
    public static final int grow_from_topleft_to_bottomright = 2130968578;
    public static final int push_up_in = 2130968579;
    public static final int push_up_out = 2130968580;
    public static final int quick_menu_enter = 2130968581;
    public static final int quick_menu_exit = 2130968582;
    public static final int shrink_from_bottom = 2130968583;
    public static final int shrink_from_bottomright_to_topleft = 2130968584;
    public static final int shrink_from_top = 2130968585;
    public static final int slide_show_in = 2130968586;
    public static final int slide_show_out = 2130968587;
}
