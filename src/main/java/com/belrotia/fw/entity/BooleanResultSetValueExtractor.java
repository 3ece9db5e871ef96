/*
 * Maps a column to a Boolean or to null, through one shared instance.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BooleanResultSetValueExtractor implements ResultSetValueExtractor {

	public static ResultSetValueExtractor instance = new BooleanResultSetValueExtractor();
	
	private BooleanResultSetValueExtractor() { }

	@Override
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException {
		boolean value = rs.getBoolean(colIndex);
		// getBoolean reads SQL NULL as false; wasNull, called right after, tells the two apart.
		return rs.wasNull() ? null : value;
	}
}
