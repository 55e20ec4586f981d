/*
 * Renders the trailing lock clause. On MySQL and PostgreSQL, UPDLOCK becomes " for update ", and
 * any other lock, including null, yields an empty string.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.DatabaseType;

public class ForUpdateSyntax extends DatabaseDependentSyntax {

	private DBLock dblock;

  public ForUpdateSyntax(DatabaseType databaseType) {
    super(databaseType);
  }

	public ForUpdateSyntax init(DBLock dblock) {
		this.dblock = dblock;
		return this;
	}

	@Override
	protected String toPostgreSql() {
		if (dblock == DBLock.UPDLOCK) {
			return  " for update ";
		} 
		return "";
	}

	@Override
	protected String toMysql() {
		if (dblock == DBLock.UPDLOCK) {
			return " for update ";
		} 
		return "";
	}

	@Override
	protected String toSqlServer() {
		// SQL Server gets no trailing clause; FromSyntax renders its lock as a table hint instead.
		return "";
	}

}
