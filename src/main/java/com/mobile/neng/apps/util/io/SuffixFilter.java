/*
 * Name filter used by IoUtils.listFiles. It accepts a name that ends with the given suffix,
 * compared case-sensitively.
 */
package com.mobile.neng.apps.util.io;

import java.io.File;
import java.io.FilenameFilter;

final class SuffixFilter implements FilenameFilter {
    private final String suffix;

    SuffixFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(suffix);
    }
}
