/*
 * Tests BeanUtil's reflection helpers against rows loaded into a per-test database named "beans"
 * and against a small local Person bean. Rows are mapped into beans by column name, beans are
 * copied into other bean types by shared properties, and getters are read into maps or printed.
 * The seeded rows cover a value beyond the int range, a null timestamp, a numeric column read into
 * a String property and a SQL DATE, and open creates the Statement that each query below reuses.
 */
package com.portal.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.TestDatabases;
import com.portal.db.vo.Ce_Merchant;
import com.portal.db.vo.Ce_SubSys;
import com.portal.db.vo.Ce_SysConf;
import com.portal.db.vo.MoneyExchangeRate;
import com.portal.exceptions.BeanUtilTransException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BeanUtilTest {
    /**
     * Equals the activedate stored in the first exchange row, so the mapped Timestamp can be
     * compared exactly.
     */
    private static final Timestamp WHEN = Timestamp.valueOf("2026-12-17 08:15:00");
    private Connection conn;
    private Statement st;

    @BeforeEach
    void open() throws Exception {
        conn = DriverManager.getConnection(TestDatabases.createOracle("beans"));
        // The first exno exceeds Integer.MAX_VALUE, checking that a long property receives it
        // whole.
        TestDatabases.execute(conn,
                "insert into ce.ce_money_exchange values (3000000000, 1, 2, 1.5, timestamp '2026-12-17 08:15:00', null, 'A', 'R')",
                "insert into ce.ce_money_exchange values (2, 2, 1, 0.5, null, null, 'A', 'R')",
                "insert into ce.ce_subsys (sysno, code, jdbc_driver) values (4, 12, 'org.h2.Driver')");
        st = conn.createStatement();
    }

    @AfterEach
    void close() throws Exception {
        conn.close();
    }

    @Test
    void fillsBeansFromRows() throws Exception {
        // Ordering by inmno puts the row with inmno 1 first and the one with a null activedate
        // second.
        ArrayList rates = BeanUtil.FillBeanList(st.executeQuery("select * from ce.ce_money_exchange order by inmno"),
                new MoneyExchangeRate());
        MoneyExchangeRate rate = (MoneyExchangeRate) rates.get(0);
        assertEquals(3000000000L, rate.getExno());
        assertEquals(1, rate.getInmno());
        assertEquals(1.5, rate.getRatio());
        assertEquals(WHEN, rate.getActivedate());
        assertEquals("R", rate.getType());
        assertNull(((MoneyExchangeRate) rates.get(1)).getActivedate());

        // Given a class name, FillBeanList creates a new instance of that class for each row.
        ArrayList byName = BeanUtil.FillBeanList(st.executeQuery("select * from ce.ce_subsys"), Ce_SubSys.class.getName());
        assertEquals(12L, ((Ce_SubSys) byName.get(0)).getCode());
        assertEquals("org.h2.Driver", ((Ce_SubSys) byName.get(0)).getJdbc_driver());

        ResultSet one = st.executeQuery("select * from ce.ce_subsys where sysno=4");
        // FillBean maps only the first row into the given bean and returns null when the result
        // set is empty.
        assertEquals(4, ((Ce_SubSys) BeanUtil.FillBean(one, new Ce_SubSys())).getSysno());
        assertNull(BeanUtil.FillBean(st.executeQuery("select * from ce.ce_subsys where sysno=5"), new Ce_SubSys()));
        // The column aliased NAME fills the name property, with the number 4 converted to the
        // String "4".
        assertEquals("4", ((Ce_SubSys) BeanUtil.FillBean(st.executeQuery("select sysno as name from ce.ce_subsys"), new Ce_SubSys())).getName());
        // A separate unnamed in-memory database supplies a DATE column, which must arrive as
        // java.sql.Date in Person.
        try (Connection game = DriverManager.getConnection("jdbc:h2:mem:")) {
            ResultSet dates = game.createStatement().executeQuery("select DATE '2026-12-17' as birthday");
            assertEquals(Date.valueOf("2026-12-17"), ((Person) BeanUtil.FillBeanList(dates, new Person()).get(0)).getBirthday());
        }
        // A null result set is reported as BeanUtilTransException.
        assertThrows(BeanUtilTransException.class, () -> BeanUtil.FillBeanList(null, new Ce_SubSys()));
    }

    private static Ce_Merchant merchant() {
        Ce_Merchant merchant = new Ce_Merchant();
        merchant.setStatus("A");
        merchant.setDescription("east zone");
        merchant.setUpddate(WHEN);
        return merchant;
    }

    @Test
    void copiesTheFieldsTwoBeansShare() throws Exception {
        // BeanToBean creates a Ce_SysConf from its class name and copies the status, description
        // and upddate values that both beans share.
        Ce_SysConf conf = (Ce_SysConf) BeanUtil.BeanToBean(merchant(), Ce_SysConf.class.getName());
        assertEquals("A", conf.getStatus());
        assertEquals("east zone", conf.getDescription());
        assertEquals(WHEN, conf.getUpddate());

        // BeanToBeanByMethodName fills the instance passed in instead of creating one.
        Ce_SysConf byMethod = (Ce_SysConf) BeanUtil.BeanToBeanByMethodName(merchant(), new Ce_SysConf());
        assertEquals("east zone", byMethod.getDescription());
        assertEquals(WHEN, byMethod.getUpddate());
        assertThrows(BeanUtilTransException.class, () -> BeanUtil.BeanToBean(null, new Ce_SysConf()));

        Person person = new Person();
        person.setUserName("li");
        person.setBirthday(Date.valueOf("2026-12-17"));
        // Person's getLabel has no setter, so both copy methods must copy userName without failing
        // on that getter.
        assertEquals("li", ((Person) BeanUtil.BeanToBean(person, Person.class.getName())).getUserName());
        assertEquals("li", ((Person) BeanUtil.BeanToBeanByMethodName(person, new Person())).getUserName());
    }

    /** A bean with a camel-case field, a java.sql.Date field and a getter that has no setter. */
    public static class Person {
        private String userName;
        private Date birthday;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Date getBirthday() {
            return birthday;
        }

        public void setBirthday(Date birthday) {
            this.birthday = birthday;
        }

        /**
         * A read-only getter with no field or setter, which the copy and introspection paths must
         * tolerate.
         */
        public String getLabel() {
            return "person";
        }
    }

    @Test
    void introspectsBeans() {
        Ce_Merchant merchant = merchant();
        merchant.setTableSpace("CE");
        // getColumns maps getter names to values, including the inherited getTableSpace, while the
        // never-set getGzname is absent.
        Map all = BeanUtil.getColumns(merchant);
        assertEquals("east zone", all.get("getDescription"));
        assertEquals("CE", all.get("getTableSpace"));
        assertFalse(all.containsKey("getGzname"));
        // getDeclaredColumns covers only getters declared on the bean's own class, so
        // getTableSpace is left out.
        Map declared = BeanUtil.getDeclaredColumns(merchant);
        assertEquals(WHEN, declared.get("getUpddate"));
        assertFalse(declared.containsKey("getTableSpace"));
        assertTrue(java.util.Arrays.asList(BeanUtil.getDeclaredFields(merchant)).contains("dbip"));

        // System.out is swapped for a buffer to capture println output and is restored in finally
        // so later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            BeanUtil.println(merchant);
        } finally {
            System.setOut(out);
        }
        // println writes each getter as "getterName=value".
        assertTrue(printed.toString().contains("getDescription=east zone"));
    }
}
