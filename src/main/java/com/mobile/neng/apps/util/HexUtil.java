/*
 * Converts hex text to bytes, two characters per byte; a trailing odd character is dropped.
 */
package com.mobile.neng.apps.util;

/**
 * HEX码与byte数组相互转换处理的工具类
 * 
 *
 */
public final class HexUtil {

	/**
	 * 16进制字符串转换成字节数组
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] hexToBytes(String str) {
		char[] chars = str.toCharArray();
		byte[] bytes = new byte[chars.length / 2];
		for (int i = 0; i < bytes.length; i++) {
			int b;
			b = Character.digit(chars[i * 2], 16) << 4
					| Character.digit(chars[i * 2 + 1], 16);
			// b is between 0 and 255, and values above 127 are moved into the signed byte range;
			// "ff" gives 255, which is stored as -1.
			bytes[i] = (byte) ((b > 127) ? (b - 256) : b);
		}
		return bytes;
	}
	
}
