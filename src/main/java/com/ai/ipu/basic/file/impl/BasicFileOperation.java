/*
 * Base for IFileOperation implementations: it supplies empty directory hooks and a directory
 * filter that accepts every directory, so subclasses implement only the remaining methods.
 */
package com.ai.ipu.basic.file.impl;

import com.ai.ipu.basic.file.IFileOperation;

import java.io.File;

public abstract class BasicFileOperation implements IFileOperation {

    @Override
    public void dirDo(File dir) throws Exception {
    }

    @Override
    public void beforeDirDo(File dir) throws Exception {
    }

    @Override
    public boolean dirFliter(File dir, String name) {
        return true;
    }

}
