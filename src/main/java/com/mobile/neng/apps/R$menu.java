/*
 * Holds the single menu resource ID, 2131558400, which is exactly 0x7F0D0000.
 */
package com.mobile.neng.apps;

public final class R$menu {
    public static final int menu = 2131558400;
}
