/*
 * Tests DBSession on a fresh H2 database per test, opened with the Oracle9 dialect and closed
 * after each test. Value objects carry the table space, optional sequence settings and field
 * values; the session builds INSERT, UPDATE, DELETE and SELECT from them, or binds their fields
 * into hand-written SQL by the column names next to each placeholder. The tests pin down which
 * fields take part: zero numbers and null strings are left out of SET and of the generated where
 * clause, unless setWhereClause names the columns. They also cover the SQL Server and MySQL
 * dialects, mapping rows onto another class, and the cases the session refuses with MyDbException.
 */
package com.portal.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.TestDatabases;
import com.portal.db.sql.AnalySelectSQL;
import com.portal.db.vo.Ce_DfSsn;
import com.portal.db.vo.Ce_Exchange;
import com.portal.db.vo.Ce_Money;
import com.portal.db.vo.MoneyPolicy;
import com.portal.exceptions.MyDbException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DBSessionTest {
    private Connection conn;
    private DBSession db;

    @BeforeEach
    void openSession() throws Exception {
        // The counter in createOracle gives each test its own database, so tables are empty and
        // SEQ_CE_MONEY starts again, which is why the first inserted money has mno 1.
        conn = DriverManager.getConnection(TestDatabases.createOracle("session"));
        db = DBSessionFactory.getInstance(conn, "Oracle9Dialect");
    }

    @AfterEach
    void closeSession() {
        db.close();
    }

    /**
     * With the sequence flag on, mno is not set and comes from SEQ_CE_MONEY; the other fields are
     * all non-zero so each goes into the INSERT.
     */
    private static Ce_Money money(String code) {
        Ce_Money money = new Ce_Money();
        money.setTableSpace("CE");
        money.setIsUsedSequence(true);
        money.setSequenceColumnName("mno");
        money.setSequenceName("SEQ_CE_MONEY");
        money.setCode(code);
        money.setName("gold");
        money.setStatus("A");
        money.setValiddate(Timestamp.valueOf("2026-12-17 10:30:00"));
        money.setSysno(1);
        money.setAr(0.75);
        return money;
    }

    /**
     * Only code is set and named as the where clause, so the probe selects by code alone.
     */
    private static Ce_Money byCode(String code) {
        Ce_Money probe = new Ce_Money();
        probe.setTableSpace("CE");
        probe.setCode(code);
        probe.setWhereClause("code");
        return probe;
    }

    /**
     * A type of 0 or a null name leaves that field out of the generated conditions and SET lists.
     */
    private static Ce_DfSsn ssn(int type, String name) {
        Ce_DfSsn ssn = new Ce_DfSsn();
        ssn.setTableSpace("CE");
        ssn.setSsntype(type);
        ssn.setSsnname(name);
        return ssn;
    }

    @Test
    void valueObjectCrudWithAnOracleSequence() throws Exception {
        assertEquals(1, db.insert(money("GB")));
        ArrayList found = db.query(byCode("GB"));
        assertEquals(1, found.size());
        Ce_Money got = (Ce_Money) found.get(0);
        assertEquals(1, got.getMno());
        assertEquals("gold", got.getName());
        assertEquals(Timestamp.valueOf("2026-12-17 10:30:00"), got.getValiddate());
        assertEquals(0.75, got.getAr());

        Ce_Money change = money("GB");
        // The update finds its row by the mno read back; sysno set to 0 is skipped, so the stored
        // 1 stays, as asserted below.
        change.setMno(got.getMno());
        change.setName("silver");
        change.setSysno(0);
        assertEquals(1, db.update(change));
        got = (Ce_Money) db.query(byCode("GB")).get(0);
        assertEquals("silver", got.getName());
        assertEquals(1, got.getSysno(), "a zero value is left out of SET");

        assertEquals(1, db.delete(change));
        assertTrue(db.query(byCode("GB")).isEmpty());
    }

    @Test
    void insertsThroughTheSqlServerAndMySqlDialects() throws Exception {
        Ce_Exchange exchange = new Ce_Exchange();
        exchange.setTableSpace("CE");
        exchange.setIsUsedSequence(true);
        exchange.setSequenceColumnName("exno");
        exchange.setSrcmno(1);
        exchange.setDestmno(2);
        exchange.setSrcamount(10);
        exchange.setStatus("A");
        // Through the SQL Server dialect exno is left for the session to fill; two inserts of the
        // same object are expected to give 1 and 2, checked by max(exno).
        DBSession sqlServer = DBSessionFactory.getInstance(conn, "SQLServerDialect");
        assertEquals(1, sqlServer.insert(exchange));
        assertEquals(1, sqlServer.insert(exchange));
        assertEquals(2L, ((Number) DBOperation.DBSelect("select max(exno) from ce.ce_exchange", null, conn)).longValue());

        // The MySQL session shares the connection, so the Oracle-dialect session reads the row it
        // wrote.
        assertEquals(1, DBSessionFactory.getInstance(conn, "MySQLDialect").insert(ssn(7, "deposit")));
        assertEquals("deposit", ((Ce_DfSsn) db.query(ssn(7, null)).get(0)).getSsnname());
    }

    @Test
    void queryMapsRowsOntoAnotherClass() throws Exception {
        db.insert(money("GB"));
        // The second argument is the class the rows are mapped onto: matching columns such as mno
        // and status fill a MoneyPolicy instead of a Ce_Money.
        ArrayList policies = db.query(byCode("GB"), new MoneyPolicy());
        assertEquals(1, ((MoneyPolicy) policies.get(0)).getMno());
        assertEquals("A", ((MoneyPolicy) policies.get(0)).getStatus());

        policies = db.query("select mno, status from ce.ce_money where Code = ?", byCode("GB"), new MoneyPolicy());
        assertEquals(1, ((MoneyPolicy) policies.get(0)).getMno());
    }

    @Test
    void aTableNameIsJoinedToTheTableSpace() throws Exception {
        MoneyPolicy policy = new MoneyPolicy();
        policy.setTableSpace("CE");
        // The explicit table name is joined to the table space, giving CE.CE_MONEY_POLICY.
        policy.setTableName("CE_MONEY_POLICY");
        policy.setMno(4);
        policy.setTr_max(100.5);
        policy.setStatus("A");
        assertEquals(1, db.insert(policy));
        assertEquals(100.5, ((MoneyPolicy) db.query(policy).get(0)).getTr_max());
    }

    @Test
    void whereClauseComesFromNonZeroValuesOrTheVoWhereClause() throws Exception {
        db.insert(ssn(1, "deposit"));
        db.insert(ssn(2, "refund"));
        // Type 0 is left out, so only the name 'refund' is matched, and the row found has type 2.
        assertEquals(2, ((Ce_DfSsn) db.query(ssn(0, "refund")).get(0)).getSsntype());
        assertEquals("deposit", ((Ce_DfSsn) db.query(ssn(1, null)).get(0)).getSsnname());
        Ce_DfSsn onType = ssn(2, "ignored");
        // Naming ssntype as the where clause leaves the name 'ignored' out of the condition, so
        // type 2 alone finds 'refund'.
        onType.setWhereClause("ssntype");
        assertEquals("refund", ((Ce_DfSsn) db.query(onType).get(0)).getSsnname());
        Ce_DfSsn all = ssn(0, null);
        assertEquals(2, db.query(all).size(), "no value set, no condition");
        // With the update-for flag and ssntype desc, the query is expected to still run and return
        // type 2 first.
        all.setIsUsedUpdateFor(true);
        all.setOrderByClause("ssntype desc");
        assertEquals(2, ((Ce_DfSsn) db.query(all).get(0)).getSsntype());
    }

    @Test
    void refusesWhatItCannotBuildOrBind() throws Exception {
        // With neither a key nor any condition the session refuses rather than touching every row.
        assertThrows(MyDbException.class, () -> db.update(ssn(0, null)), "update without key or condition");
        assertThrows(MyDbException.class, () -> db.delete(ssn(0, null)), "delete without key or condition");
        // ssnname is null, so the value for its placeholder cannot be bound and MyDbException is
        // expected.
        assertThrows(MyDbException.class, () -> db.query("select * from ce.ce_dfssn where ssnname=?", ssn(1, null)),
                "a null value for a placeholder");
        // Inside the lambda either getInstance or insert must throw MyDbException for the unknown
        // dialect name.
        assertThrows(MyDbException.class, () -> DBSessionFactory.getInstance(conn, "NoSuchDialect").insert(ssn(1, "x")));
    }

    @Test
    void handWrittenSqlTakesItsValuesFromTheVo() throws Exception {
        assertEquals(1, db.insert("INSERT INTO CE.CE_DFSSN (SSNTYPE, SSNNAME) VALUES (?, ?)", ssn(3, "bonus")));
        // Column names before the placeholders are matched to the fields whatever their case and
        // spacing, as in "SsnName = ?" and "SSNTYPE=?".
        assertEquals(1, db.update("update ce.ce_dfssn set SsnName = ? where SSNTYPE=?", ssn(3, "prize")));
        ArrayList rows = db.query("select * from ce.ce_dfssn where ssntype =?", ssn(3, null));
        assertEquals("prize", ((Ce_DfSsn) rows.get(0)).getSsnname());
        assertEquals(1, db.delete("delete from ce.ce_dfssn where ssntype= ?", ssn(3, null)));
        assertTrue(db.query("select * from ce.ce_dfssn where ssntype=?", ssn(3, null)).isEmpty());

        for (int type = 1; type <= 3; type++) {
            db.insert(ssn(type, "bonus"));
        }
        String atLeast = "select * from ce.ce_dfssn where ssntype>=?";
        // AnalySelectSQL keeps the text of a ">=?" condition unchanged; binding type 2 then
        // matches types 2 and 3.
        assertEquals(atLeast, new AnalySelectSQL(atLeast, ssn(2, null), null).getSqlString());
        assertEquals(2, db.query(atLeast, ssn(2, null)).size());
        assertEquals(2, db.delete("delete from ce.ce_dfssn where ssntype>=?", ssn(2, null)));
        // After types 2 and 3 are deleted, only type 1 remains for the query with no conditions.
        assertEquals(1, db.query(ssn(0, null)).size());
    }

    @Test
    void oracleSequenceGivesConsecutiveValues() throws Exception {
        // The sequence name is schema-qualified; consecutive calls are expected to differ by one,
        // and an unknown sequence gives MyDbException.
        long first = db.getOracleSeqValue("CE.SEQ_CE_MONEY");
        assertEquals(first + 1, db.getOracleSeqValue("CE.SEQ_CE_MONEY"));
        assertThrows(MyDbException.class, () -> db.getOracleSeqValue("CE.NO_SUCH_SEQ"));
    }
}
