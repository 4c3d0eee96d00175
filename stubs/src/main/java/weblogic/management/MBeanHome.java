/*
 * Stand-in for WebLogic: the management home of a stand-in server, bound in its JNDI tree at
 * weblogic.management.adminhome. It gives the server's bean and creates JDBC pool and data
 * source beans.
 */
package weblogic.management;

import javax.management.InstanceNotFoundException;

import weblogic.management.configuration.JDBCConnectionPoolMBean;
import weblogic.management.configuration.JDBCDataSourceMBean;
import weblogic.server.StandInServer;

public class MBeanHome {
    private final StandInServer server;

    public MBeanHome(StandInServer server) {
        this.server = server;
    }

    public String getDomainName() {
        return "mydomain";
    }

    public Object getAdminMBean(String name, String type) throws InstanceNotFoundException {
        if ("Server".equals(type) && server.getServerMBean().getName().equals(name)) {
            return server.getServerMBean();
        }
        throw new InstanceNotFoundException(type + " " + name);
    }

    public Object createAdminMBean(String name, String type, String domain) {
        if ("JDBCConnectionPool".equals(type)) {
            return new JDBCConnectionPoolMBean(name);
        }
        if ("JDBCDataSource".equals(type)) {
            return new JDBCDataSourceMBean();
        }
        throw new IllegalArgumentException("unknown bean type " + type);
    }
}
