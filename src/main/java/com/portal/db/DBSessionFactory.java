package com.portal.db;

import java.sql.Connection;

public class DBSessionFactory {
    private static DBSession dBSession = null;
    private DBSessionFactory() {

    }
  /**
   * 取得DBsession对象
   * @param conn Connection
   * @param dialect String
   * @return DBSession
   */
    public static DBSession getInstance(Connection conn,String dialect) {
        // Each call builds a new session. The static field keeps only the most recent one.
        dBSession = new DBSessionImpl(conn,dialect);
        return dBSession;
    }

  /**
   * 取得DBsession对象
   * @param conn Connection
   * @return DBSession
   */
    public static DBSession getInstance(Connection conn) {
        dBSession = new DBSessionImpl(conn);
        return dBSession;
    }
}
