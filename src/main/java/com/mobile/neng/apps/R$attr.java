/*
 * Lists the IDs of custom view attributes. R$styleable builds its attribute arrays from these
 * fields, and each of its index constants must equal the position of the matching ID in those
 * arrays.
 */
package com.mobile.neng.apps;

public final class R$attr {
    /**
     * The values run from 2130771968 (sidebuffer, 0x7F010000) to 2130771985 (footerRectWidth), one
     * per field, in the same order that R$styleable lists them.
     */
    public static final int centered = 2130771972;
    public static final int developerTextSize = 2130771973;
    public static final int fillColor = 2130771969;
    public static final int footerColor = 2130771982;
    public static final int footerLineHeight = 2130771981;
    public static final int footerRectHeight = 2130771984;
    public static final int footerRectWidth = 2130771985;
    public static final int footerTriangleHeight = 2130771983;
    public static final int nameTextSize = 2130771974;
    public static final int radius = 2130771971;
    public static final int scoreHeight = 2130771975;
    public static final int selectedBold = 2130771978;
    public static final int selectedColor = 2130771977;
    public static final int sidebuffer = 2130771968;
    public static final int strokeColor = 2130771970;
    public static final int textColor = 2130771979;
    public static final int textSize = 2130771980;
    public static final int titlePadding = 2130771976;
}
