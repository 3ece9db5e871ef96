package com.belrotia.fw;

import com.belrotia.fw.func.Func0;

import java.util.Date;

/**
 * <p>
 * Proveedor de cachés.
 * </p>
 */
public interface CacheProvider {

    /**
     * <p>
     * Habilita o deshabilita el caché.
     * </p>
     * 
     * @param cacheEnabled true habilita el caché, false lo desactiva
     */
    void setCacheEnabled(boolean cacheEnabled);

    /**
     * <p>
     * Indica si el caché está habilitado
     * </p>
     * 
     * @return true si el caché está habilitado, de lo contrario false
     */
    boolean isCacheEnabled();

    /**
     * <p>
     * Retorna un valor del caché para una llave específica. De encontrar el
     * elemento, retorna su valor, de lo contrario retorna null.
     * </p>
     * <p>
     * Siempre retornará el objeto tal y como se guardo. Si es un valor simple
     * como un String o un Integer, lo retornará sin ningún problema por closure
     * o unboxing (según sea el caso), el problema vendrá en caso de
     * almacenamiento de colecciones o de arreglos. Un truco que se puede usar
     * para evitar problemas es guardar una instancia que herede de ArrayList o
     * de HashSet en donde se implemente el copy constructor y se lance una
     * excepción en el instance initializer.
     * </p>
     * 
     * @param key llave
     * 
     * @return valor en caché o null si no lo encuentra
     */
    public Object get(String key);

    /**
     * Recibe referencia a un functor (closure) que sera ejecutado si no
     * existe ya el valor en la cache; el valor obtenido se almacena.
     * 
     * @param cacheLoader Funtor
     * @param key Llave
     * 
     * @param <T> Tipo.
     * 
     * @return valor en caché o el obtenido por el functor
     */
    public <T> T get(Func0<T> cacheLoader, String key);
    
    /**
     * <p>
     * Almacena un valor en caché usando la duración por defecto.
     * </p>
     * 
     * @param value valor
     * @param key llave
     */
    void put(Object value, String key);

    /**
     * <p>
     * Almacena un valor en caché por determinado tiempo.
     * </p>
     * 
     * @see {@link CacheDuration}
     * 
     * @param duration duración
     * @param value valor
     * @param key llave
     */
    void put(CacheDuration duration, Object value, String key);

    /**
     * <p>
     * Almacena un valor en caché hasta una fecha límite.
     * </p>
     * 
     * @see {@link CacheUntil}
     * 
     * @param until hasta cuándo
     * @param value valor
     * @param key llave
     */
    void put(CacheUntil until, Object value, String key);

    /**
     * <p>
     * Almacena un valor en caché hasta una fecha específica.
     * </p>
     * 
     * @param until hasta cuándo
     * @param value valor
     * @param key llave
     */
    void put(Date until, Object value, String key);

    /**
     * <p>
     * Retorna la duración por defecto utilizada cuando no se proporciona
     * ninguna fecha de expiración explícita.
     * </p>
     * 
     * @return duración por defecto usada en el caché
     */
    CacheDuration getDefaultDuration();

    /**
     * <p>
     * Establece la duración por defecto utilizada cuando no se proporciona
     * ninguna fecha de expiración explícita.
     * </p>
     * 
     * @param defaultDuration duración por defecto usada en el caché.
     */
    void setDefaultDuration(CacheDuration defaultDuration);

    /**
     * @see SimpleCacheProviderImpl#getKeySeparator()
     * 
     * @return carácter en uso como separador entre elementos en las llaves.
     */
    char getKeySeparator();

    /**
     * @see SimpleCacheProviderImpl#setKeySeparator(char)
     * 
     * @param keySeparator carácter a utilizar como separador entre elementos
     *        en las llaves
     */
    void setKeySeparator(char keySeparator);

    /**
     * <p>
     * Acumula una o más partes para generar una llave de caché, uniendo los
     * elementos por el carácter separador.
     * </p>
     * 
     * @param keyElements elementos de la llave
     * 
     * @return llave completa
     */
    String buildKey(String... keyElements);

    /**
     * <p>
     * Limpia todos los elementos de caché cuya llave empiece con el prefijo
     * indicado.
     * </p>
     * 
     * @param keyPrefix prefijo de la llave a deshabilitar
     */
    void cleanByKeyPrefix(String keyPrefix);

    /**
     * <p>
     * Elimina todos los elementos del caché.
     * </p>
     */
    void clean();

    /**
     * <p>
     * Elimina un elemento de caché.
     * </p>
     * 
     * @param key llave del elemento a eliminar
     */
    void cleanByKey(String key);

    /**
     * Todas las llaves existentes en el caché.
     * 
     * @return llaves en caché
     */
    String[] getKeys();

    /**
     * <p>
     * Duración del caché.
     * </p>
     */
    public enum CacheDuration {
        /**
         * Each constant is built from the one declared before it, so the order matters: MINUTEx1
         * is 60000 ms, HOURx1 is 3600000 ms and HOURx24 is 86400000 ms.
         */
        MINUTEx1(1000L * 60), MINUTEx5(MINUTEx1.getMillis() * 5), HOURx1(60 * MINUTEx1.getMillis()), HOURx5(
                HOURx1.getMillis() * 5), HOURx12(HOURx1.getMillis() * 12), HOURx24(HOURx1.getMillis() * 24);

        /**
         * Boxed Long, so a null from a new constant would fail only when a caller unboxes or calls
         * intValue on it.
         */
        private Long millis;

        CacheDuration(Long mils) {
            this.millis = mils;
        }

        public Long getMillis() {
            return millis;
        }
    }

    /**
     * <p>
     * Caché hasta fecha.
     * </p>
     */
    public enum CacheUntil {
        /**
         * MIDNIGHT keeps a value until the next midnight, NOON until the next noon.
         */
        MIDNIGHT, NOON
    }
}
