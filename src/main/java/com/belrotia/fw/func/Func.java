/*
 * Defines a one-argument function that maps an X to an FX.
 */
package com.belrotia.fw.func;

public interface Func<FX, X> {

  FX f(X x);

}
