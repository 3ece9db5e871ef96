package com.belrotia.fw;

import com.belrotia.fw.func.Func0;
import com.belrotia.fw.func.FuncUtils;
import com.belrotia.fw.func.IdentityFunc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Implementación simple de proveedor de cachés en memoria.
 * </p>
 */
public class SimpleCacheProviderImpl implements CacheProvider {

    /**
     * <p>
     * Logger.
     * </p>
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleCacheProviderImpl.class);

    /**
     * <p>
     * Entrada de caché.
     * </p>
     */
    class CacheEntry {

        /** Llave uníca para el elemento en caché. */
        public String key;
        /** Valor del elemento para retornar. */
        public Object value;
        /** Fecha de expiración del elemento en milisegundos. */
        public Long expirationMillis;
    }

    /** Duración por defecto de la caché para almacenar valores. */
    private CacheDuration defaultDuration = CacheDuration.HOURx1;
    /** Elementos en caché. */
    private Map<String, CacheEntry> elements = new HashMap<>();
    /** Carácter separador para elementos de las llaves. */
    private char keySeparator = '|';

    /** Habilita o deshabilita el caché. */
    private boolean cacheEnabled = true;

    /**
     * @see CacheProvider#isCacheEnabled()
     */
    @Override
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * @see CacheProvider#setCacheEnabled(boolean)
     */
    @Override
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new StringBuilder("Simple caché is ").append(this.cacheEnabled ? "enabled" : "disabled").toString());
        }
    }

    /**
     * @see CacheProvider#getDefaultDuration()
     */
    @Override
    public CacheDuration getDefaultDuration() {
        return defaultDuration;
    }

    /**
     * @see CacheProvider#setDefaultDuration(CacheDuration)
     */
    @Override
    public void setDefaultDuration(CacheDuration defaultDuration) {
        this.defaultDuration = defaultDuration;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new StringBuilder("Simple caché default duration set to: ").append(defaultDuration).toString());
        }
    }

    /**
     * <p>
     * Carácter separador de elementos en una llave. Por defecto es el carácter
     * "|".
     * </p>
     * 
     * @return carácter separador de elementos de la llave
     */
    @Override
    public char getKeySeparator() {
        return keySeparator;
    }

    /**
     * <p>
     * Permite especificar el carácter separador de elementos en una llave que
     * se utilizará al momento de invocar el método buildKey.
     * </p>
     * 
     * @see #buildKey(String...)
     */
    @Override
    public void setKeySeparator(char keySeparator) {
        this.keySeparator = keySeparator;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new StringBuilder("Simple caché key separator set to: ").append(keySeparator).toString());
        }
    }

    /**
     * @see CacheProvider#get(String)
     */
    @Override
    public Object get(String key) {
        if (!cacheEnabled) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new StringBuilder("Caché not enabled, returning null for key: ").append(key).toString());
            }
            return null;
        }

        if (StringUtils.isBlank(key)) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Caché key null, returning null");
            }
            return null;
        }

        // Buscar elemento por llave
        CacheEntry entry = elements.get(key);

        // Si no se encnontró
        if (entry == null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new StringBuilder("Cache key not found: ").append(key).toString());
            }
            return null;
        }

        // Verificar fecha de expiración
        Date now = new Date();
        // Expired entries are removed only when read, so entries that are never read stay in the
        // map.
        if (now.getTime() > entry.expirationMillis) {
            elements.remove(key);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new StringBuilder("Cache key expired: ").append(key).append(" returning null").toString());
            }
            return null;
        }

        return entry.value;
    }

    /**
     * @see CacheProvider#get(Func0, String)
     */
    @Override
    public <T> T get(final Func0<T> cacheLoader, String key) {
        // This cast is unchecked; a value stored under the same key with another type fails at the
        // caller's assignment, not here.
        T v = (T) get(key);
        if (v == null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new StringBuilder("Invoking cache loader for key ").append(key).toString());
            }
            v = cacheLoader.f();
            // The loader runs outside any lock, so two threads can both miss and both load.
            put(v, key);
        }
        return v;
    }
    
    /**
     * @see CacheProvider#put(Object, String)
     */
    @Override
    public void put(Object value, String key) {
        put(defaultDuration, value, key);
    }

    /**
     * @see CacheProvider#put(CacheDuration, Object, String)
     */
    @Override
    public void put(CacheDuration duration, Object value, String key) {
        // intValue keeps every current constant in range, since the largest, 86400000, is far
        // below Integer.MAX_VALUE; a longer duration would wrap around.
        int mils = duration.getMillis().intValue();
        // The expiry is absolute: now plus the duration, for example now plus 3600000 ms for
        // HOURx1.
        Date untilDate = DateUtils.addMilliseconds(new Date(), mils);
        put(untilDate, value, key);
    }

    /**
     * @see CacheProvider#put(CacheUntil, Object, String)
     */
    @Override
    public void put(CacheUntil until, Object value, String key) {
        // La fecha límite es la próxima medianoche, o el próximo mediodía para NOON
        Date now = new Date();
        Date untilDate = until == CacheUntil.NOON
                ? DateUtils.addHours(DateUtils.ceiling(DateUtils.addHours(now, -12), Calendar.DATE), 12)
                : DateUtils.ceiling(now, Calendar.DATE);
        put(untilDate, value, key);
    }

    /**
     * @see CacheProvider#put(Date, Object, String)
     */
    @Override
    public void put(Date until, Object value, String key) {
        // A null Date throws NullPointerException here, before the enabled, key and value checks
        // run.
        put(until.getTime(), value, key);
    }

    private void put(Long until, Object value, String key) {

        // While disabled, put stores nothing, and get returns null as well, so every get with a
        // loader calls the loader.
        if (!cacheEnabled) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Caché not enabled, nothing to do!");
            }
            return;
        }

        // Revisar argumentos
        if (StringUtils.isBlank(key)) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Blank key, nothing to do!");
            }
            return;
        }

        // Null is never stored, because get uses null to mean missing, so a loader that returns
        // null runs again on every call.
        if (value == null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Null value, nothing to do!");
            }
            return;
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new StringBuilder("Storing value for key: ").append(key).append(", until ").append(new Date(until)).toString());
        }

        // Crear entrada de caché con datos a almacenar
        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.value = value;
        entry.expirationMillis = until;

        // Almacenar entrada
        elements.put(key, entry);
    }

    /**
     * @see CacheProvider#buildKey(String...)
     */
    @Override
    public String buildKey(String... keyElements) {
        // Construir llave separando elementos con el carácter separador
        StringBuilder b = new StringBuilder(keyElements[0]);
        // There is no escaping: ("a|b","c") and ("a","b","c") give the same key, "a|b|c". An empty
        // array throws ArrayIndexOutOfBoundsException at index 0.
        for (int i = 1; i < keyElements.length; i++) {
            b.append(keySeparator).append(keyElements[i]);
        }
        return b.toString();
    }

    /**
     * @see CacheProvider#cleanByKeyPrefix(String)
     */
    @Override
    public void cleanByKeyPrefix(String keyPrefix) {
        // Keys are collected first and removed afterwards, because removing while iterating keySet
        // would throw ConcurrentModificationException. The other methods do not lock this map.
        synchronized (this.elements) {
            List<String> keysToBeDeleted = new ArrayList<>(elements.size() / 2);
            for (String x : elements.keySet()) {
                // An empty prefix matches and removes every key.
                if (x.startsWith(keyPrefix)) {
                    keysToBeDeleted.add(x);
                }
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new StringBuilder("Keys to be deleted: ").append(keysToBeDeleted)
                        .toString());
            }
            for (String x : keysToBeDeleted) {
                elements.remove(x);
            }
        }
    }

    /**
     * @see CacheProvider#clean()
     */
    @Override
    public void clean() {
        this.elements.clear();
        LOGGER.info("All caché was cleaned!");
    }

    /**
     * @see CacheProvider#cleanByKey(String)
     */
    @Override
    public void cleanByKey(String key) {
        this.elements.remove(key);
        LOGGER.info(new StringBuilder("Cache element was removed for key: ").append(key)
                .toString());
    }

    /**
     * @see CacheProvider#getKeys()
     */
    @Override
    public String[] getKeys() {
        // All keys are returned, including ones whose entries have expired but have not yet been
        // read.
        return FuncUtils.selectToArray(this.elements.keySet(), new IdentityFunc<String>(),
                "");
    }
}
