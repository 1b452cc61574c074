/*
 * Exercises FileCompareUtil.checkFileSame through both its String-path and File overloads on files
 * in a JUnit temp directory. The cases are equal and differing content, differing lengths, a
 * missing file, directories, and sparse files longer than Integer.MAX_VALUE bytes.
 */
package com.ai.ipu.basic.file.compare;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileCompareUtilTest {

    @TempDir
    Path dir;

    /**
     * Two files over 1 MiB with a partial last block, equal, then differing only in the first MiB.
     */
    @Test
    public void comparesFilesByPathAndByFile() throws Exception {
        byte[] content = new byte[1024 * 1024 + 100];
        // The fixed seed 1 gives the same random content on every run.
        new Random(1).nextBytes(content);
        Path a = Files.write(dir.resolve("a"), content);
        Path b = Files.write(dir.resolve("b"), content);
        assertTrue(FileCompareUtil.checkFileSame(a.toString(), b.toString()));

        // Changing only byte 0 keeps both lengths equal, so a false result must come from
        // comparing content rather than sizes.
        content[0]++;
        Files.write(b, content);
        assertFalse(FileCompareUtil.checkFileSame(a.toFile(), b.toFile()));
    }

    @Test
    public void differentLengthsAndMissingFiles() throws Exception {
        Path a = Files.write(dir.resolve("a"), new byte[] {1, 2});
        Path b = Files.write(dir.resolve("b"), new byte[] {1});
        assertFalse(FileCompareUtil.checkFileSame(a.toFile(), b.toFile()));
        // A missing second path must surface as FileNotFoundException, not as false.
        assertThrows(FileNotFoundException.class,
                () -> FileCompareUtil.checkFileSame(a.toString(), dir.resolve("missing").toString()));
    }

    @Test
    public void directoriesThrowIOException() throws Exception {
        Path a = Files.createDirectory(dir.resolve("a"));
        Path b = Files.createDirectory(dir.resolve("b"));
        // Passing two directories must fail with IOException instead of returning true or false.
        assertThrows(IOException.class, () -> FileCompareUtil.checkFileSame(a.toString(), b.toString()));
    }

    /**
     * Sparse files just over Integer.MAX_VALUE bytes take the head path.
     */
    @Test
    public void comparesFilesOverIntegerMaxValueFromHead() throws Exception {
        File a = dir.resolve("a").toFile();
        File b = dir.resolve("b").toFile();
        try (RandomAccessFile rafA = new RandomAccessFile(a, "rw");
                RandomAccessFile rafB = new RandomAccessFile(b, "rw")) {
            // Integer.MAX_VALUE + 10L is 2147483657, a length an int cannot hold; the long literal
            // keeps the sum from overflowing.
            rafA.setLength(Integer.MAX_VALUE + 10L);
            rafB.setLength(Integer.MAX_VALUE + 10L);
            assertTrue(FileCompareUtil.checkFileSame(a, b));

            // The file pointer of rafB is still at 0, so this writes byte 1 at the head of b while
            // both lengths stay equal.
            rafB.write(1);
            assertFalse(FileCompareUtil.checkFileSame(a, b));
        }
    }
}
