/*
 * Checks that a value, turned into text by toString when it is not already a String, is non-null
 * and non-empty, and on failure stores the given message under the key in errors.
 */
package com.belrotia.fw.entity.validation;

import com.belrotia.fw.entity.ObjectValidator;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class StringNotEmptyValidator implements ObjectValidator {
  
  private String errorMessage;
  
  public StringNotEmptyValidator(String errorMessage) {
    this.errorMessage = errorMessage;
  }
  
  public boolean isValid(Object value, String key, Map<String, String> errors) {

    String text = null;
    
    if (value instanceof String) {
      text = (String) value;
    }
    else if (value != null) {
      text = value.toString();
    }
    
    // StringUtils.isEmpty is true only for null or zero length, so a null value fails but a blank
    // string such as " " passes.
    if (StringUtils.isEmpty(text)) {
      errors.put(key, errorMessage);
      return false;
    }
    
    else {
      return true;
    }
    
  }

}
