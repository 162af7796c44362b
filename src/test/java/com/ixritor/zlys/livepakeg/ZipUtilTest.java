/*
 * Checks that ZipUtil.zipFiles packs a single file and a folder into one archive, naming entries
 * by their path relative to the inputs, keeping their bytes and setting the archive comment.
 */
package com.ixritor.zlys.livepakeg;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipsFilesAndFoldersWithTheirRelativeNames() throws Exception {
        File log = tmp.newFile("a.txt");
        // The UTF-8 content "一" takes three bytes, so it has to read back exactly to show the
        // bytes survive.
        Files.write(log.toPath(), "一".getBytes(StandardCharsets.UTF_8));
        File dir = tmp.newFolder("logs");
        Files.write(new File(dir, "b.txt").toPath(), "bb".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "out.zip");

        ZipUtil.zipFiles(new File[]{log, dir}, zip, "日志");

        Map<String, String> read = new HashMap<>();
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals("日志", z.getComment());
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                read.put(e.getName(), new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> want = new HashMap<>();
        want.put("a.txt", "一");
        // The expected name is built with File.separator, so it matches the separator zipFiles
        // writes on the platform the test runs on.
        want.put("logs" + File.separator + "b.txt", "bb");
        // Whole-map equality also fails on any extra entry, such as a separate entry for the
        // folder itself.
        assertEquals(want, read);
    }
}
