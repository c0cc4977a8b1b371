/*
 * Declares an empty final class with no members.
 */
package com.mobile.neng.apps.ydmm.b;

public final class XmlUtils {

}
