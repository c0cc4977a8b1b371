/*
 * Compresses a byte array into an in-memory zip archive, and reads text out of a zip archive that
 * starts 20 bytes into a byte array. Both methods work only on byte-array streams and keep no
 * state. Neither throws on failure; both return null instead.
 */
package com.mobile.neng.apps.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip
 */
public final class ZipUtils {

    // 压缩数据
    public static final byte[] zip(byte in[]) {
        // Stays null for null or empty input and when an IOException occurs, so callers must check
        // for null.
        byte[] ret = null;
        System.currentTimeMillis();
        if (in != null && in.length != 0) {
            ByteArrayOutputStream bos = null;
            ZipOutputStream out = null;
            try {
                bos = new ByteArrayOutputStream();
                out = new ZipOutputStream(bos);
                // The whole input becomes a single entry named "0".
                ZipEntry entry = new ZipEntry("0");
                out.putNextEntry(entry);
                out.write(in);
                out.closeEntry();
                // finish() writes the archive's central directory. Copying bos before this step
                // would give an incomplete archive.
                out.finish();
                ret = bos.toByteArray();
            } catch (IOException e) {
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (IOException e) {
                }
                try {
                    if (bos != null)
                        bos.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    // 解压数据
    public static final String unzipToString(byte in[]) {
        System.currentTimeMillis();
        String ret = null;
        if (in != null) {
            ByteArrayInputStream ins = null;
            ZipInputStream zin = null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // the first 20 bytes precede the zip data
                ins = new ByteArrayInputStream(in, 20, in.length);
                // ByteArrayInputStream limits the end to the array length, so the reader sees
                // index 20 through the last byte. For a 100-byte input that is bytes 20 to 99.
                zin = new ZipInputStream(ins);
                // Only the first entry is opened. read returns -1 at the end of that entry, so any
                // later entries are never read.
                zin.getNextEntry();
                byte[] temp = new byte[1024];
                while (true) {
                    int rc = zin.read(temp);
                    if (rc == -1)
                        break;
                    baos.write(temp, 0, rc);
                }
                // Decodes with the platform default charset.
                ret = baos.toString();
            } catch (IOException e) {
            } finally {
                try {
                    if (zin != null)
                        zin.close();
                } catch (IOException e) {
                }
                try {
                    if (ins != null)
                        ins.close();
                } catch (IOException e) {
                }
                try {
                    if (baos != null)
                        baos.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }
}
