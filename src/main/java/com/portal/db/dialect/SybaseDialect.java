package com.portal.db.dialect;

/**
 * A dialect for Sybase, the parent of SQLServerDialect; it keeps the defaults of Dialect.
 */
public class SybaseDialect extends Dialect {
	public SybaseDialect() {
		super();
	}
}
