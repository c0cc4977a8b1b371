/*
 * Maps AppUrls.screenWidth, in pixels, to a fixed item width and height for each known screen.
 * Both switches list the same widths, so the sizes stay paired; for example, 720 gives 100 by 165.
 * A width absent from both gets 60 by 114.
 */
package com.mobile.neng.apps.util;

import com.mobile.neng.apps.config.AppUrls;

/**
 * 客户端大小值计算的工具类
 * 
 *
 */
public final class DimensionUtil {

	/**
	 * 获取各分辨率下应用程序Item的宽度数值
	 * 
	 * @return
	 */
	public static int getItemWidth() {
		// The starting value is always replaced, because the switch has a default branch.
		int result = 30;
		// 240 and 272 share the smallest size; unlisted AppUrls.screenWidth values get 60.
		switch (AppUrls.screenWidth) {
		case 480:
			result = 62;
			break;
		case 540:
			result = 65;
			break;
		case 720:
			result = 100;
			break;
		case 768:
			result = 95;
			break;
		case 800:
			result = 100;
			break;
		case 640:
			result = 77;
			break;
		case 600:
			result = 74;
			break;
		case 240:
		case 272:
			result = 30;
			break;
		case 320:
			result = 44;
			break;
		default:
			result = 60;
		}

		return result;
	}

	/**
	 * 获取各分辨率下应用程序Item的高度数值
	 * 
	 * @return
	 */
	public static int getItemHeight() {
		// The starting value is always replaced, because the switch has a default branch.
		int result = 60;
		switch (AppUrls.screenWidth) {
		case 480:
			result = 114;
			break;
		case 540:
			result = 125;
			break;
		case 720:
			result = 165;
			break;
		case 768:
			result = 180;
			break;
		case 800:
			result = 188;
			break;
		case 640:
			result = 148;
			break;
		case 600:
			result = 148;
			break;
		case 240:
		case 272:
			result = 60;
			break;
		case 320:
			result = 77;
			break;
		// 取默认大小
		default:
			result = 114;
		}

		return result;
	}
	

}
