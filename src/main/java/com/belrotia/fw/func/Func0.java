/*
 * Defines a no-argument function that supplies a value of type FX.
 */
package com.belrotia.fw.func;

public interface Func0<FX> {

  FX f();

}
