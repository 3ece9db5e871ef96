/*
 * Defines a two-argument function that combines X1 and X2 into an FX.
 */
package com.belrotia.fw.func;

public interface Func2<FX, X1, X2> {

  FX f(X1 x1, X2 x2);

}
