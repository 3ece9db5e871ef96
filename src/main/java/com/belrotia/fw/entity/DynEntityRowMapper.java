/*
 * Adapts DynEntity.map to Spring's RowMapper, turning each row of a query into a DynEntity under a
 * fixed entity name.
 */
package com.belrotia.fw.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class DynEntityRowMapper implements RowMapper<DynEntity> {
	
	private String entityName;
	
	public DynEntityRowMapper(String entityName) {
		this.entityName = entityName;
	}
	
	@Override
	public DynEntity mapRow(ResultSet rs, int rowNum) throws SQLException {
		return DynEntity.map(this.entityName, rs);
	}
}
