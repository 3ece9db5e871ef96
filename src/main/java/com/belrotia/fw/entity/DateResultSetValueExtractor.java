/*
 * Reads a DATE column for DynEntity rows through one shared instance, selected by the factory for
 * Types.DATE.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DateResultSetValueExtractor implements ResultSetValueExtractor {

	public static ResultSetValueExtractor instance = new DateResultSetValueExtractor();
	
	private DateResultSetValueExtractor() { }

	/**
	 * A java.sql.Date is a java.util.Date, so DynEntity.getDate accepts this value without
	 * throwing.
	 */
	@Override
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException {
		// getDate returns a java.sql.Date.
		return rs.getDate(colIndex);
	}
}
