/*
 * Starts the StandInServer at most once per JVM and gives each of the user, bill and vc data
 * sources its own fresh H2 database. start is synchronized and guarded by the null check, so later
 * calls return the same server and leave the databases and their URLs as they were. The three
 * public URL fields are set only by the first start, and tests open those URLs directly to fill
 * tables behind the data sources. register does the management work for one JNDI name: a pool
 * named after it and a data source on that pool, both targeted at myserver.
 */
package com.portal;

import com.portal.utils.deploy.InitParamManager;

import java.util.Properties;

import javax.naming.Context;

import weblogic.jndi.Environment;
import weblogic.management.MBeanHome;
import weblogic.management.configuration.JDBCConnectionPoolMBean;
import weblogic.management.configuration.JDBCDataSourceMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.server.StandInServer;

/**
 * Does the server's part for the tests: starts the stand-in WebLogic server of the start-up file
 * and registers the CE user, bill and vc data sources on H2 databases through its management beans.
 */
public final class TestServer {
    private static StandInServer server;
    public static String userDb;
    public static String billDb;
    public static String vcDb;

    private TestServer() {
    }

    public static synchronized StandInServer start() throws Exception {
        if (server == null) {
            InitParamManager params = InitParamManager.getInstance();
            server = StandInServer.startLocal(InitParamManager.getWL_URL(), InitParamManager.getWL_USERNAME(),
                    InitParamManager.getWL_PASSWORD());
            // createOracle adds a counter to each name, so the three URLs differ and each database
            // starts with the schema and empty tables.
            userDb = TestDatabases.createOracle("ceuser");
            billDb = TestDatabases.createOracle("cebill");
            vcDb = TestDatabases.createOracle("cevc");
            register(params.getDATASOURCE_USER(), userDb);
            register(params.getDATASOURCE_BILL(), billDb);
            register(params.getDATASOURCE_VC(), vcDb);
        }
        return server;
    }

    private static void register(String jndi, String url) throws Exception {
        Environment env = new Environment();
        env.setSecurityPrincipal(InitParamManager.getWL_USERNAME());
        env.setSecurityCredentials(InitParamManager.getWL_PASSWORD());
        Context ctx = env.getInitialContext();
        MBeanHome home = (MBeanHome) ctx.lookup("weblogic.management.adminhome");
        ServerMBean target = (ServerMBean) home.getAdminMBean("myserver", "Server");
        JDBCConnectionPoolMBean pool = (JDBCConnectionPoolMBean)
                home.createAdminMBean("pool/" + jndi, "JDBCConnectionPool", home.getDomainName());
        pool.setURL(url);
        pool.setDriverName("org.h2.Driver");
        pool.setProperties(new Properties());
        pool.addTarget(target);
        JDBCDataSourceMBean dataSource = (JDBCDataSourceMBean)
                home.createAdminMBean(jndi, "JDBCDataSource", home.getDomainName());
        dataSource.setJNDIName(jndi);
        dataSource.setPoolName("pool/" + jndi);
        dataSource.addTarget(target);
    }
}
