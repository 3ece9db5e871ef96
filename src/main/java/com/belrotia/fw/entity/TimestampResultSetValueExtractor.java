package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Reads TIMESTAMP columns as a plain java.util.Date; SQL NULL yields null.
 */
public class TimestampResultSetValueExtractor implements ResultSetValueExtractor {

	public static ResultSetValueExtractor instance = new TimestampResultSetValueExtractor();
	
	@Override
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException {
		Timestamp timestamp = rs.getTimestamp(colIndex);
		if(timestamp != null) {
			Calendar date = Calendar.getInstance();
		    // Only getTime is carried over, so precision finer than a millisecond is dropped.
		    date.setTimeInMillis(timestamp.getTime());
		    
		    // Retorna un java.util.Date con el mismo instante
		    return date.getTime();
		}
		return null;
	}
}
