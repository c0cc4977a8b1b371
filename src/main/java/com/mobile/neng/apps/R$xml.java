/*
 * IDs of XML resources, opened with calls such as Resources.getXml. The values run from 0x7F050000
 * to 0x7F050002 in listing order.
 */
package com.mobile.neng.apps;

public final class R$xml {
    public static final int preferences = 2131034112;
    public static final int searchable = 2131034113;
    public static final int setting_preference = 2131034114;
}
