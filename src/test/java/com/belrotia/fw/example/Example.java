/*
 * Walks through the library from a main method: it creates and fills a product table, then reads
 * it twice through the cache so that only the first read reaches the database. After that it
 * validates a form map that has an empty name and maps the cached rows to their names. The
 * products list is shared by the read loop and the final selection, so the selection uses whatever
 * the last read returned.
 */
package com.belrotia.fw.example;

import com.belrotia.fw.CacheProvider;
import com.belrotia.fw.SimpleCacheProviderImpl;
import com.belrotia.fw.entity.DynEntity;
import com.belrotia.fw.entity.DynEntityRowMapper;
import com.belrotia.fw.entity.MapValidator;
import com.belrotia.fw.entity.validation.StringNotEmptyValidator;
import com.belrotia.fw.func.Func;
import com.belrotia.fw.func.Func0;
import com.belrotia.fw.func.FuncUtils;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Uses the library as a caller would: rows of an H2 in-memory database, which stands in for the
 * caller's own, read as DynEntity through the cache, then a map validated and a column selected.
 */
public class Example {

    public static void main(String[] args) {
        final JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1"));
        jdbc.execute("CREATE TABLE product (name VARCHAR(40), qty INTEGER, price DECIMAL(10,2), "
                + "added DATE, updated TIMESTAMP, active VARCHAR(1))");
        String insert = "INSERT INTO product VALUES (?, ?, ?, ?, ?, ?)";
        jdbc.update(insert, "pen", 12, new BigDecimal("1.20"), Date.valueOf("2026-01-15"),
                Timestamp.valueOf("2026-02-01 09:30:00"), "T");
        jdbc.update(insert, "ink", 3, new BigDecimal("4.75"), Date.valueOf("2026-03-02"),
                Timestamp.valueOf("2026-03-05 17:00:00"), "F");

        CacheProvider cache = new SimpleCacheProviderImpl();
        Func0<List<DynEntity>> loader = new Func0<List<DynEntity>>() {
            public List<DynEntity> f() {
                // Prints only when the loader actually runs, which shows that the second read came
                // from the cache.
                System.out.println("loading products from the database");
                return jdbc.query("SELECT * FROM product ORDER BY name", new DynEntityRowMapper("product"));
            }
        };
        List<DynEntity> products = null;
        for (int read = 1; read <= 2; read++) {
            System.out.println("read " + read + ":");
            // Both reads build the same key, "products|all" with the default separator, so the
            // second read finds the list the first one stored.
            products = cache.get(loader, cache.buildKey("products", "all"));
            for (DynEntity p : products) {
                System.out.println("  " + p.getString("NAME") + " qty=" + p.getInteger("QTY") + " price="
                        + p.getString("PRICE") + " added=" + p.getDate("ADDED") + " updated="
                        + p.getDate("UPDATED") + " active=" + p.getBoolean("ACTIVE"));
            }
        }

        MapValidator validator = new MapValidator();
        validator.add("name", new StringNotEmptyValidator("name is required"));
        Map<String, Object> form = new HashMap<String, Object>();
        // An empty name fails the rule, so isValid prints false and errors holds the message under
        // name.
        form.put("name", "");
        Map<String, String> errors = new HashMap<String, String>();
        System.out.println("form valid: " + validator.isValid(form, errors) + ", errors: " + errors);

        Func<String, DynEntity> name = new Func<String, DynEntity>() {
            public String f(DynEntity p) {
                return p.getString("NAME");
            }
        };
        // Selects from the last read's list, giving [ink, pen] in name order.
        System.out.println("names: " + FuncUtils.select(products, new ArrayList<String>(), name));
    }
}
