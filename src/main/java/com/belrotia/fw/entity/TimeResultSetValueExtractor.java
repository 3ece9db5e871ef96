package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TimeResultSetValueExtractor implements ResultSetValueExtractor {

	/**
	 * This is one shared, stateless instance; the private constructor stops other classes from
	 * creating more.
	 */
	public static ResultSetValueExtractor instance = new TimeResultSetValueExtractor();
	
	private TimeResultSetValueExtractor() { }

	@Override
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException {
		// getTime returns a java.sql.Time, which keeps the time of day; SQL NULL maps to null.
		return rs.getTime(colIndex);
	}
}
