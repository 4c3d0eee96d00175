package com.portal.db.dialect;

import com.portal.exceptions.MappingException;

/**
 * A dialect for MySQL.
 */
public final class MySQLDialect extends Dialect {
	public MySQLDialect() {
		super();
	}

	/**
	 * MySQL has no sequences, so the insert passes through unchanged.
	 */
	public String getInsertSQL(String addSQL,Object vo) throws Exception{
		return addSQL;
	}
	/**
	 * Does this dialect support the <tt>FOR UPDATE OF</tt> syntax?
	 */
	public boolean supportsForUpdateOf(){
		// Dialect has no method with this name, so this overrides nothing and is reachable only
		// through a MySQLDialect reference.
		return false;
	}

	/**
	 * Does this dialect support the <tt>FOR UPDATE NOWAIT</tt> syntax?
	 */
	public boolean supportsForUpdateNowait(){
		return false;
	}

	/**
	 * The keyword used to insert a null value
	 * into a table (ie. "<tt>NULL</tt>" or "<tt></tt>")
	 */
	public String getNullColumnString(){
		return "";
	}

	/* ==================== IDENTITY COLUMN SUPPORT ======================== */

	/**
	 * Does this dialect support identity column key generation?
	 */
	public boolean supportsIdentityColumns(){
		return false;
	}

	/**
	 * Does this dialect support sequences?
	 */
	public boolean supportsSequences(){
		return false;
	}

	/**
	 * Appends the statement that selects the generated identity value
	 * to the given insert statement.
	 */
	public String appendIdentitySelectToInsert(String l_insertString){
		// Returns null, consistent with supportsIdentityColumns() returning false.
		return null;
	}

	/**
	 * The query syntax used to read the identity property from an <tt>insert</tt>
	 * statement.
	 */
	public String getIdentityInsertString(){
		return null;
	}

	/* ===================== END IDENTITY COLUMN SUPPORT ===================== */

	/* ====================== SEQUENCE SUPPORT ================================= */

	/**
	 * The syntax used during DDL to define a column as being valid for
	 * insert statements with no insert columns specified.
	 */
	public String getNoColumnsInsertString(){
		// Returns a closed, empty value list.
		return "values ( )";
	}

	/**
	 * The syntax used to get the next value from a sequence, if the dialect supports sequences
	 */
	public String getSequenceNextValString(String sequenceName) throws MappingException{
		throw new MappingException("Dialect does not support sequences");
	}

	/**
	 * Quotes with a double quote, not the backtick listed first in Dialect.QUOTE.
	 */
	public char openQuote() {
		return '"';
	}

	public char closeQuote() {
		return '"';
	}

	/**
	 * The character specific to this dialect used to seperate a schema name from a table name or stored procedure name. Defaults to ".".
	 */
	public char getSchemaSeperator(){
		return '.';
	}

	/**
	 * Does this dialect support identity, sequence and table generators that require reading the data types of the
	 * generated columns?
	 */
	public boolean hasDataTypeInIdentityColumn(){
		return true;
	}
}
