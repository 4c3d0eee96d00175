/*
 * Tests that CeCache loads its lookup maps through the server's data sources. Rows go straight
 * into the bill and user H2 databases over their URLs, and the cache is expected to read them back
 * by way of the JNDI data sources, keyed by the row number as a string. The three tests share one
 * cache singleton, so each either resets it or only relies on state the others leave unchanged.
 * Rows with status 'D' sit next to 'A' rows to show which ones the cache keeps, and two tests
 * check what resetCeCache and a failed load do to the next getInstance.
 */
package com.portal.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.TestDatabases;
import com.portal.TestServer;
import com.portal.db.vo.Ce_DfQuestion;
import com.portal.db.vo.Ce_Merchant;
import com.portal.db.vo.Ce_Money;
import com.portal.db.vo.MoneyExchangeRate;
import com.portal.db.vo.MoneyPolicy;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CeCacheTest {

    @BeforeAll
    static void fillTables() throws Exception {
        // The server and its data sources must exist, and the database URLs be set, before rows
        // are inserted and the cache loads.
        TestServer.start();
        try (Connection bill = DriverManager.getConnection(TestServer.billDb)) {
            // Money 2, exchange 2 and, below, merchant 3002 have status 'D', so the assertions can
            // show that only 'A' rows are cached.
            TestDatabases.execute(bill,
                    "insert into CE.CE_MONEY (MNO, CODE, STATUS, AR) values (1, 'GB', 'A', 1.5)",
                    "insert into CE.CE_MONEY (MNO, CODE, STATUS) values (2, 'OLD', 'D')",
                    "insert into CE.CE_MONEY_POLICY values (1, 500, 2000, 'A')",
                    "insert into CE.CE_MONEY_EXCHANGE (EXNO, INMNO, OUTMNO, RATIO, STATUS) values (1, 1, 2, 0.5, 'A')",
                    "insert into CE.CE_MONEY_EXCHANGE (EXNO, INMNO, OUTMNO, RATIO, STATUS) values (2, 2, 1, 2, 'D')",
                    "insert into CE.CE_SUBSYS_MONEY values (1, 3, 'A')");
        }
        try (Connection user = DriverManager.getConnection(TestServer.userDb)) {
            TestDatabases.execute(user,
                    "insert into CE.CE_SUBSYS (SYSNO, NAME, STATUS) values (3, 'mir3', 'A')",
                    "insert into CE.CE_MERCHANT (GZNO, GZNAME, STATUS) values (3001, 'east', 'A')",
                    "insert into CE.CE_MERCHANT (GZNO, GZNAME, STATUS) values (3002, 'closed', 'D')",
                    "insert into CE.CE_DFSSN values (1, 'deposit')",
                    "insert into CE.CE_DFQUESTION values (1, 'first pet?')");
        }
        // Resetting after the inserts drops any instance built earlier in the JVM, so the next
        // getInstance reads these rows.
        CeCache.resetCeCache();
    }

    @Test
    void loadsEveryTableThroughTheServersDataSources() {
        CeCache cache = CeCache.getInstance();
        assertEquals(1.5, ((Ce_Money) cache.getMoneyMap().get("1")).getAr());
        assertFalse(cache.getMoneyMap().containsKey("2"), "only status A");
        assertEquals(2000.0, ((MoneyPolicy) cache.getMoneyPolicyMap().get("1")).getDay_max());
        // Exchange rates are keyed as in-money, "TO", out-money: row 1 with in 1 and out 2 gives
        // "1TO2", while row 2 would give "2TO1" but has status 'D'.
        assertEquals(0.5, ((MoneyExchangeRate) cache.getMoneyExchangeRateMap().get("1TO2")).getRatio());
        assertFalse(cache.getMoneyExchangeRateMap().containsKey("2TO1"));
        assertTrue(cache.getCeSubSysMoneyMap().containsKey("1"));
        assertTrue(cache.getCeSubSysMap().containsKey("3"));
        assertEquals("east", ((Ce_Merchant) cache.getCeMerchantMap().get("3001")).getGzname());
        assertFalse(cache.getCeMerchantMap().containsKey("3002"));
        assertTrue(cache.getCeSsnTypeMap().containsKey("1"));
        assertEquals("first pet?", ((Ce_DfQuestion) cache.getCeDfQuestionMap().get("1")).getQuestion());
        // The money-merchant map is expected to stay null after loading.
        assertNull(cache.getCeMoneyMerchantMap());
    }

    @Test
    void resetMakesTheNextInstanceReload() throws Exception {
        CeCache before = CeCache.getInstance();
        try (Connection user = DriverManager.getConnection(TestServer.userDb)) {
            TestDatabases.execute(user, "insert into CE.CE_DFQUESTION values (2, 'first school?')");
        }
        // Without a reset getInstance gives the same object, so the question inserted just before
        // is not seen until resetCeCache.
        assertSame(before, CeCache.getInstance());
        assertFalse(before.getCeDfQuestionMap().containsKey("2"));
        CeCache.resetCeCache();
        CeCache after = CeCache.getInstance();
        assertNotSame(before, after);
        assertTrue(after.getCeDfQuestionMap().containsKey("2"));
    }

    @Test
    void aFailedLoadIsNotKeptAndTheNextInstanceLoadsAgain() throws Exception {
        CeCache.resetCeCache();
        try (Connection user = DriverManager.getConnection(TestServer.userDb)) {
            // Renaming the question table makes the load fail; the test expects a RuntimeException
            // and that no half-built instance is kept, so the call after restoring loads again.
            TestDatabases.execute(user, "alter table CE.CE_DFQUESTION rename to CE_DFQUESTION_AWAY");
            try {
                assertThrows(RuntimeException.class, CeCache::getInstance);
            } finally {
                // Restoring in finally keeps the table in place for later loads even when the
                // assertion fails.
                TestDatabases.execute(user, "alter table CE.CE_DFQUESTION_AWAY rename to CE_DFQUESTION");
            }
        }
        assertEquals("first pet?", ((Ce_DfQuestion) CeCache.getInstance().getCeDfQuestionMap().get("1")).getQuestion());
    }
}
