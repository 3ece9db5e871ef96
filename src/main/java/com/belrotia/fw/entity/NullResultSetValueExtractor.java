/*
 * Fallback extractor for column types the factory does not map; it ignores the row and yields
 * null.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class NullResultSetValueExtractor implements ResultSetValueExtractor {

	public static ResultSetValueExtractor instance = new NullResultSetValueExtractor();
	
	private NullResultSetValueExtractor() { }

	@Override
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException {
		return null;
	}
}
