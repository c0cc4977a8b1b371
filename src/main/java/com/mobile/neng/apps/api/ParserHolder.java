/*
 * Declares an empty final class with no members or behavior.
 */
package com.mobile.neng.apps.api;

public final class ParserHolder {
}
