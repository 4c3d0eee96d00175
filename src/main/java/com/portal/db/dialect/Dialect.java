package com.portal.db.dialect;

import com.portal.exceptions.MappingException;
import com.portal.utils.msg.LogM;

import org.apache.log4j.Logger;

/**
 * Base dialect with conservative defaults: no identity columns, no sequences, and a getInsertSQL
 * that yields null. Subclasses override only what their database supports.
 */
public abstract class Dialect {
    /**
     * Characters at the same index in QUOTE and CLOSED_QUOTE pair up: ` with `, " with ", and [
     * with ].
     */
    public static final String QUOTE = "`\"[";
    public static final String CLOSED_QUOTE = "`\"]";
    static final String DEFAULT_BATCH_SIZE = "15";
    static final String NO_BATCH = "0";
	 static Logger log =
        LogM.getLogger(Dialect.class);

	public Dialect() {
		super();
		log.debug("进入Dialect 类构造方法");
	}
	public String toString() {
		return getClass().getName();
	}
	public boolean supportsForUpdate(){
		return true;
	}

	/**
	 * Does this dialect support the "FOR UPDATE OFF" syntax?
	 */
	public boolean supportsForUpdateOff() {
		return false;
	}

	/**
	 * Does this dialect support the "FOR UPDATE NOWAIT" syntax?
	 */
	public boolean supportsForUpdateNowait() {
		return false;
	}

	/**
	 * The keyword used to insert a null value
	 * into a table (ie. "<tt>NULL</tt>" or "<tt></tt>")
	 */
	public String getNullColumnString() {
		return "";
	}
	/**
	 * Returns null rather than addSQL, so a dialect that does not override this hands callers
	 * null.
	 */
	public String getInsertSQL(String addSQL,Object vo) throws Exception{
		return null;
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
	public String appendIdentitySelectToInsert(String insertString){
		// Returns null because supportsIdentityColumns() is false for this dialect.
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
		return "values ( ";
	}

	/**
	 * The syntax used to get the next value from a sequence, if the dialect supports sequences
	 */
	public String getSequenceNextValString(String sequenceName) throws MappingException{
		// Always throws here. Check supportsSequences() before calling it.
		throw new MappingException("Dialect does not support sequences");
	}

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
