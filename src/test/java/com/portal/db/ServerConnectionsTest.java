/*
 * Tests DBUtils' connections: the three CE data sources found on the StandInServer, and
 * connections to merchant and game group databases whose address details are stored encrypted in
 * the CE user database. The game databases are H2 in-memory databases served over TCP on port
 * 1433, each with a GAME table holding its own name, so databaseOf tells which database a
 * connection reached. Merchant 1001 and group 2001 point at real databases, while merchant 1002
 * gives an address where nothing listens on that port. CE_SYSDBPZ rows map the ids S1, S2 and S3
 * to a merchant or a group, S3 to one with no row.
 */
package com.portal.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.portal.TestDatabases;
import com.portal.TestServer;
import com.portal.db.gamedb.DBUtils;
import com.portal.utils.security.DESApply;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.h2.tools.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import weblogic.server.StandInServer;

/** The library's connections to the server's data sources and to the game databases. */
class ServerConnectionsTest {
    /**
     * URLs from connection metadata lack these settings, so they are appended before comparing
     * with the URLs TestServer made.
     */
    private static final String URL_SETTINGS = ";MODE=Oracle;DB_CLOSE_DELAY=-1";
    private static StandInServer server;
    private static Server gameServer;

    private static String gameUrl(String name) {
        return "jdbc:h2:tcp://127.0.0.1:1433/mem:" + name + ";DB_CLOSE_DELAY=-1";
    }

    /**
     * URL, account, password and address are stored encrypted through DESApply, so DBUtils has to
     * decrypt them before connecting.
     */
    private static String enc(String plain) {
        return DESApply.getInstance().encrypt(plain);
    }

    @BeforeAll
    static void startServers() throws Exception {
        server = TestServer.start();
        // the SQL Server game databases, on the port the pools probe
        gameServer = Server.createTcpServer("-tcpPort", "1433", "-ifNotExists").start();
        for (String name : new String[] {"gz1001", "gg2001"}) {
            // The first connection creates each database with user game, the account later stored
            // for the merchant and the group.
            try (Connection game = DriverManager.getConnection(gameUrl(name), "game", "game1")) {
                TestDatabases.execute(game, "create table GAME (NAME varchar(20))", "insert into GAME values ('" + name + "')");
            }
        }
        try (Connection ce = DriverManager.getConnection(TestServer.userDb)) {
            // Subsystem 1 supplies the driver class for the merchant rows, which all name SYSNO 1.
            TestDatabases.execute(ce, "insert into CE.CE_SUBSYS (SYSNO, JDBC_DRIVER, STATUS) values (1, 'org.h2.Driver', 'A')");
            PreparedStatement merchant = ce.prepareStatement("insert into CE.CE_MERCHANT "
                    + "(GZNO, SYSNO, DBURI, DBACCOUNT, DBPWD, DBIP, STATUS) values (?, 1, ?, ?, ?, ?, 'A')");
            insert(merchant, 1001, gameUrl("gz1001"), "127.0.0.1");
            // nothing listens on port 1433 of this address
            insert(merchant, 1002, gameUrl("gz1002"), "127.0.0.2");
            PreparedStatement group = ce.prepareStatement("insert into CE.CE_GAME_GROUP_PASSWD "
                    + "(GGPNO, DBURI, DBACCOUNT, DBPWD, DBIP, JDBC_DRIVER, STATUS) values (?, ?, ?, ?, ?, 'org.h2.Driver', 'A')");
            insert(group, 2001, gameUrl("gg2001"), "127.0.0.1");
            // S3 names group 2009, which has no row in CE_GAME_GROUP_PASSWD.
            TestDatabases.execute(ce,
                    "insert into CE.CE_SYSDBPZ (ID, GZNO, DBTYPE, DBPARENT) values ('S1', '1001', 1000, 0)",
                    "insert into CE.CE_SYSDBPZ (ID, GGNO, DBTYPE, DBPARENT) values ('S2', '2001', 1002, 1)",
                    "insert into CE.CE_SYSDBPZ (ID, GGNO, DBTYPE, DBPARENT) values ('S3', '2009', 1002, 1)");
        }
    }

    private static void insert(PreparedStatement row, int no, String url, String ip) throws Exception {
        row.setString(1, String.valueOf(no));
        row.setString(2, enc(url));
        row.setString(3, enc("game"));
        row.setString(4, enc("game1"));
        row.setString(5, enc(ip));
        row.executeUpdate();
    }

    @AfterAll
    static void stopGameServer() {
        gameServer.stop();
    }

    private static String databaseOf(Connection conn) throws Exception {
        // Listing conn in the try closes the connection handed in as well as the result set.
        try (conn; ResultSet rs = conn.createStatement().executeQuery("select NAME from GAME")) {
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    void namedDataSourcesComeFromTheServersTree() throws Exception {
        try (Connection user = DBUtils.getCeUserConn(); Connection bill = DBUtils.getCeBillConn();
             Connection vc = DBUtils.getVcConn(); Connection named = DBUtils.getConnection("jdbc/ce/bill")) {
            assertEquals(TestServer.userDb, user.getMetaData().getURL() + URL_SETTINGS);
            assertEquals(TestServer.billDb, bill.getMetaData().getURL() + URL_SETTINGS);
            assertEquals(TestServer.vcDb, vc.getMetaData().getURL() + URL_SETTINGS);
            assertEquals(TestServer.billDb, named.getMetaData().getURL() + URL_SETTINGS);
        }
        assertThrows(NamingException.class, () -> DBUtils.getConnection("jdbc/ce/none"));
    }

    @Test
    void merchantConnectionsGoToTheMerchantsDatabase() throws Exception {
        assertEquals("gz1001", databaseOf(DBUtils.getMir3GzConnection(1001)));
        // The first merchant connection is expected to bind a data source under
        // jdbc/sqlsrvr/gz/1001, and each later getter for 1001 to reuse that same object.
        Object dataSource = server.lookup("jdbc/sqlsrvr/gz/1001");
        assertEquals("gz1001", databaseOf(DBUtils.getSosConnection(1001)));
        assertEquals("gz1001", databaseOf(DBUtils.getEVEConnection(1001)));
        assertEquals("gz1001", databaseOf(DBUtils.getCobConnection(1001)));
        assertEquals("gz1001", databaseOf(DBUtils.getShyConnection(1001)));
        assertEquals("gz1001", databaseOf(DBUtils.getShnConnection(1001)));
        assertEquals("gz1001", databaseOf(DBUtils.getSfConnection(1001)));
        assertSame(dataSource, server.lookup("jdbc/sqlsrvr/gz/1001"), "made once, then reused");
        assertEquals("gz1001", databaseOf(DBUtils.getMir3GzConnectionById("S1")));
        // An id with no CE_SYSDBPZ row gives null rather than an exception.
        assertNull(DBUtils.getMir3GzConnectionById("S9"));
    }

    @Test
    void gameGroupConnectionsGoToTheGroupsDatabase() throws Exception {
        assertEquals("gg2001", databaseOf(DBUtils.getMir3GgConnection(2001)));
        assertEquals("gg2001", databaseOf(DBUtils.getSfGgConnection(2001)));
        assertEquals("gg2001", databaseOf(DBUtils.getMir3GrpConnectionById("S2")));
        assertNull(DBUtils.getMir3GrpConnectionById("S9"));
        // A known id whose group has no row in the group table is expected to throw.
        assertThrows(Exception.class, () -> DBUtils.getMir3GrpConnectionById("S3"), "a group that is not in the table");
    }

    @Test
    void aFailedGameGroupQueryReachesTheCaller() throws Exception {
        // Group 2001 is connected once first; group 2002 then has to query the renamed table, and
        // the SQLException is expected to reach the caller.
        DBUtils.getMir3GgConnection(2001).close();
        try (Connection ce = DriverManager.getConnection(TestServer.userDb)) {
            TestDatabases.execute(ce, "alter table CE.CE_GAME_GROUP_PASSWD rename to CE_GAME_GROUP_AWAY");
            try {
                assertThrows(SQLException.class, () -> DBUtils.getMir3GgConnection(2002));
            } finally {
                // Renaming back in finally keeps the table for the other tests even when the
                // assertion fails.
                TestDatabases.execute(ce, "alter table CE.CE_GAME_GROUP_AWAY rename to CE_GAME_GROUP_PASSWD");
            }
        }
    }

    @Test
    void aMerchantWhoseHostDoesNotAnswerGetsNoPool() {
        assertThrows(NamingException.class, () -> DBUtils.getMir3GzConnection(1002));
        // Besides the NamingException, no pool is expected to remain registered for the merchant
        // whose host did not answer.
        assertNull(server.getPool("pool/sqlsrvr/gz/1002"));
    }
}
