/*
 * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex digits, or null if MD5 or
 * UTF-8 is unavailable. A null argument throws NullPointerException, which is not caught here.
 */
package com.mobile.neng.apps.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util
{
  public static String md5(String str)
  {
    MessageDigest msgDigest = null;
    try
    {
      msgDigest = MessageDigest.getInstance("MD5");
      byte[] inputData = str.getBytes("utf-8");
      byte[] digestData = msgDigest.digest(inputData);
      
      StringBuffer sb = new StringBuffer();
      // Masking with 0xFF turns each signed byte into 0..255 so negative bytes don't sign-extend.
      // For example, byte -1 becomes "ff" and byte 10 becomes "0a".
      for (int offset = 0; offset < digestData.length; offset++)
      {
        // Pad single-digit hex values with a leading zero
        if (Integer.toHexString(digestData[offset] & 0xFF).length() == 1) {
          sb.append("0").append(Integer.toHexString(digestData[offset] & 0xFF));
        } else {
          sb.append(Integer.toHexString(digestData[offset] & 0xFF));
        }
      }
      return sb.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    return null;
  }
}
