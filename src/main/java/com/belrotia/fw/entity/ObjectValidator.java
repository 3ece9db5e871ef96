package com.belrotia.fw.entity;

import java.util.Map;

/**
 * Returns whether value passes for key, recording messages in errors.
 */
public interface ObjectValidator {
	boolean isValid(Object value, String key, Map<String, String> errors);
}
