/*
 * Adapts java.util.logging to ILogger: createLogger fetches the Logger for the class name once,
 * and the returned anonymous ILogger forwards each call to it, so that logger's level and handlers
 * decide what appears.
 */
package com.ai.ipu.basic.log;

import java.util.logging.Logger;

/**
 * 日志工厂，日志交给java.util.logging输出
 */
public class IpuLoggerFactory {

    /**
     * 创建日志对象
     * 
     * @param clazz
     *            使用日志的类，其类名即为java.util.logging的Logger名
     * 
     * @return 日志对象，debug记为FINE，error记为SEVERE
     */
    public static ILogger createLogger(Class<?> clazz) {
        final Logger logger = Logger.getLogger(clazz.getName());
        return new ILogger() {
            @Override
            public void debug(String message) {
                logger.fine(message);
            }

            @Override
            public void error(String message) {
                logger.severe(message);
            }
        };
    }

}
