/*
 * Reads CHAR, VARCHAR, NCHAR and NVARCHAR columns as String; SQL NULL comes back as null.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class StringResultSetValueExtractor implements ResultSetValueExtractor {

	public static ResultSetValueExtractor instance = new StringResultSetValueExtractor();
	
	private StringResultSetValueExtractor() { }

	@Override
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException {
		return rs.getString(colIndex);
	}
}
