/*
 * Maps a String field to a database text column: it reads values from a ResultSet by index, column
 * name or alias, binds values into a PreparedStatement, and builds the SQL type and default-value
 * fragments used in table definitions. Each read that hits an SQLException logs it and returns
 * null, and a failed write is only logged. The fluent setters set the length and the uuid flag,
 * which makes a missing default become a generated id.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class StringColumn extends Column<String> {

	private static final long serialVersionUID = -8233268540893893273L;
	private final static Logger logger = Logger.getLogger(StringColumn.class);

	/**
	 * Length used inside the SQL type; it stays 0 until setStringLength is called.
	 */
	private int stringLength;
	private boolean uuid;

	public StringColumn(String fieldName, String columnName) {
		super(fieldName, columnName);
	}

	public int getStringLength() {
		return stringLength;
	}

	public StringColumn setStringLength(int stringLength) {
		this.stringLength = stringLength;
		return this;
	}

	public static Logger getLogger() {
		return logger;
	}

	@Override
	public String getDbValue(ResultSet rs, int jdbcIndex) {
		try {
			return rs.getString(jdbcIndex);
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public void setDbValue(PreparedStatement ps, int jdbcIndex, String value) {
		try {
			if (value != null) {
				ps.setString(jdbcIndex, value);
			} else {
				// A null value is bound as a typed SQL NULL of type VARCHAR.
				ps.setNull(jdbcIndex, Types.VARCHAR);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	@Override
	public String getDbValueByColumnName(ResultSet rs) {
		// Looks up the column name for NO_CONNECTION, so no database-specific name is used here.
		String columnName = getColumnName(DatabaseType.NO_CONNECTION);
		try {
			return rs.getString(columnName);
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public String getDbValueByColumnAlias(ResultSet rs) {
		final String aliasName = getAliasName();
		try {
			return rs.getString(aliasName);
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public String getDefaultValue() {
		String defaultValue = super.getDefaultValue();
		// A stored default always wins; only a uuid column without one gets a generated value, new
		// on each call, as 32 hex digits with the hyphens removed.
		if (defaultValue == null && uuid) {
			defaultValue = UUID.randomUUID().toString().replaceAll("-", "");
		}
		return defaultValue;
	}

	public boolean isUuid() {
		return uuid;
	}

	public StringColumn setUuid(boolean uuid) {
		this.uuid = uuid;
		return this;
	}

	@Override
	public Column<String> clone() {
		StringColumn result = new StringColumn(getFieldName(), getColumnName(DatabaseType.NO_CONNECTION));
		result.asEntity(getAsEntity()).asTable(getAsTable()).readonly(isReadonly()).setNotNull(isNotNull());
		// The stored default is copied, so a uuid column without one still gives a fresh id each time.
		result.setDefaultValue(defaultValue);
		result.stringLength = this.stringLength;
		result.uuid = this.uuid;
		return result;
	}

	@Override
	public Class<String> getColumnClass() {
		return String.class;
	}

	@Override
	public String getSqlType(DatabaseType databaseType) {
		// With length 50 this gives "character varying(50)" on PostgreSQL and "varchar(50)" on any
		// other type.
		if (DatabaseType.POSTGRESQL.equals(databaseType)) {
			return "character varying(" + stringLength + ")";
		} else {
			return "varchar(" + stringLength + ")";
		}
	}

	@Override
	public String getSqlDefaultValue() {
		// Null or empty defaults give no SQL default; otherwise single quotes are doubled, so it's
		// becomes 'it''s'.
		if (StringUtils.isEmpty(defaultValue)) {
			return null;
		} else {
			String escaped = defaultValue.replaceAll("'", "''");
			return "'" + escaped + "'";
		}
	}
}
