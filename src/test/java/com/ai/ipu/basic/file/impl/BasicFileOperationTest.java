/*
 * Checks that an empty anonymous subclass of BasicFileOperation accepts any name in dirFliter, and
 * that beforeDirDo and dirDo leave a temp directory unchanged.
 */
package com.ai.ipu.basic.file.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class BasicFileOperationTest {

    @Test
    public void bareSubclassAcceptsEveryDirectoryAndDoesNothing(@TempDir Path dir) throws Exception {
        BasicFileOperation operation = new BasicFileOperation() {
        };
        File file = dir.toFile();
        assertTrue(operation.dirFliter(file, "any"));
        operation.beforeDirDo(file);
        operation.dirDo(file);
        // An empty listing shows that neither hook created anything in the directory.
        assertArrayEquals(new String[0], file.list());
    }
}
