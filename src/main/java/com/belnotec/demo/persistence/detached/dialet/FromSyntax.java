/*
 * Renders the FROM target, which is a table name plus an optional alias, for each database; init
 * must be called before toSql. MySQL and PostgreSQL produce identical text, and only SQL Server
 * also carries the lock, as a table hint.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.DatabaseType;

import org.apache.commons.lang.StringUtils;

public class FromSyntax extends DatabaseDependentSyntax {

	private String tableName;
	private String alias;
	private DBLock dblock;

	public FromSyntax(DatabaseType databaseType) {
		super(databaseType);
	}

	public FromSyntax init(String tableName, String alias, DBLock dblock) {
		this.tableName = tableName;
		this.alias = alias;
		this.dblock = dblock;
		return this;
	}

	@Override
	protected String toPostgreSql() {
		StringBuilder result = new StringBuilder();
		result.append(tableName);
		// isNotEmpty skips both null and empty aliases, so no stray space is appended.
		if (StringUtils.isNotEmpty(alias)) {
			result.append(" ").append(alias);
		}
		return result.toString();
	}


	@Override
	protected String toMysql() {
		StringBuilder result = new StringBuilder();
		result.append(tableName);
		if (StringUtils.isNotEmpty(alias)) {
			result.append(" ").append(alias);
		}
		return result.toString();
	}

	@Override
	protected String toSqlServer() {
		StringBuilder result = new StringBuilder();
		result.append(tableName);
		if (StringUtils.isNotEmpty(alias)) {
			result.append(" ").append(alias);
		}
		if (dblock != null) {
			// Appends the lock's string form, so table orders with alias o gives orders o with
			// (<lock text>). A null lock adds nothing.
			result.append(" with (").append(dblock).append(")");
		}
		return result.toString();
	}

}
