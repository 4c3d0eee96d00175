/*
 * Stand-in for WebLogic: a JDBC connection pool bean. Once targeted on a server it hands out
 * connections opened with its URL, driver, properties and password. The stand-in opens a
 * connection for each request, so the sizing, caching and testing settings are taken and not used.
 */
package weblogic.management.configuration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class JDBCConnectionPoolMBean {
    private final String name;
    private String url;
    private String driverName;
    private Properties properties = new Properties();
    private String password;

    public JDBCConnectionPoolMBean(String name) {
        this.name = name;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Loads the driver and opens a first connection, so a pool that cannot connect is not added. */
    public void addTarget(ServerMBean target) throws ClassNotFoundException, SQLException {
        Class.forName(driverName);
        getConnection().close();
        target.getServer().addPool(name, this);
    }

    public Connection getConnection() throws SQLException {
        Properties info = new Properties();
        info.putAll(properties);
        if (password != null) {
            info.put("password", password);
        }
        return DriverManager.getConnection(url, info);
    }

    public void setInitialCapacity(int n) { }
    public void setMaxCapacity(int n) { }
    public void setCapacityIncrement(int n) { }
    public void setStatementCacheType(String type) { }
    public void setStatementCacheSize(int n) { }
    public void setLoginDelaySeconds(int n) { }
    public void setRemoveInfectedConnectionsEnabled(boolean on) { }
    public void setShrinkingEnabled(boolean on) { }
    public void setShrinkFrequencySeconds(int n) { }
    public void setConnLeakProfilingEnabled(boolean on) { }
    public void setTestFrequencySeconds(int n) { }
    public void setTestConnectionsOnReserve(boolean on) { }
    public void setTestConnectionsOnCreate(boolean on) { }
    public void setTestConnectionsOnRelease(boolean on) { }
    public void setConnectionReserveTimeoutSeconds(int n) { }
    public void setConnectionCreationRetryFrequencySeconds(int n) { }
    public void setInactiveConnectionTimeoutSeconds(int n) { }
    public void setHighestNumWaiters(int n) { }
    public void setHighestNumUnavailable(int n) { }
    public void setTestTableName(String table) { }
    public void setInitSQL(String sql) { }
}
