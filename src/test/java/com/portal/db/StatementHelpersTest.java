/*
 * Exercises the three SQL helper layers (DBOperation, DataBaseHandler and DBUtils) against a
 * database set up per test by TestDatabases under the name "statements". Each test gets a fresh
 * connection in open and releases it through DBUtils.closeConnection in close, so the rows one
 * test writes are not relied on by another. The tests cover parameter binding from Vectors and
 * Maps, result mapping into beans, Hashtables or prefixed Maps, error reporting as SQLException,
 * and commit and rollback behaviour, including a commit against a database server that has
 * stopped.
 */
package com.portal.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.TestDatabases;
import com.portal.db.gamedb.DBUtils;
import com.portal.db.gamedb.DataBaseHandler;
import com.portal.db.vo.Ce_DfSsn;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.h2.tools.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatementHelpersTest {
    private String url;
    private Connection conn;

    @BeforeEach
    void open() throws Exception {
        url = TestDatabases.createOracle("statements");
        conn = DriverManager.getConnection(url);
    }

    @AfterEach
    void close() {
        DBUtils.closeConnection(conn);
    }

    /**
     * Wraps the values in a raw Vector in the order given, which must match the order of the ?
     * placeholders in the statement.
     */
    private static Vector params(Object... values) {
        return new Vector(Arrays.asList(values));
    }

    @Test
    void dbOperationRunsStatementsWithAVectorOfParameters() throws Exception {
        String insert = "insert into ce.ce_dfssn (ssntype, ssnname) values (?, ?)";
        // Two inserts, then renaming ssntype 2 and deleting ssntype 1, leave exactly one row (2,
        // "prize"), which the selects below rely on.
        assertEquals(1, DBOperation.DBInsDelUpd(insert, params(1, "deposit"), conn));
        assertEquals(1, DBOperation.DBInsDelUpd(insert, params(2, "refund"), conn));
        assertEquals(1, DBOperation.DBInsDelUpd("update ce.ce_dfssn set ssnname=? where ssntype=?", params("prize", 2), conn));
        assertEquals(1, DBOperation.DBInsDelUpd("delete from ce.ce_dfssn where ssntype=?", params(1), conn));

        // Passing a bean prototype makes DBSelect return an ArrayList of filled beans; ssntype>0
        // matches only the remaining row.
        ArrayList rows = DBOperation.DBSelect("select * from ce.ce_dfssn where ssntype>?", params(0), conn, new Ce_DfSsn());
        assertEquals(1, rows.size());
        assertEquals("prize", ((Ce_DfSsn) rows.get(0)).getSsnname());
        // Without a prototype DBSelect returns the single value of the first column, and null when
        // no row matches, as ssntype 9 shows.
        assertEquals("prize", DBOperation.DBSelect("select ssnname from ce.ce_dfssn where ssntype=?", params(2), conn));
        assertNull(DBOperation.DBSelect("select ssnname from ce.ce_dfssn where ssntype=?", params(9), conn));
    }

    @Test
    void dbOperationRefusesMissingSqlAndClosedConnections() throws Exception {
        // A null SQL string and a blank one are both rejected with SQLException before anything
        // runs.
        assertThrows(SQLException.class, () -> DBOperation.DBInsDelUpd(null, null, conn));
        assertThrows(SQLException.class, () -> DBOperation.DBSelect("  ", null, conn));
        String insert = "insert into ce.ce_dfssn (ssntype, ssnname) values (?, ?)";
        DBOperation.DBInsDelUpd(insert, params(1, "deposit"), conn);
        // The second insert reuses ssntype 1, and the failure must surface as an exception rather
        // than as a returned count of 0.
        assertThrows(SQLException.class, () -> DBOperation.DBInsDelUpd(insert, params(1, "again"), conn), "a failed insert is not 0 rows");
        Connection closed = DriverManager.getConnection(url);
        closed.close();
        // A connection closed beforehand also makes DBSelect throw rather than return an empty
        // list.
        assertThrows(SQLException.class, () -> DBOperation.DBSelect("select 1 from dual", null, closed, new Ce_DfSsn()));
    }

    @Test
    void dataBaseHandlerBuildsStatementsFromMaps() throws Exception {
        // Map keys are column names and values are bound as given, except "SysDate", which is
        // stored as the current time; the Timestamp check below depends on that.
        HashMap row = new HashMap();
        row.put("MNO", 5);
        row.put("CODE", "GB");
        row.put("AR", 10);
        row.put("STATUS", "A");
        row.put("VALIDDATE", "SysDate");
        assertEquals(1, DataBaseHandler.insert(conn, "CE.CE_MONEY", row));

        HashMap key = new HashMap();
        key.put("MNO", 5);
        HashMap change = new HashMap();
        // A key ending in "+" is written into the SET clause as-is, so the row's AR goes from 10
        // to 12 instead of being set to 2.
        change.put("AR=AR+", 2);
        assertEquals(1, DataBaseHandler.update(conn, "CE.CE_MONEY", change, key));

        // Rows come back as Maps keyed "TABLE.COLUMN", and the numeric column is read as a
        // BigDecimal.
        Map got = (Map) DataBaseHandler.query(conn, "CE.CE_MONEY", key).iterator().next();
        assertEquals(new BigDecimal(12), got.get("CE.CE_MONEY.AR"));
        assertTrue(got.get("CE.CE_MONEY.VALIDDATE") instanceof Timestamp);

        row.put("MNO", 6);
        row.put("CODE", "SB");
        DataBaseHandler.insert(conn, "CE.CE_MONEY", row);
        HashMap active = new HashMap();
        active.put("STATUS", "A");
        // Selected columns, a filter map and a trailing clause are combined; descending MNO puts
        // row 6 ("SB") first.
        Collection listed = DataBaseHandler.query(conn, "CE.CE_MONEY", new String[] {"MNO", "CODE"}, active, "order by MNO desc");
        assertEquals("SB", ((Map) listed.iterator().next()).get("CE.CE_MONEY.CODE"));
        // queryCe prefixes result keys with the alias in upper case, so "money" yields
        // "MONEY.CODE".
        Collection renamed = DataBaseHandler.queryCe(conn, "CE.CE_MONEY", new String[] {"CODE"}, key, "money", null);
        assertEquals("GB", ((Map) renamed.iterator().next()).get("MONEY.CODE"));

        assertEquals(1, DataBaseHandler.delete(conn, "CE.CE_MONEY", key));
        // A null filter map selects every row; after deleting MNO 5 only MNO 6 remains.
        assertEquals(1, DataBaseHandler.query(conn, "CE.CE_MONEY", null).size());
        // The sequence name is trimmed, and two calls in a row differ by exactly 1.
        long next = DataBaseHandler.getNextSequence(conn, " CE.SEQ_CE_MONEY ").longValue();
        assertEquals(next + 1, DataBaseHandler.getNextSequence(conn, "CE.SEQ_CE_MONEY").longValue());
    }

    @Test
    void dbUtilsRunsStatementsAndLeavesNullsOutOfRows() throws Exception {
        assertEquals(1, DBUtils.insert("insert into ce.ce_dfssn (ssntype, ssnname) values (?, ?)", params(1, "deposit"), conn));
        // This row leaves ssnname null, which the Hashtable check below depends on.
        assertEquals(1, DBUtils.insert("insert into ce.ce_dfssn (ssntype) values (?)", params(2), conn));
        assertEquals(1, DBUtils.update("update ce.ce_dfssn set ssnname=? where ssntype=?", params("paid", 1), conn));
        Vector rows = DBUtils.query("select ssntype, ssnname from ce.ce_dfssn order by ssntype", null, conn);
        // DBUtils.query keys each row's Hashtable by the upper-case column name.
        assertEquals("paid", ((Hashtable) rows.get(0)).get("SSNNAME"));
        // A Hashtable cannot hold null values, so a null column is left out of its row rather than
        // stored.
        assertFalse(((Hashtable) rows.get(1)).containsKey("SSNNAME"));
        assertThrows(SQLException.class, () -> DBUtils.update("update ce.no_table set x=1", null, conn));
    }

    @Test
    void dbUtilsCommitsAndRollsBack() throws Exception {
        // With auto-commit off, only the explicit commit below makes the first row visible to
        // other connections.
        conn.setAutoCommit(false);
        DBUtils.insert("insert into ce.ce_dfssn (ssntype) values (?)", params(1), conn);
        DBUtils.commitConnection(conn);
        DBUtils.insert("insert into ce.ce_dfssn (ssntype) values (?)", params(2), conn);
        DBUtils.rollBackConnection(conn);
        try (Connection other = DriverManager.getConnection(url)) {
            // A second connection sees only the committed row; the rolled-back insert is gone.
            assertEquals(1, DBUtils.query("select * from ce.ce_dfssn", null, other).size());
        }
        DBUtils.closeConnection(conn, null);
        assertTrue(conn.isClosed());
    }

    @Test
    void aCommitTheDatabaseRefusesReachesTheCaller() throws Exception {
        // Starts a server on any free port, and -ifNotExists lets the client create the remote
        // in-memory database.
        Server database = Server.createTcpServer("-tcpPort", "0", "-ifNotExists").start();
        Connection remote = DriverManager.getConnection("jdbc:h2:tcp://127.0.0.1:" + database.getPort() + "/mem:commit");
        remote.setAutoCommit(false);
        // DBUtils.insert also runs DDL; with auto-commit off, the table creation stays pending
        // until the commit.
        DBUtils.insert("create table t (a int)", null, remote);
        // Stopping the server before the commit makes the commit itself fail, and the test expects
        // that SQLException to reach the caller.
        database.stop();
        assertThrows(SQLException.class, () -> DBUtils.commitConnection(remote));
    }
}
