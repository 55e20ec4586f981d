/*
 * Single-method contract for supplying a DatabaseType such as SQLSERVER or NO_CONNECTION.
 */
package com.belnotec.demo.persistence.detached;

public interface DatabaseTypeRetriever {

	DatabaseType getDatabaseType();

}
