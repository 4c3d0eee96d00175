package com.portal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

/** H2 databases in Oracle mode built from the shipped schema, standing in for the CE databases. */
public final class TestDatabases {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private TestDatabases() {
    }

    /** Creates a new in-memory database with the CE schema and gives its URL. */
    public static String createOracle(String name) throws SQLException {
        String url = "jdbc:h2:mem:" + name + COUNT.incrementAndGet() + ";MODE=Oracle;DB_CLOSE_DELAY=-1";
        try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement()) {
            st.execute("RUNSCRIPT FROM 'classpath:/ce-schema.sql'");
        }
        return url;
    }

    public static void execute(Connection conn, String... sql) throws SQLException {
        try (Statement st = conn.createStatement()) {
            for (String each : sql) {
                st.execute(each);
            }
        }
    }
}
