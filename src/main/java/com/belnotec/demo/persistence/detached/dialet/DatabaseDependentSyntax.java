/*
 * Base for SQL fragments whose text differs by database. toSql and toSqlParameters dispatch on the
 * DatabaseType given at construction to the matching renderer or parameter hook. Subclasses must
 * implement all three renderers, and they override the parameter hooks only when their fragment
 * binds values, since the defaults return an empty array.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.DatabaseType;

public abstract class DatabaseDependentSyntax {

	protected DatabaseType databaseType;

	public DatabaseDependentSyntax(DatabaseType databaseType) {
		this.databaseType = databaseType;
	}

	public String toSql() {
		if (DatabaseType.SQLSERVER == databaseType) {
			return toSqlServer();
		} else if (DatabaseType.MYSQL == databaseType) {
			return toMysql();
		} else if (DatabaseType.POSTGRESQL == databaseType) {
			return toPostgreSql();
		} else {
			// NO_CONNECTION and a null type both reach this branch, so a fragment can be rendered
			// only once a real database type is set.
			throw new RuntimeException("Unsupport database");
		}
	}

	public Object[] toSqlParameters() {
		if (DatabaseType.SQLSERVER == databaseType) {
			return toSqlServerParameters();
		} else if (DatabaseType.MYSQL == databaseType) {
			return toMysqlParameters();
		} else if (DatabaseType.POSTGRESQL == databaseType) {
			return toPostgreSqlParameters();
		} else {
			throw new RuntimeException("Unsupport database");
		}
	}

	protected abstract String toMysql();

	protected abstract String toSqlServer();

	protected abstract String toPostgreSql();

	protected Object[] toMysqlParameters() {
		return new Object[] {};
	}

	protected Object[] toSqlServerParameters() {
		return new Object[] {};
	}

	protected Object[] toPostgreSqlParameters() {
		return new Object[] {};
	}
}
