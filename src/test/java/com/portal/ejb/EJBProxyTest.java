/*
 * Tests EJBProxy lookup and failover across two servers, "primary" and "backup", whose addresses
 * and credentials come from the "default" module list held by the InitWebMidParameter singleton.
 * startServer brings up a StandInServer for an entry and deploys TESTEJB on it, and the bean's log
 * output is captured in beanLog to prove which calls reached a bean. After each test every running
 * server is stopped and a failing lookup is made, so no cached home carries over into the next
 * test. The entries' status fields are shared through the singleton, and the tests read them to
 * see which server the proxy marked as used or failed.
 */
package com.portal.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.exceptions.CreateEJBException;
import com.portal.utils.proxy.EJBProxy;
import com.portal.utils.proxy.InitWebMidParameter;
import com.portal.utils.proxy.WebMidParameterVO;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import weblogic.server.StandInServer;

class EJBProxyTest {
    private final StringWriter beanLog = new StringWriter();

    /**
     * Scans the "default" module's entry list for the given host name and fails the test with an
     * AssertionError if none matches.
     */
    private static WebMidParameterVO entry(String hostName) throws Exception {
        List entries = (List) InitWebMidParameter.getInstance().getEjbModelParameterMap().get("default");
        for (Iterator it = entries.iterator(); it.hasNext();) {
            WebMidParameterVO vo = (WebMidParameterVO) it.next();
            if (vo.getHostName().equals(hostName)) {
                return vo;
            }
        }
        throw new AssertionError("no " + hostName + " entry");
    }

    /**
     * Builds the t3 URL from the entry's address and port; StandInServer.at later uses the same
     * string to find a running server.
     */
    private static String url(WebMidParameterVO vo) {
        return "t3://" + vo.getMidAddress() + ":" + vo.getMidPort();
    }

    /** Does the server's part: starts the server of an entry and deploys TESTEJB on it. */
    private static void startServer(String hostName) throws Exception {
        WebMidParameterVO vo = entry(hostName);
        StandInServer.start(url(vo), vo.getMidUser(), vo.getMidPwd())
                .deploy("TESTEJB", TESTEJBHome.class, TESTEJBBean.class);
    }

    @BeforeEach
    void watchTheBean() {
        // Captures the bean's log output so tests can check that testFunc actually ran on some
        // server.
        Logger.getLogger(TESTEJBBean.class).addAppender(new WriterAppender(new SimpleLayout(), beanLog));
    }

    @AfterEach
    void stopServers() throws Exception {
        Logger.getLogger(TESTEJBBean.class).removeAllAppenders();
        for (String hostName : new String[] {"primary", "backup"}) {
            // StandInServer.at returns null for a server that was never started or is already
            // stopped, so only running ones are stopped.
            StandInServer server = StandInServer.at(url(entry(hostName)));
            if (server != null) {
                server.stop();
            }
        }
        // with neither server up the lookup fails, and the proxy drops what it cached
        assertThrows(CreateEJBException.class, () -> EJBProxy.lookup("TESTEJB", null));
    }

    @Test
    void middlewareFileGivesTheModulesEntriesDecrypted() throws Exception {
        // These values are read from the middleware file after decryption, with the timeout and
        // wait time parsed as numbers.
        WebMidParameterVO primary = entry("primary");
        assertEquals("localhost", primary.getMidAddress());
        assertEquals("7002", primary.getMidPort());
        assertEquals("weblogic", primary.getMidUser());
        assertEquals("weblogic1", primary.getMidPwd());
        assertEquals(30, primary.getMidTimeOut());
        assertEquals(5, primary.getMidWaitTime());
        assertEquals("true", primary.getIsPrimary());
        assertEquals("7003", entry("backup").getMidPort());
    }

    @Test
    void lookupRunsTheBeanOnThePrimaryServer() throws Exception {
        startServer("primary");
        startServer("backup");
        TESTEJB ejb = (TESTEJB) EJBProxy.lookup("TESTEJB", null);
        ejb.testFunc();
        assertTrue(beanLog.toString().contains("testFunc is called"));
        // A successful call through the primary leaves its entry's status at 1.
        assertEquals(1, entry("primary").getStatus());
    }

    @Test
    void lookupFailsOverToTheBackupServer() throws Exception {
        // The primary is given status 0 and never started, so the lookup must fail over to the
        // backup.
        entry("primary").setStatus(0);
        startServer("backup");
        ((TESTEJB) EJBProxy.lookup("TESTEJB", null)).testFunc();
        assertTrue(beanLog.toString().contains("testFunc is called"));
        // After failover the primary is marked -1 and the backup is marked 1.
        assertEquals(-1, entry("primary").getStatus());
        assertEquals(1, entry("backup").getStatus());
    }

    @Test
    void lookupFailsOverWhenThePrimaryServerLacksTheBean() throws Exception {
        WebMidParameterVO primary = entry("primary");
        // The primary server starts without TESTEJB deployed, so the lookup there fails and the
        // proxy moves on to the backup.
        StandInServer.start(url(primary), primary.getMidUser(), primary.getMidPwd());
        startServer("backup");
        ((TESTEJB) EJBProxy.lookup("TESTEJB", null)).testFunc();
        assertTrue(beanLog.toString().contains("testFunc is called"));
        assertEquals(1, entry("backup").getStatus());
    }

    @Test
    void aHomeFromAServerThatWentDownFailsOnce() throws Exception {
        startServer("primary");
        startServer("backup");
        // This first lookup caches a home from the primary; stopping the primary then makes that
        // cached home stale.
        EJBProxy.lookup("TESTEJB", null);
        StandInServer.at(url(entry("primary"))).stop();
        // The next lookup fails once, and the CreateEJBException keeps the "is down" cause; the
        // retry after it goes to the backup and succeeds.
        CreateEJBException failure = assertThrows(CreateEJBException.class, () -> EJBProxy.lookup("TESTEJB", null));
        assertTrue(failure.getCause().getMessage().contains("is down"), "the cause is kept");
        ((TESTEJB) EJBProxy.lookup("TESTEJB", null)).testFunc();
        assertTrue(beanLog.toString().contains("testFunc is called"));
    }

    @Test
    void mainLooksUpTestejbAndCallsIt() throws Exception {
        startServer("primary");
        // With no arguments main looks up TESTEJB and calls testFunc itself, as the captured log
        // shows.
        EJBProxy.main(new String[0]);
        assertTrue(beanLog.toString().contains("testFunc is called"));
    }
}
