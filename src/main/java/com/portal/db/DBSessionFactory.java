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
        // The new session is returned, not the field, which another thread may set meanwhile.
        return dBSession = new DBSessionImpl(conn,dialect);
    }

  /**
   * 取得DBsession对象
   * @param conn Connection
   * @return DBSession
   */
    public static DBSession getInstance(Connection conn) {
        return dBSession = new DBSessionImpl(conn);
    }
}
