/*
 * Checks that ClientUtils.printConstraintViolation logs one ERROR line per violation, as
 * Class.property:"value" followed by the message, and logs nothing for an empty collection.
 */
package com.belnotec.demo.gold.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnotec.demo.LogCapture;

import java.util.Collections;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.junit.Test;

public class ClientUtilsTest {

	public static class Account {
		/**
		 * The default "ab" is shorter than 3 and level is null, so a new Account yields exactly
		 * two violations.
		 */
		@Size(min = 3)
		private String login = "ab";
		@NotNull
		private Integer level;
	}

	@Test
	public void logsOneErrorLineForEachViolation() {
		LogCapture log = LogCapture.on(ClientUtils.class);
		Set<ConstraintViolation<Account>> violations = Validation.buildDefaultValidatorFactory().getValidator().validate(new Account());
		ClientUtils.printConstraintViolation(new ConstraintViolationException(violations));
		assertEquals(2, log.lines.size());
		for (ConstraintViolation<Account> v : violations) {
			// The violations come from a Set, so their order is not fixed and each expected line
			// is checked with contains. A null value prints as "null" inside the quotes.
			String expected = "login".equals(v.getPropertyPath().toString()) ? "ERROR Account.login:\"ab\" " : "ERROR Account.level:\"null\" ";
			assertTrue(log.lines.contains(expected + v.getMessage()));
		}
	}

	@Test
	public void anEmptyCollectionLogsNothing() {
		LogCapture log = LogCapture.on(ClientUtils.class);
		// The parameter type is a collection of violations, so an empty set can be passed without
		// wrapping it in an exception.
		ClientUtils.printConstraintViolation(Collections.<ConstraintViolation<?>>emptySet());
		assertTrue(log.lines.isEmpty());
	}
}
