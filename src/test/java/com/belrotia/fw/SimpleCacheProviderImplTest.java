/*
 * Exercises the in-memory cache through its CacheProvider interface: timed and untimed puts, load
 * on miss with a counting loader, the enabled switch, and key building, listing and removal. JUnit
 * creates a new test instance for each method, so each test starts with an empty cache and a load
 * count of zero, and the shared loader's counter reflects only that test's calls.
 */
package com.belrotia.fw;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.belrotia.fw.CacheProvider.CacheDuration;
import com.belrotia.fw.CacheProvider.CacheUntil;
import com.belrotia.fw.func.Func0;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

class SimpleCacheProviderImplTest {

    private final CacheProvider cache = new SimpleCacheProviderImpl();

    /**
     * The loader increments this, so a test can tell a cache hit from a reload.
     */
    private int loads;

    private final Func0<String> loader = new Func0<String>() {
        public String f() {
            loads++;
            return "loaded";
        }
    };

    @Test
    void putAndGet() {
        cache.put("a", "k1");
        cache.put(CacheDuration.MINUTEx1, "b", "k2");
        cache.put(new Date(System.currentTimeMillis() + CacheDuration.MINUTEx1.getMillis()), "c", "k3");
        // An expiry one millisecond in the past makes the entry stale at once, so the read below
        // expects null.
        cache.put(new Date(System.currentTimeMillis() - 1), "d", "k4");
        // A blank key and a null value are both expected to store nothing, which leaves only k1 to
        // k3 in the key list.
        cache.put("e", " ");
        cache.put(null, "k5");

        assertEquals("a", cache.get("k1"));
        assertEquals("b", cache.get("k2"));
        assertEquals("c", cache.get("k3"));
        assertNull(cache.get("k4"));
        assertNull(cache.get("k5"));
        assertArrayEquals(new String[] { "k1", "k2", "k3" }, sortedKeys());
    }

    @Test
    void putUntilMidnightOrNoonIsReadBackAtOnce() {
        // Only checks that entries set to expire at the next midnight or noon can be read at once;
        // the expiry moment itself is not tested.
        cache.put(CacheUntil.MIDNIGHT, "m", "midnight");
        cache.put(CacheUntil.NOON, "n", "noon");

        assertEquals("m", cache.get("midnight"));
        assertEquals("n", cache.get("noon"));
    }

    @Test
    void getWithLoaderLoadsOnceOnMiss() {
        assertEquals("loaded", cache.get(loader, "k"));
        assertEquals("loaded", cache.get(loader, "k"));
        // The second call was served from the cache, and the loaded value is also readable by
        // plain get.
        assertEquals(1, loads);
        assertEquals("loaded", cache.get("k"));
    }

    @Test
    void disabledCacheStoresNothingAndAlwaysLoads() {
        cache.put("a", "k");
        // Disabling is expected to hide earlier entries, drop new puts and make get with a loader
        // call through on every read; re-enabling below does not bring back anything put or loaded
        // while disabled.
        cache.setCacheEnabled(false);
        cache.put("b", "k2");

        assertNull(cache.get("k"));
        cache.get(loader, "k3");
        cache.get(loader, "k3");
        assertEquals(2, loads);
        cache.setCacheEnabled(true);
        assertNull(cache.get("k2"));
        assertNull(cache.get("k3"));
    }

    @Test
    void keysAreBuiltListedAndCleaned() {
        assertEquals("a|b|c", cache.buildKey("a", "b", "c"));
        // The default separator is a pipe; after this call keys join with a colon, which the
        // prefix clean below relies on.
        cache.setKeySeparator(':');
        String key = cache.buildKey("user", "1");
        assertEquals("user:1", key);

        cache.put("one", key);
        cache.put("two", cache.buildKey("user", "2"));
        cache.put("three", "order:1");
        cache.put("four", "order:2");
        assertArrayEquals(new String[] { "order:1", "order:2", "user:1", "user:2" }, sortedKeys());

        cache.cleanByKey("order:1");
        assertArrayEquals(new String[] { "order:2", "user:1", "user:2" }, sortedKeys());
        cache.cleanByKeyPrefix("user:");
        assertArrayEquals(new String[] { "order:2" }, sortedKeys());
        cache.clean();
        assertEquals(0, cache.getKeys().length);
    }

    private String[] sortedKeys() {
        String[] keys = cache.getKeys();
        Arrays.sort(keys);
        return keys;
    }
}
