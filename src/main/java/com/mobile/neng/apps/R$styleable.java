/*
 * Pairs attribute-ID arrays with index constants for reading custom view attributes. An array goes
 * to obtainStyledAttributes, and each index constant picks that attribute's slot in the returned
 * TypedArray. A name's index is its position in the matching array, so CircleFlowIndicator_radius
 * is 2 because R$attr.radius is third in circleFlowIndicatorAttributes.
 */
package com.mobile.neng.apps;

public final class R$styleable {
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_developerTextSize = 4;
    public static final int CircleFlowIndicator_fillColor = 0;
    public static final int CircleFlowIndicator_nameTextSize = 5;
    public static final int CircleFlowIndicator_radius = 2;
    public static final int CircleFlowIndicator_scoreHeight = 6;
    public static final int CircleFlowIndicator_strokeColor = 1;
    public static final int TitleFlowIndicator_footerColor = 6;
    public static final int TitleFlowIndicator_footerLineHeight = 5;
    public static final int TitleFlowIndicator_footerRectHeight = 8;
    public static final int TitleFlowIndicator_footerRectWidth = 9;
    public static final int TitleFlowIndicator_footerTriangleHeight = 7;
    public static final int TitleFlowIndicator_selectedBold = 2;
    public static final int TitleFlowIndicator_selectedColor = 1;
    public static final int TitleFlowIndicator_textColor = 3;
    public static final int TitleFlowIndicator_textSize = 4;
    public static final int TitleFlowIndicator_titlePadding = 0;
    public static final int ViewFlow_sidebuffer = 0;
    private static int[] circleFlowIndicatorAttributes = {R$attr.fillColor, R$attr.strokeColor, R$attr.radius, R$attr.centered, R$attr.developerTextSize, R$attr.nameTextSize, R$attr.scoreHeight};
    private static int[] titleFlowIndicatorAttributes = {R$attr.titlePadding, R$attr.selectedColor, R$attr.selectedBold, R$attr.textColor, R$attr.textSize, R$attr.footerLineHeight, R$attr.footerColor, R$attr.footerTriangleHeight, R$attr.footerRectHeight, R$attr.footerRectWidth};
    /**
     * final fixes only the reference; the elements can still be reassigned. ViewFlow_sidebuffer =
     * 0 reads the right attribute only while position 0 holds R$attr.sidebuffer.
     */
    public static final int[] viewFlowAttributes = {R$attr.sidebuffer};
}
