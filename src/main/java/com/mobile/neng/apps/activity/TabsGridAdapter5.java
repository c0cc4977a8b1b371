package com.mobile.neng.apps.activity;

/**
 * Type of MainActivity.tabRefresher. Nothing in the tree creates one or calls it: MainActivity
 * only declares the field and clears it in onDestroy, so the class has no members.
 */
final class TabsGridAdapter5 {
}
