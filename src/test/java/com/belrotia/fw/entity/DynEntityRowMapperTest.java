package com.belrotia.fw.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

class DynEntityRowMapperTest {

    @Test
    void mapsRowsByColumnType() {
        JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:rows;DB_CLOSE_DELAY=-1"));
        jdbc.execute("CREATE TABLE item (name VARCHAR(20), qty INTEGER, price DECIMAL(10,2), "
                + "amount NUMERIC(10,1), born DATE, seen TIMESTAMP, big BIGINT)");
        Timestamp seen = Timestamp.valueOf("2026-01-02 03:04:05");
        jdbc.update("INSERT INTO item VALUES (?, ?, ?, ?, ?, ?, ?)", "pen", 3, new BigDecimal("1.50"),
                new BigDecimal("2.5"), java.sql.Date.valueOf("2026-01-02"), seen, 7L);
        jdbc.update("INSERT INTO item (qty) VALUES (?)", 4);

        List<DynEntity> rows = jdbc.query("SELECT * FROM item ORDER BY qty", new DynEntityRowMapper("item"));

        DynEntity pen = rows.get(0);
        assertEquals("pen", pen.get("NAME"));
        assertEquals(3, pen.get("QTY"));
        assertEquals(new BigDecimal("1.50"), pen.get("PRICE"));
        assertEquals(new BigDecimal("2.5"), pen.get("AMOUNT"));
        assertEquals(java.sql.Date.valueOf("2026-01-02"), pen.get("BORN"));
        assertEquals(Date.class, pen.get("SEEN").getClass());
        assertEquals(seen.getTime(), pen.getDate("SEEN").getTime());
        assertNull(pen.get("BIG"));
        assertEquals(7, pen.size());
        assertNull(rows.get(1).get("NAME"));
        assertEquals(4, rows.get(1).get("QTY"));
    }
}
