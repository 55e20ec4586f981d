package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;

public class UtfStringColumn extends StringColumn {

	private static final long serialVersionUID = -9199910649802877957L;

	public UtfStringColumn(String fieldName, String columnName) {
		super(fieldName, columnName);
	}

	/**
	 * Take care of Unicode characters
	 */
	@Override
	public String getSqlType(DatabaseType databaseType) {
		// PostgreSQL keeps the same type as StringColumn; other databases get nvarchar instead of
		// varchar.
		if (DatabaseType.POSTGRESQL.equals(databaseType)) {
			return "character varying(" + getStringLength() + ")";
		} else {
			return "nvarchar(" + getStringLength() + ")";
		}
	}
}
