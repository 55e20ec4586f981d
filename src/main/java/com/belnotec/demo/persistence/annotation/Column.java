/*
 * Runtime-retained field annotation holding a column name, scale and read-only flag; none has a
 * default, so every use must set all three.
 */
package com.belnotec.demo.persistence.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a value-object field with the table column it maps to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

	String name();

	int scale();

	boolean readonly();

}
