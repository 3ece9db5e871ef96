/*
 * Maps rows of a ResultSet into DynEntity instances in two phases. createFor reads the metadata
 * once, storing each column's label and an extractor chosen by its SQL type; build then reads the
 * current row using those arrays. Because the factory caches one builder per name, the arrays stay
 * fixed for every later row and result set.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * Builds a dictionary for the data contained in a ResultSet.
 * 
 *
 */
class DynEntityResultSetBuilder implements DynEntityBuilder {

	String name;
	String[] columnNames;
	ResultSetValueExtractor[] extractors;
	
	private DynEntityResultSetBuilder() { }
	
	static DynEntityBuilder createFor(String name, ResultSet rs) {
		
		DynEntityResultSetBuilder b = new DynEntityResultSetBuilder();
		b.name = name;

		try {
			ResultSetMetaData md = rs.getMetaData();
			int colCount = md.getColumnCount();

			// Both arrays share the index i, so columnNames[i] and extractors[i] always describe
			// the same column.
			b.columnNames = new String[colCount];
			b.extractors = new ResultSetValueExtractor[colCount];
			
			for (int i = 0; i < colCount; i++) {
				// getColumnLabel returns the alias where there is one, else the column name.
				b.columnNames[i] = md.getColumnLabel(i + 1);
				// JDBC columns are 1-based, hence i + 1 while arrays are 0-based.
				int colType = md.getColumnType(i + 1);
				// Unmapped types get the null extractor, so such columns still appear as keys but
				// with null values.
				b.extractors[i] = DynEntityBuilderFactory.createValueExtractor(colType);
			}
			
			return b;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
	}

	@Override
	public DynEntity build(Object from) {
		
		// A null argument also fails here, through from.getClass().
		if (! (from instanceof ResultSet)) {
			throw new RuntimeException(
				String.format(
					"%s no es una instancia de %s", 
					from.getClass().toString(),
					ResultSet.class.toString()
				)
			);
		}
		
		ResultSet rs = (ResultSet)from;
		
		try {
			DynEntity x = new DynEntity();
			x.name = name;
			
			// Reads only the row the cursor is on; the caller must have advanced it. If two
			// columns share a label, the later column overwrites the earlier in the map.
			for(int i = 0; i < this.columnNames.length; i++) {
				ResultSetValueExtractor ex = this.extractors[i];
				x.put(this.columnNames[i], ex.extract(rs, i + 1));					
			}
			
			return x;
			
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
}
