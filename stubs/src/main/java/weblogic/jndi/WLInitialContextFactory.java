/*
 * Stand-in for WebLogic: hands out contexts onto the JNDI tree of a stand-in server. Without a
 * PROVIDER_URL the context is the one of the server the code runs inside.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import weblogic.server.StandInServer;

public class WLInitialContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        String url = (String) environment.get(Context.PROVIDER_URL);
        StandInServer server = StandInServer.at(url);
        if (server == null) {
            throw new CommunicationException("no server is listening at " + (url == null ? "the local address" : url));
        }
        Object principal = environment.get(Context.SECURITY_PRINCIPAL);
        if (principal != null && !server.accepts(principal, environment.get(Context.SECURITY_CREDENTIALS))) {
            throw new AuthenticationException("user " + principal + " is not accepted by " + url);
        }
        return new ServerContext(server, environment);
    }

    /** A context onto one server's tree; the other members of Context are not used here. */
    static final class ServerContext extends InitialContext {
        private final StandInServer server;
        private final Hashtable<Object, Object> environment;

        ServerContext(StandInServer server, Hashtable<?, ?> environment) throws NamingException {
            super(true);
            this.server = server;
            this.environment = new Hashtable<>(environment);
        }

        public Object lookup(String name) throws NamingException {
            if (!server.isRunning()) {
                throw new CommunicationException("the server went down");
            }
            Object value = server.lookup(name);
            if (value == null) {
                throw new NameNotFoundException(name);
            }
            return value;
        }

        public Hashtable<?, ?> getEnvironment() {
            return environment;
        }
    }
}
