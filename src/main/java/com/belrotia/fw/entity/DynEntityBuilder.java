package com.belrotia.fw.entity;

/**
 * Builds a DynEntity of a POJO or ResultSet.
 *
 */
public interface DynEntityBuilder {
	
	/**
	 * Implementations choose which types of input they accept.
	 */
	public DynEntity build(Object from);
		
}
