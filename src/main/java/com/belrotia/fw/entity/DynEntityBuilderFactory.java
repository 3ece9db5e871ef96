package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps a cache of previously used DynEntityBuilders.
 *
 */
public class DynEntityBuilderFactory {
    
    private static final Logger logger = LoggerFactory.getLogger(DynEntityBuilderFactory.class);
    /**
     * A plain HashMap; getBuilder is synchronized, so concurrent first calls read and write it
     * one at a time.
     */
    private static final Map<String, DynEntityBuilder> builders = new HashMap<String, DynEntityBuilder>();
	
	/**
	 * Returns a builder for the data contained in the ResultSet, the builder
	 * will be remembered.
	 */
	public static synchronized DynEntityBuilder getBuilder(String name, ResultSet rs) {
		DynEntityBuilder b = null;
		// Caching is by name alone: a later query under the same name with different columns
		// reuses the first metadata.
		if ((b = builders.get(name)) == null) {
            b = DynEntityResultSetBuilder.createFor(name, rs);
            builders.put(name, b);
        }
        return b;
	}
	
	/**
	 * Creates ResultSetValueExtractors that will be used to extract
	 * each value of a ResultSet.
	 */
	public static ResultSetValueExtractor createValueExtractor(Integer colType) {
		// Unboxed for the switch, so a null colType throws NullPointerException.
		switch(colType) {
			case Types.NVARCHAR : return StringResultSetValueExtractor.instance;
			case Types.VARCHAR : return StringResultSetValueExtractor.instance;
			case Types.NCHAR : return StringResultSetValueExtractor.instance;
			case Types.CHAR : return StringResultSetValueExtractor.instance;
			case Types.NUMERIC : return BigDecimalResultSetValueExtractor.instance;
			case Types.DECIMAL : return BigDecimalResultSetValueExtractor.instance;
			case Types.BIGINT : return BigDecimalResultSetValueExtractor.instance;
			case Types.DOUBLE : return BigDecimalResultSetValueExtractor.instance;
			case Types.FLOAT : return BigDecimalResultSetValueExtractor.instance;
			case Types.REAL : return BigDecimalResultSetValueExtractor.instance;
			case Types.INTEGER : return IntegerResultSetValueExtractor.instance;
			case Types.SMALLINT : return IntegerResultSetValueExtractor.instance;
			case Types.TINYINT : return IntegerResultSetValueExtractor.instance;
			case Types.BIT : return BooleanResultSetValueExtractor.instance;
			case Types.BOOLEAN : return BooleanResultSetValueExtractor.instance;
			case Types.DATE : return DateResultSetValueExtractor.instance;
			case Types.TIME : return TimeResultSetValueExtractor.instance;
			case Types.TIMESTAMP : return TimestampResultSetValueExtractor.instance;
		}
		logger.info(
			String.format(
				"No existe una implementación de ResultSetValueExtractor para el tipo de dato %d", 
				colType
			)
		);
		// Unknown types do not fail; their columns map to null in every row.
		return NullResultSetValueExtractor.instance;
	}
}
