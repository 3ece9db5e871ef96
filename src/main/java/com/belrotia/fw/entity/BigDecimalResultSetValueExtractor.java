/*
 * Reads a column as BigDecimal; the factory uses it for NUMERIC, DECIMAL, BIGINT, DOUBLE, FLOAT
 * and REAL columns, sharing one instance.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BigDecimalResultSetValueExtractor implements ResultSetValueExtractor {

	public static ResultSetValueExtractor instance = new BigDecimalResultSetValueExtractor();
	
	private BigDecimalResultSetValueExtractor() { }

	@Override
	public Object extract(ResultSet rs, Integer colIndex) throws SQLException {
		// A SQL NULL comes back as null here, with no wasNull check needed.
		return rs.getBigDecimal(colIndex);
	}
}
