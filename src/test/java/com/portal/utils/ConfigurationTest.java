/*
 * Checks that start-up parameters and logging configuration are read from the files shipped with
 * the project. InitParamManager values are compared with fixed expectations and with the matching
 * Constants fields, and a debug message is logged and then looked for in the log file on disk.
 */
package com.portal.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.utils.deploy.Constants;
import com.portal.utils.deploy.InitParamManager;
import com.portal.utils.msg.LogM;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;

class ConfigurationTest {

    @Test
    void startUpParametersComeFromTheShippedFile() {
        InitParamManager params = InitParamManager.getInstance();
        assertEquals("weblogic.jndi.WLInitialContextFactory", params.getWL_INIT_FACTORY());
        assertEquals("t3://localhost:7001", InitParamManager.getWL_URL());
        assertEquals("weblogic", InitParamManager.getWL_USERNAME());
        assertEquals("default", InitParamManager.getMODUE_NAME_DEFAULT());
        assertEquals("bank", InitParamManager.getMODUE_NAME_BANK());
        assertEquals("jdbc/ce/vc", params.getDATASOURCE_VC());
        assertEquals("localhost", Constants.SMTP_HOST);
        // Constants must hold the same values InitParamManager reads, so the two sources cannot
        // disagree.
        assertEquals(InitParamManager.getWL_PASSWORD(), Constants.WL_PASSWORD);
        assertEquals(params.getDATASOURCE_USER(), Constants.DATASOURCE_USER);
    }

    @Test
    void loggersWriteThroughTheShippedLog4jFile() throws Exception {
        Logger log = LogM.getLogger(ConfigurationTest.class);
        assertTrue(log.isDebugEnabled());
        log.debug("configuration test marker");
        // The log file path is relative to the working directory, and the file is read right after
        // logging, so the message must already be written out.
        assertTrue(Files.readString(Path.of("logs/portal.log")).contains("configuration test marker"));
    }
}
