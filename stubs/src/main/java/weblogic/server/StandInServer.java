/*
 * Stand-in for WebLogic: a server held in this JVM, with its address, its admin user and password,
 * its JNDI tree, its JDBC pools and the session beans deployed on it. Only a test or an example
 * starts one; the project's own code reaches it through JNDI.
 */
package weblogic.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.naming.NameAlreadyBoundException;

import weblogic.management.MBeanHome;
import weblogic.management.configuration.JDBCConnectionPoolMBean;
import weblogic.management.configuration.ServerMBean;

public class StandInServer {
    private static final Map<String, StandInServer> SERVERS = new HashMap<>();
    private static StandInServer local;

    private final String url;
    private final String user;
    private final String password;
    private final Map<String, Object> tree = new HashMap<>();
    private final Map<String, JDBCConnectionPoolMBean> pools = new HashMap<>();
    private final ServerMBean serverMBean = new ServerMBean("myserver", this);
    private boolean running = true;

    private StandInServer(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
        tree.put("weblogic.management.adminhome", new MBeanHome(this));
    }

    /** Starts the server at url, or gives the one already running there. */
    public static synchronized StandInServer start(String url, String user, String password) {
        StandInServer server = SERVERS.get(url);
        if (server == null || !server.running) {
            server = new StandInServer(url, user, password);
            SERVERS.put(url, server);
        }
        return server;
    }

    /** Starts the server that the calling code runs inside: a context without an address reaches it. */
    public static synchronized StandInServer startLocal(String url, String user, String password) {
        local = start(url, user, password);
        return local;
    }

    public static synchronized StandInServer at(String url) {
        StandInServer server = url == null ? local : SERVERS.get(url);
        return server != null && server.running ? server : null;
    }

    public synchronized void stop() {
        running = false;
        SERVERS.remove(url);
        if (local == this) {
            local = null;
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean accepts(Object principal, Object credentials) {
        return user.equals(principal) && password.equals(credentials);
    }

    public ServerMBean getServerMBean() {
        return serverMBean;
    }

    public synchronized Object lookup(String name) {
        return tree.get(name);
    }

    public synchronized void bind(String name, Object value) throws NameAlreadyBoundException {
        if (tree.containsKey(name)) {
            throw new NameAlreadyBoundException(name);
        }
        tree.put(name, value);
    }

    public synchronized void addPool(String name, JDBCConnectionPoolMBean pool) {
        pools.put(name, pool);
    }

    public synchronized JDBCConnectionPoolMBean getPool(String name) {
        return pools.get(name);
    }

    /**
     * Deploys a stateless session bean: its home, bound under jndiName, creates remote objects
     * whose calls run on a new instance of beanClass.
     */
    public void deploy(String jndiName, Class<? extends EJBHome> homeInterface, Class<?> beanClass)
            throws NameAlreadyBoundException {
        Class<?> remoteInterface;
        try {
            remoteInterface = homeInterface.getMethod("create").getReturnType();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(homeInterface + " declares no create()", e);
        }
        Object[] home = new Object[1];
        EJBMetaData metaData = (EJBMetaData) remote(EJBMetaData.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getEJBHome": return home[0];
                case "getHomeInterfaceClass": return homeInterface;
                case "getRemoteInterfaceClass": return remoteInterface;
                case "isSession": case "isStatelessSession": return true;
                default: throw new RemoteException("not supported: " + method.getName());
            }
        });
        home[0] = remote(homeInterface, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getEJBMetaData": return metaData;
                case "create": return createRemote(remoteInterface, beanClass, home[0]);
                default: throw new RemoteException("not supported: " + method.getName());
            }
        });
        bind(jndiName, home[0]);
    }

    private Object createRemote(Class<?> remoteInterface, Class<?> beanClass, Object home) throws Exception {
        Object bean = beanClass.getDeclaredConstructor().newInstance();
        try {
            beanClass.getMethod("ejbCreate").invoke(bean);
        } catch (NoSuchMethodException e) {
            // a bean without ejbCreate() needs no set-up
        }
        return remote(remoteInterface, (proxy, method, args) -> {
            if (method.getName().equals("getEJBHome")) {
                return home;
            }
            Method target = beanClass.getMethod(method.getName(), method.getParameterTypes());
            try {
                return target.invoke(bean, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    /** Every call on what this server hands out fails once the server is stopped. */
    private Object remote(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(handler, args);
            }
            if (!running) {
                throw new RemoteException("server " + url + " is down");
            }
            return handler.invoke(proxy, method, args);
        });
    }
}
