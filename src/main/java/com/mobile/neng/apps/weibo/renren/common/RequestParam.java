package com.mobile.neng.apps.weibo.renren.common;

import android.os.Bundle;

/**
 * Parameters of one REST method; toBundle gives them with "method" set.
 */
public abstract class RequestParam {

	public abstract Bundle toBundle();
}
