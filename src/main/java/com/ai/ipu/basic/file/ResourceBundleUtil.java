/*
 * Loads a ResourceBundle by name and copies its strings into the declared fields of the given
 * class by reflection. Each field name is looked up under up to four key spellings, and the first
 * hit wins. The Class object is passed as the reflective target, and reflection ignores the target
 * for static fields. Any failure is logged and rethrown to the caller.
 */
package com.ai.ipu.basic.file;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;

import java.lang.reflect.Field;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleUtil {
    protected static final transient ILogger log = IpuLoggerFactory.createLogger(ResourceBundleUtil.class);

    public static void initialize(String bundleName, Class<?> clazz) throws Exception {
        try {
            ResourceBundle messages = ResourceBundle.getBundle(bundleName);
            Field[] fields = clazz.getDeclaredFields();
            String value = null;
            int len = fields.length;
            for (int i = 0; i < len; i++) {
                fields[i].setAccessible(true);// 使可以访问private变量

                // 字母中不允许出现.,替换为下划线
                // 优先顺序为
                // 1.UPPER_UPPER
                // 2.UPPER.UPPER
                // 3.lower_lower
                // 4.lower.lower
                try {
                    // A missing key throws MissingResourceException, which is swallowed so value
                    // stays null and the next spelling is tried. For field DB_URL the keys tried
                    // are DB_URL, DB.URL, db_url, then db.url.
                    value = messages.getString(fields[i].getName());
                } catch (MissingResourceException e) {
                }
                if (value == null) {
                    try {
                        value = messages.getString(
                                fields[i].getName().replace("_", "."));
                    } catch (MissingResourceException e) {
                    }
                }
                if (value == null) {
                    try {
                        value = messages.getString(
                                fields[i].getName().toLowerCase());
                    } catch (MissingResourceException e) {
                    }
                }
                if (value == null) {
                    try {
                        value = messages.getString(
                                fields[i].getName().toLowerCase()
                                        .replace("_", "."));
                    } catch (MissingResourceException e) {
                    }
                }

                // Resetting value after use keeps the previous field's value from carrying over,
                // which would make the next field skip every lookup.
                if (value != null) {
                    fields[i].set(clazz, value.trim());// 去掉配置中的换行、空格等
                    value = null;
                }
            }
        } catch (Exception e) {
            // getBundle itself throws MissingResourceException when the bundle cannot be found,
            // and that is logged and rethrown here as well.
            log.error("ResourceBundleUtil error:" + e.getMessage());
            throw e;

        }
    }
}
