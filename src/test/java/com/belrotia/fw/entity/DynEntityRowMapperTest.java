/*
 * Writes one fully filled row and one row with only a name into an in-memory H2 table, then maps
 * both with DynEntityRowMapper to check which Java type each SQL column type becomes. Keys are
 * read in upper case because H2 reports unquoted column names that way. The join query checks that
 * column aliases, not table column names, become the keys.
 */
package com.belrotia.fw.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.sql.Time;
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
                + "amount NUMERIC(10,1), born DATE, seen TIMESTAMP, big BIGINT, code CHAR(2), small SMALLINT, "
                + "active BOOLEAN, at TIME)");
        Timestamp seen = Timestamp.valueOf("2026-01-02 03:04:05");
        jdbc.update("INSERT INTO item VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "pen", 3, new BigDecimal("1.50"),
                new BigDecimal("2.5"), java.sql.Date.valueOf("2026-01-02"), seen, 7L, "ab", 5, true,
                Time.valueOf("10:20:30"));
        // Every other column stays NULL, so this row checks that NULL maps to null, the boolean
        // column included.
        jdbc.update("INSERT INTO item (name) VALUES (?)", "cap");

        // Descending order puts pen first and cap second.
        List<DynEntity> rows = jdbc.query("SELECT * FROM item ORDER BY name DESC", new DynEntityRowMapper("item"));

        DynEntity pen = rows.get(0);
        assertEquals("pen", pen.get("NAME"));
        assertEquals(3, pen.get("QTY"));
        assertEquals(new BigDecimal("1.50"), pen.get("PRICE"));
        assertEquals(new BigDecimal("2.5"), pen.get("AMOUNT"));
        assertEquals(java.sql.Date.valueOf("2026-01-02"), pen.get("BORN"));
        // The TIMESTAMP column is expected as a plain java.util.Date, not a Timestamp, with the
        // same millisecond value.
        assertEquals(Date.class, pen.get("SEEN").getClass());
        assertEquals(seen.getTime(), pen.getDate("SEEN").getTime());
        // BIGINT is read through getInteger here, so the test does not pin down the stored type.
        assertEquals(7, pen.getInteger("BIG"));
        assertEquals("ab", pen.get("CODE"));
        assertEquals(5, pen.get("SMALL"));
        assertEquals(true, pen.getBoolean("ACTIVE"));
        assertEquals(Time.valueOf("10:20:30").getTime(), pen.getDate("AT").getTime());
        // Eleven entries, one per column, show that the mapper adds no extra keys.
        assertEquals(11, pen.size());
        assertNull(rows.get(1).get("QTY"));
        assertNull(rows.get(1).get("ACTIVE"));

        DynEntity aliased = jdbc.query("SELECT a.name AS buyer, b.name AS seller FROM item a JOIN item b "
                + "ON a.name <> b.name ORDER BY a.name", new DynEntityRowMapper("itemPairs")).get(0);
        assertEquals("cap", aliased.get("BUYER"));
        assertEquals("pen", aliased.get("SELLER"));
    }
}
