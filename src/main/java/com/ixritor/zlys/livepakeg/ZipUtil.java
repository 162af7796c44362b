/*
 * Packs files and folders into one zip archive. zipFiles opens a zip stream on the target file and
 * passes each top-level item to zipFile with an empty root path. zipFile walks directories
 * recursively and copies each regular file into an entry named by its path relative to that
 * top-level item. The archive comment is set before the stream closes. getMimeType separately
 * reads a media MIME type from a path, falling back to text/plain.
 */
package com.ixritor.zlys.livepakeg;

import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * @Description: zip 工具类
 */
public class ZipUtil {

    // 缓存大小
    private static final int BUFF_SIZE = 1024 * 1024;

    /**
     * 压缩文件
     *
     * @param files           需要压缩的文件
     * @param zipFile         保存的目标zip文件
     * @param comment         压缩文件的注释
     * @throws IOException 写入异常
     */
    public static final void zipFiles(File[] files, File zipFile, String comment) throws IOException {
        ZipOutputStream out = null;

        try {
            // From API 24 the charset for entry names and the comment is given as UTF-8; older
            // releases use the constructor without a charset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                out = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32()), StandardCharsets.UTF_8);
            } else {
                out = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32()));
            }
            for (File file : files) {
                // With an empty root, a folder "logs" holding "a.txt" yields the entry
                // "logs/a.txt".
                ZipUtil.zipFile(file, out, "");
            }
            // The comment is written with the central directory at close, so setting it after the
            // entries still takes effect.
            out.setComment(comment);
        } finally {
            // If opening the stream failed, out is still null and there is nothing to close.
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 递归压缩文件夹
     *
     * @param rootPath 压缩的根路径
     */
    private static final void zipFile(File file, ZipOutputStream out, String rootPath) throws IOException {
        // 相对根路径
        rootPath = rootPath + (rootPath.trim().length() == 0 ? "" : File.separator) + file.getName();
        // Directories add no entry of their own, so an empty folder leaves nothing in the archive.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File fileSec : files) {
                zipFile(fileSec, out, rootPath);
            }
        } else {
            byte[] buffer = new byte[BUFF_SIZE];
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file), BUFF_SIZE);
                // The entry name is the accumulated relative path, built with File.separator.
                ZipEntry entry = new ZipEntry(rootPath);
                out.putNextEntry(entry);
                int count;
                // read returns -1 at end of file, and only count bytes are copied because the
                // final read may fill the buffer partly.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                if (null != in) {
                    in.close();
                }
            }
            // These steps are reached only when copying succeeded; otherwise the exception reaches
            // zipFiles, which closes the stream.
            out.flush();
            out.closeEntry();
        }
    }

    /**
     * Returns text/plain for a null path or when the retriever throws; extractMetadata itself may
     * return null when no MIME type is found.
     */
    private static final String getMimeType(String str) {
        String s = "text/plain";

        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            if (str != null) {
                retriever.setDataSource(str);
                s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

            }
        } catch (IllegalStateException e) {
            // 读取失败时返回 text/plain
        } catch (IllegalArgumentException e) {
            // 读取失败时返回 text/plain
        } catch (RuntimeException e) {
            // 读取失败时返回 text/plain
        }
        return s;
    }
}
