/*
 * Writes bytes into a file starting at a chosen offset through one RandomAccessFile opened for
 * reading and writing. Each write continues where the previous one ended, and close releases the
 * file.
 */
package com.mobile.neng.apps.util.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

/**
 * @Description:支持随机位置写文件
 */
public final class RandomAccessFileWriter implements Serializable {
    private RandomAccessFile file;// 随机访问文件对象
    @SuppressWarnings("unused")
    private long position;// 写文件的游标

    public RandomAccessFileWriter() throws IOException {
        this("", 0);
    }

    /**
     * @param filePathName 文件路径名称
     */
    public RandomAccessFileWriter(String filePathName, long position) throws IOException {
        // Mode "rw" creates a missing file and does not truncate an existing one, so data before
        // and after the seek position is kept.
        file = new RandomAccessFile(filePathName, "rw");
        this.position = position;
        file.seek(position);// 设置游标

    }

    /**
     * @param buffer 写入的字节数组
     * @param length 要写入的长度
     */
    public synchronized int write(byte[] buffer, int length) {
        // Writes the first length bytes of buffer at the file pointer and advances the pointer.
        // The method is synchronized, so writes through one instance never interleave. It returns
        // -1 on IOException.
        int write = length;
        try {
            file.write(buffer, 0, write);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return write;
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
