/*
 * Stand-in for WebLogic: a JDBC data source bean. Once targeted on a server it binds, under its
 * JNDI name, a javax.sql.DataSource that draws its connections from the pool its pool name names.
 * The row prefetch and stream settings are taken and not used.
 */
package weblogic.management.configuration;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.sql.DataSource;

import weblogic.server.StandInServer;

public class JDBCDataSourceMBean {
    private String jndiName;
    private String poolName;

    public void setJNDIName(String jndiName) {
        this.jndiName = jndiName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public void setRowPrefetchEnabled(boolean on) { }
    public void setRowPrefetchSize(int n) { }
    public void setStreamChunkSize(int n) { }

    public void addTarget(ServerMBean target) throws NamingException {
        target.getServer().bind(jndiName, new PoolDataSource(target.getServer(), poolName));
    }

    static final class PoolDataSource implements DataSource {
        private final StandInServer server;
        private final String poolName;
        private int loginTimeout;
        private PrintWriter logWriter;

        PoolDataSource(StandInServer server, String poolName) {
            this.server = server;
            this.poolName = poolName;
        }

        public Connection getConnection() throws SQLException {
            JDBCConnectionPoolMBean pool = server.getPool(poolName);
            if (pool == null) {
                throw new SQLException("pool " + poolName + " is not deployed");
            }
            return pool.getConnection();
        }

        public Connection getConnection(String user, String password) throws SQLException {
            throw new SQLFeatureNotSupportedException("the pool's own user is used");
        }

        public PrintWriter getLogWriter() {
            return logWriter;
        }

        public void setLogWriter(PrintWriter out) {
            logWriter = out;
        }

        public void setLoginTimeout(int seconds) {
            loginTimeout = seconds;
        }

        public int getLoginTimeout() {
            return loginTimeout;
        }

        public Logger getParentLogger() throws SQLFeatureNotSupportedException {
            throw new SQLFeatureNotSupportedException();
        }

        /**
         * unwrap throws for every interface, and isWrapperFor gives false, even for DataSource
         * itself, which this class implements; the JDBC Wrapper contract instead returns the
         * object itself and true when it implements the interface asked for.
         */
        public <T> T unwrap(Class<T> iface) throws SQLException {
            throw new SQLException("not a wrapper");
        }

        public boolean isWrapperFor(Class<?> iface) {
            return false;
        }
    }
}
