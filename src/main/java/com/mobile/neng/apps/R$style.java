/*
 * Holds style and theme IDs, which are passed to calls such as setTheme or a Dialog constructor.
 * The values span 0x7F0C0000 to 0x7F0C000C. The listing puts capitalised names first, so
 * botton_menu, the last line here, has the lowest value.
 */
package com.mobile.neng.apps;

public final class R$style {
    public static final int Animations = 2131492868;
    public static final int Animations_GrowFromBottom = 2131492869;
    public static final int Animations_GrowFromTop = 2131492870;
    public static final int Animations_PopDownMenu = 2131492871;
    public static final int ContentOverlay = 2131492874;
    public static final int FullScreenDialog = 2131492867;
    public static final int MainRatingBar = 2131492872;
    public static final int MainSpecialSubjectRatingBar = 2131492873;
    public static final int NewDialog = 2131492866;
    public static final int Theme_BlackBackground = 2131492876;
    public static final int Theme_NoBackground = 2131492875;
    public static final int botton_menu = 2131492864;
    public static final int quick_menu_animation = 2131492865;
}
