/*
 * Reads INTEGER, SMALLINT and TINYINT columns as Integer, keeping SQL NULL distinct from zero.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class IntegerResultSetValueExtractor implements ResultSetValueExtractor {

	public static ResultSetValueExtractor instance = new IntegerResultSetValueExtractor();
	
	private IntegerResultSetValueExtractor() { }

	@Override
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException {
		int value = rs.getInt(colIndex);
		// getInt returns 0 for SQL NULL, so wasNull is the only way to tell a stored 0 from a
		// missing value.
		return rs.wasNull() ? null : value;
	}
}
