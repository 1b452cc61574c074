package com.ai.ipu.basic.file;

import java.io.File;

/**
 * 目录操作接口
 */
public interface IFileOperation {

    /**
     * 处理目录
     * 
     * @param dir
     *            目录
     */
    void dirDo(File dir) throws Exception;

    /**
     * 处理目录之前调用
     * 
     * @param dir
     *            目录
     */
    void beforeDirDo(File dir) throws Exception;

    /**
     * 过滤目录
     * 
     * @param dir
     *            所在目录
     * @param name
     *            名称
     * 
     * @return true表示接受
     */
    boolean dirFliter(File dir, String name);

}
