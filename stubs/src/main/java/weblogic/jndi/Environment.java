/*
 * Stand-in for WebLogic: the JNDI environment of the server the code runs inside, with the
 * credentials of the user who asks for its context.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

public class Environment {
    private final Hashtable<String, Object> properties = new Hashtable<>();

    public void setSecurityPrincipal(String principal) {
        properties.put(Context.SECURITY_PRINCIPAL, principal);
    }

    public void setSecurityCredentials(Object credentials) {
        properties.put(Context.SECURITY_CREDENTIALS, credentials);
    }

    public Context getInitialContext() throws NamingException {
        return new WLInitialContextFactory().getInitialContext(properties);
    }
}
