/*
 * Holds one row or record as a sorted map from property name to value, with typed getters that
 * convert on read. Instances are filled either from a map copy or, through map, by a builder that
 * DynEntityBuilderFactory caches per entity name and that reads the current ResultSet row. Missing
 * keys and null values read as null from every getter.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Entidad dinámica: propiedades por nombre, con conversiones de tipo
 * al momento de leerlas.
 */
public class DynEntity extends TreeMap<String, Object> {

	private static final long serialVersionUID = -6351929924257014053L;

	/**
	 * Entity name, set by the ResultSet builder from the name passed to map.
	 */
	String name;
	
	public DynEntity() { }
	
	public DynEntity(Map<String, Object> map) {
		this.putAll(map);
	}
	
	public void defineProperties(String ... names){
		for(String x : names) this.defineProperty(x);
	}

	/**
	 * An existing value is kept; only an absent key gets the empty string, so calling this twice
	 * is harmless.
	 */
	public void defineProperty(String name){
		if (!this.containsKey(name)) {
			this.put(name, "");
		}
	}
	
	/**
	 * The builder is cached by name, so column labels and types come from the first ResultSet seen
	 * for that name; later result sets under the same name must have the same layout. Builder
	 * failures are rethrown unchecked.
	 */
	public static DynEntity map(String name, ResultSet rs) {
		DynEntityBuilder b = DynEntityBuilderFactory.getBuilder(name, rs);
		try {
			return b.build(rs);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String getString(String key) {
		Object x = get(key);
		if (x == null)
			return null;
		if (x instanceof String)
			return (String) x;
		else
			return x.toString();
	}
	
	public Integer getInteger(String key) {
		Object v = this.get(key);
		if (v == null)
			return null;
		if (v instanceof Integer)
			return (Integer) v;
		else {
			// A BigDecimal of 5 gives "5" and parses to 5.
			String s = v.toString();
			try {
				return Integer.parseInt(s);
			} catch (Throwable t) {
				// Any value that does not parse yields null, the same as an absent key; "3.5" and
				// BigDecimal values with a fraction give null.
				return null; 
			}
		}
	}
	
	public Date getDate(String key) {
		Object v = this.get(key);
		if (v == null)
			return null;
		// java.sql.Date and Timestamp values pass this check too, since both extend
		// java.util.Date.
		if (v instanceof Date) {
			return (Date) v;
		} 
		else {
			// Any other type, including a String holding a date, throws instead of being parsed.
			throw new RuntimeException(
				"La propiedad "
				+ key
				+ " no es una fecha"
			);
		}
	}

	public Boolean getBoolean(String key) {
		Object v = this.get(key);
		if (v == null)
			return null;
		if (v instanceof Boolean)
			return (Boolean) v;
		else if (v instanceof Integer) {
			// Only exactly 1 is true; 0, 2 and -1 are false.
			return ((Integer) v).intValue() == 1;
		} else {
			String s = v.toString();
			// Matching is on the exact text: a BigDecimal 1 gives "1" and is true, but "1.0",
			// "true" and "TRUE" are false.
			if ("1".equals(s) || "t".equals(s) || "T".equals(s)) {
				return true;
			} else {
				return false;
			}
		}
	}
}
