/*
 * Checks ResourceBundleUtil.initialize against the config and utf8 bundles: bundle values are
 * written into a class's static String fields, a field without a matching key keeps its
 * initializer, and an unknown bundle name throws MissingResourceException.
 */
package com.ai.ipu.basic.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

public class ResourceBundleUtilTest {

    /**
     * Field names and expected values pair upper or lower case with underscore or dot spellings;
     * BOTH_FORMS must end up as "earlier", and NO_KEY checks that "kept" survives.
     */
    static class Config {
        static String UPPER_UNDERSCORE;
        static String UPPER_DOT;
        static String LOWER_UNDERSCORE;
        static String LOWER_DOT;
        static String BOTH_FORMS;
        static String NO_KEY = "kept";
    }

    @Test
    public void fillsStaticFieldsFromEachKeyForm() throws Exception {
        ResourceBundleUtil.initialize("config", Config.class);
        assertEquals("upper underscore", Config.UPPER_UNDERSCORE);
        assertEquals("upper dot", Config.UPPER_DOT);
        assertEquals("lower underscore", Config.LOWER_UNDERSCORE);
        assertEquals("lower dot", Config.LOWER_DOT);
        assertEquals("earlier", Config.BOTH_FORMS);
        assertEquals("kept", Config.NO_KEY);
    }

    static class Greeting {
        static String GREETING;
    }

    @Test
    public void keepsUtf8ValuesUnchanged() throws Exception {
        ResourceBundleUtil.initialize("utf8", Greeting.class);
        // The expected value is non-ASCII, so a bundle decoded in the wrong charset would fail
        // here.
        assertEquals("你好", Greeting.GREETING);
    }

    @Test
    public void missingBundleThrows() {
        assertThrows(MissingResourceException.class,
                () -> ResourceBundleUtil.initialize("no-such-bundle", Config.class));
    }
}
