/*
 * Attaches a recording Handler to the java.util.logging Logger named after this test class. It
 * then logs through an ILogger made for the same class and checks the level and text of each
 * record.
 */
package com.ai.ipu.basic.log;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

public class IpuLoggerFactoryTest {

    @Test
    public void logsDebugAsFineAndErrorAsSevereUnderClassName() {
        final List<String> records = new ArrayList<String>();
        Logger logger = Logger.getLogger(IpuLoggerFactoryTest.class.getName());
        // FINE is below the default INFO level, so without this the debug record would be dropped
        // and only the SEVERE line would be recorded.
        logger.setLevel(Level.FINE);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record.getLevel() + " " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        ILogger log = IpuLoggerFactory.createLogger(IpuLoggerFactoryTest.class);
        log.debug("detail");
        log.error("failure");
        assertEquals(List.of("FINE detail", "SEVERE failure"), records);
    }
}
