/*
 * Checks a map against validators registered per key. add appends to a per-key list, so one key
 * may have several validators; isValid runs every validator for every registered key and collects
 * messages in the errors map.
 */
package com.belrotia.fw.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapValidator {
	
	private Map<String, List<ObjectValidator>> validators = 
		new HashMap<String, List<ObjectValidator>>();
	
	public void add(String k, ObjectValidator v) {
		List<ObjectValidator> kVals = validators.get(k);
		if (kVals == null) {
			kVals = new ArrayList<ObjectValidator>();
			validators.put(k, kVals);
		}
		kVals.add(v);
	}
	
	@SuppressWarnings("unchecked")
	public boolean isValid(Object o, Map<String, String> errors) {
		// Throws for non-map input instead of returning false.
		if (! (o instanceof Map)) {
			throw new RuntimeException(
				String.format("%s is not a map", o.getClass().toString())
			);
		}
		Map<String, Object> map = (Map<String, Object>)o;
		boolean isValid = true;
		for(String k : validators.keySet()) {
			List<ObjectValidator> list = validators.get(k);
			// A key missing from the map is passed to its validators as null.
			Object value = map.get(k);
			for(ObjectValidator v : list) {
				// The call comes before && so each validator still runs after an earlier failure,
				// gathering all errors.
				isValid = v.isValid(value, k, errors) && isValid;
			}
		}
		return isValid;
	}
}
