/*
 * Stand-in for WebLogic: the bean of a stand-in server, the target that pools and data sources
 * are deployed to.
 */
package weblogic.management.configuration;

import weblogic.server.StandInServer;

public class ServerMBean {
    private final String name;
    private final StandInServer server;

    public ServerMBean(String name, StandInServer server) {
        this.name = name;
        this.server = server;
    }

    public String getName() {
        return name;
    }

    public StandInServer getServer() {
        return server;
    }
}
