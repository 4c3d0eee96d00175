/*
 * Example of Back end. It first does the host's part: an H2 database in Oracle mode, built from the
 * shipped schema with a few rows, stands in for the CE databases, and the stand-in WebLogic server
 * is started with the CE user, bill and vc data sources. Then it uses the library as a web
 * application does: the lookup cache, and a Ce_Money inserted and read back through a DBSession.
 */
import com.portal.cache.CeCache;
import com.portal.db.DBSession;
import com.portal.db.DBSessionFactory;
import com.portal.db.gamedb.DBUtils;
import com.portal.db.vo.Ce_Money;
import com.portal.utils.deploy.InitParamManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import weblogic.jndi.Environment;
import weblogic.management.MBeanHome;
import weblogic.management.configuration.JDBCConnectionPoolMBean;
import weblogic.management.configuration.JDBCDataSourceMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.server.StandInServer;

public class Example {
    public static void main(String[] args) throws Exception {
        // MODE=Oracle lets H2 accept the Oracle syntax of the schema and the dialect, and
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
        // the rows are still there when the pool connects by the same URL.
        String url = "jdbc:h2:mem:ce;MODE=Oracle;DB_CLOSE_DELAY=-1";
        try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement()) {
            // The schema must be loaded before the inserts below, which write into its CE tables.
            st.execute("RUNSCRIPT FROM 'classpath:/ce-schema.sql'");
            // Every row here has status 'A', which CeCacheTest expects to be the only status the
            // cache keeps, so each shows up in the printed key sets.
            st.execute("insert into CE.CE_MONEY (MNO, CODE, NAME, STATUS, AR) values (100, 'GB', 'gold bean', 'A', 1)");
            st.execute("insert into CE.CE_SUBSYS (SYSNO, NAME, STATUS) values (1, 'mir3', 'A')");
            st.execute("insert into CE.CE_DFSSN values (1, 'deposit')");
            st.execute("insert into CE.CE_DFQUESTION values (1, 'Name of your first pet?')");
        }
        // The instance is needed for the data source getters, which are instance methods, while
        // the WebLogic URL, user and password come from static getters.
        InitParamManager params = InitParamManager.getInstance();
        // The server has to be running before the JNDI lookup of its management home below.
        StandInServer.startLocal(InitParamManager.getWL_URL(), InitParamManager.getWL_USERNAME(),
                InitParamManager.getWL_PASSWORD());
        Environment env = new Environment();
        env.setSecurityPrincipal(InitParamManager.getWL_USERNAME());
        env.setSecurityCredentials(InitParamManager.getWL_PASSWORD());
        // The management home is reached with the same user and password the server was started
        // with.
        MBeanHome home = (MBeanHome) env.getInitialContext().lookup("weblogic.management.adminhome");
        ServerMBean server = (ServerMBean) home.getAdminMBean("myserver", "Server");
        // One pool serves all three data sources, so user, bill and vc connections all reach this
        // single H2 database and the cache and the session see the rows inserted above.
        JDBCConnectionPoolMBean pool = (JDBCConnectionPoolMBean)
                home.createAdminMBean("pool/ce", "JDBCConnectionPool", home.getDomainName());
        pool.setURL(url);
        pool.setDriverName("org.h2.Driver");
        pool.setProperties(new Properties());
        pool.addTarget(server);
        // Each configured JNDI name gets a data source on pool/ce, targeted at myserver so the
        // server binds it.
        for (String jndi : new String[] {params.getDATASOURCE_USER(), params.getDATASOURCE_BILL(), params.getDATASOURCE_VC()}) {
            JDBCDataSourceMBean dataSource = (JDBCDataSourceMBean)
                    home.createAdminMBean(jndi, "JDBCDataSource", home.getDomainName());
            dataSource.setJNDIName(jndi);
            dataSource.setPoolName("pool/ce");
            dataSource.addTarget(server);
        }

        // what a web application does
        CeCache cache = CeCache.getInstance();
        // Getting the cache instance reads the tables through the data sources, so this must come
        // after they are registered.
        System.out.println("Cached moneys: " + cache.getMoneyMap().keySet());
        System.out.println("Cached subsystems: " + cache.getCeSubSysMap().keySet());
        System.out.println("Cached flow types: " + cache.getCeSsnTypeMap().keySet());
        System.out.println("Cached questions: " + cache.getCeDfQuestionMap().keySet());

        // The connection comes from the bill data source, and the dialect name picks how the
        // session builds its SQL.
        DBSession db = DBSessionFactory.getInstance(DBUtils.getCeBillConn(), "Oracle9Dialect");
        try {
            Ce_Money money = new Ce_Money();
            money.setTableSpace("CE");
            // With the sequence flag on, mno is left unset here and filled from SEQ_CE_MONEY,
            // named together with the column it feeds.
            money.setIsUsedSequence(true);
            money.setSequenceColumnName("mno");
            money.setSequenceName("SEQ_CE_MONEY");
            money.setCode("SB");
            money.setName("silver bean");
            money.setStatus("A");
            money.setAr(0.5);
            // insert returns the number of rows written, 1 for a single value object.
            System.out.println("Inserted rows: " + db.insert(money));
            Ce_Money probe = new Ce_Money();
            probe.setTableSpace("CE");
            probe.setCode("SB");
            // Naming code as the where clause makes the query filter on code alone, whatever other
            // fields the probe holds.
            probe.setWhereClause("code");
            // get(0) expects at least one matching row; an empty list would throw
            // IndexOutOfBoundsException.
            Ce_Money found = (Ce_Money) db.query(probe).get(0);
            System.out.println("Read back: mno=" + found.getMno() + " code=" + found.getCode()
                    + " name=" + found.getName() + " ar=" + found.getAr());
        } finally {
            // Closing in finally releases the session's connection even when the insert or the
            // query throws.
            db.close();
        }
    }
}
