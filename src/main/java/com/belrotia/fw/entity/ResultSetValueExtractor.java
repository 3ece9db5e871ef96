package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads one column of the current row by 1-based index.
 */
public interface ResultSetValueExtractor {
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException;
}
