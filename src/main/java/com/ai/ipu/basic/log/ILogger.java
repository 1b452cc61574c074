package com.ai.ipu.basic.log;

/**
 * 日志接口
 */
public interface ILogger {

    /**
     * 记录调试信息
     * 
     * @param message
     *            日志内容
     */
    void debug(String message);

    /**
     * 记录错误信息
     * 
     * @param message
     *            日志内容
     */
    void error(String message);

}
