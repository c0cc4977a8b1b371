package com.mobile.neng.apps;

public final class R {
}
