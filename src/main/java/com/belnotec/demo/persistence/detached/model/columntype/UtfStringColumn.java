/*
 * Variant of the string column whose SQL type is nvarchar on every database except PostgreSQL,
 * which keeps character varying; reads, writes and defaults are inherited unchanged.
 */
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
		if (DatabaseType.POSTGRESQL.equals(databaseType)) {
			return "character varying(" + getStringLength() + ")";
		} else {
			return "nvarchar(" + getStringLength() + ")";
		}
	}

	@Override
	public Column<String> clone() {
		// Builds a UtfStringColumn so the copy keeps the nvarchar type; length and uuid go through
		// the public setters because the parent's fields are private.
		UtfStringColumn result = new UtfStringColumn(getFieldName(), getColumnName(DatabaseType.NO_CONNECTION));
		result.asEntity(getAsEntity()).asTable(getAsTable()).readonly(isReadonly()).setNotNull(isNotNull());
		result.setDefaultValue(defaultValue);
		result.setStringLength(getStringLength()).setUuid(isUuid());
		return result;
	}
}
