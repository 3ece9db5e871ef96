/*
 * Holds an entity name, a public constructor looked up by parameter types, and a key list.
 */
package com.belrotia.fw.entity;

import java.lang.reflect.Constructor;

public class DynEntityConstructorBuilder implements DynEntityBuilder {

	String name;
	Constructor<?> ctor;
	String[] keys;
	
	/**
	 * A missing or non-public constructor surfaces as a RuntimeException at creation, not later.
	 */
	static DynEntityBuilder createForConstructor(String name, Class<?> clazz, Class<?>[] types, String[] keys) {
		DynEntityConstructorBuilder b = new DynEntityConstructorBuilder();
		b.name = name;
		b.keys = keys;
		try {
			b.ctor = clazz.getConstructor(types);
			return b;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public DynEntity build(Object from) {
		return null;
	}

}
