/*
 * Returns its argument unchanged, so it can serve as a selector that keeps each element as it is.
 */
package com.belrotia.fw.func;

public class IdentityFunc<T> implements Func<T, T> {
  
  public T f(T x) {
    return x;
  }
  
}
