/*
 * Applies Func selectors to each element of a source collection and fills a collection or map the
 * caller supplies, or a new array, then returns it. A null source leaves the target unchanged or
 * gives an empty array. Any failure is logged at info level and rethrown inside a
 * RuntimeException.
 */
package com.belrotia.fw.func;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncUtils.class);
  
  public static <FX, X> Collection<FX> select(Collection<X> cx, Collection<FX> cfx,
      Func<FX, X> selecter) {
    try {
      
      if (cx != null) {
        for (X x : cx) {
          cfx.add(selecter.f(x));
        }
      }
      
      return cfx;
      
    }
    catch (Throwable t) {
      LOGGER.info("select()", t);
      throw new RuntimeException(t);
    }
    
  }

  public static <X, K, V> Map<K, V> toMap(Collection<X> cx, Map<K, V> m, Func<K, X> keySel, Func<V, X> valSel) {
    try {
      
      if (cx != null) {
        for (X x : cx) {
          // Duplicate keys overwrite each other, so the last element with a given key wins.
          m.put(keySel.f(x), valSel.f(x));
        }
      }
      
      return m;
      
    }
    catch (Throwable t) {
      LOGGER.info("toMap()", t);
      throw new RuntimeException(t);
    }
    
  }

  public static <X, K> Map<K, X> toMap(Collection<X> cx, Map<K, X> m, Func<K, X> keySel) {
    try {
      
      if (cx != null) {
        for (X x : cx) {
          m.put(keySel.f(x), x);
        }
      }
      
      return m;
      
    }
    catch (Throwable t) {
      LOGGER.info("toMap()", t);
      throw new RuntimeException(t);
    }
    
  }
  
  @SuppressWarnings("unchecked")
  public static <FX, X> FX[] selectToArray(Collection<X> cx, Func<FX, X> selecter, FX instance) {
    try {
      
      // The array's element type is the runtime class of instance, so instance must be non-null.
      // Passing an Integer gives an Integer[], and a selector result of another class causes an
      // ArrayStoreException, which is wrapped.
      Class<?> clazz = instance.getClass();
      
      FX[] fx = (FX[]) Array.newInstance(clazz, cx == null ? 0 : cx.size());
      
      if (cx != null) {
        int i = 0;
        for (X x : cx) {
          fx[i++] = selecter.f(x);
        }
      }
      
      return fx;
      
    }
    catch (Throwable t) {
      LOGGER.info("selectToArray()", t);
      throw new RuntimeException(t);
    }
    
  }
  
}
