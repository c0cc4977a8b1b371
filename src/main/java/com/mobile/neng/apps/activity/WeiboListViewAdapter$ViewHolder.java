/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mobile.neng.apps.activity;

class WeiboListViewAdapter$ViewHolder
{
}
