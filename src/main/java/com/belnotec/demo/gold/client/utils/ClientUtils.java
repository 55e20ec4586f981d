/*
 * Logs each Bean Validation constraint violation as one error line. It takes either the thrown
 * exception or its violation collection, and the exception overload just unwraps it and delegates.
 */
package com.belnotec.demo.gold.client.utils;

import java.util.Collection;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.apache.log4j.Logger;

public class ClientUtils {

  private static final Logger logger = Logger.getLogger(ClientUtils.class);

  public static void printConstraintViolation(ConstraintViolationException exception) {
    printConstraintViolation(exception.getConstraintViolations());
  }

  public static void printConstraintViolation(Collection<ConstraintViolation<?>> violations) {
    for (ConstraintViolation<?> v : violations) {
      // Each line reads SimpleClassName.propertyPath:"invalidValue" message, for example
      // Order.amount:"-5" followed by the validator's message.
      logger.error(
          v.getLeafBean().getClass().getSimpleName() + "." + v.getPropertyPath() + ":\"" + v.getInvalidValue() + "\" " + v.getMessage());
    }
  }

}
