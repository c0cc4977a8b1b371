/*
 * Stream and directory helpers: readAll drains a stream into a byte array, and listFiles names the
 * files in a directory that end with a suffix, using SuffixFilter.
 */
package com.mobile.neng.apps.util.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    /**
     * Reads in 1 KB chunks until end of stream. The input stream is not closed here, so the caller
     * still owns it.
     */
    public static byte[] readAll(InputStream in) {
        try {
            int count;
            byte[] temp = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((count = in.read(temp)) != -1) {
                baos.write(temp, 0, count);
            }
            baos.close();
            return baos.toByteArray();

        } catch (IOException e) {
            // sneakyThrow never returns. The throw keyword lets the compiler treat the method as
            // ending here.
            throw sneakyThrow(e);
        }
    }

    public static String[] listFiles(String dir, String fileSuffix) {
        File file = new File(dir);
        // Returns null when the directory does not exist, and File.list also gives null for a path
        // that is not a directory. The names are relative, not full paths.
        return ((file.exists()) ? file.list(new SuffixFilter(fileSuffix)) : null);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
