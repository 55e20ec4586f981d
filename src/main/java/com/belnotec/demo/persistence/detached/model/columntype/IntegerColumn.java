/*
 * Maps an Integer field to an integer column, reading through getInt and binding through setInt or
 * an INTEGER-typed NULL. The SQL type is "integer" on PostgreSQL and elsewhere a numeric type with
 * zero decimal places, whose digit count comes from setNumberPrecision. Read failures are logged
 * and return null, and bind failures are logged only.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.log4j.Logger;

public class IntegerColumn extends Column<Integer> {

	private static final long serialVersionUID = -6506825498051488594L;
	private static final Logger logger = Logger.getLogger(IntegerColumn.class);
	/**
	 * Digit count for the non-PostgreSQL type; it stays 0 until setNumberPrecision is called.
	 */
	private int scale;
	private int decimal;
	
	public IntegerColumn (String fieldName, String columnName) {
		super(fieldName, columnName);
	}
	
	@Override
	public Integer getDbValue(ResultSet rs, int index) {
		try {
			// getInt returns 0 for SQL NULL, so a NULL value reads back as 0; only an SQLException
			// gives null.
			return rs.getInt(index);
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public void setDbValue(PreparedStatement ps, int index, Integer value) {
		try {
			// A null value binds SQL NULL with the INTEGER type code.
			if(value != null)
				ps.setInt(index, value);
			else
				ps.setNull(index, Types.INTEGER);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	/**
	 * Only scale reaches the SQL type: setNumberPrecision(9, 2) still yields "numeric(9,0)"
	 * outside PostgreSQL.
	 */
	public IntegerColumn setNumberPrecision(int scale, int decimal) {
		this.scale = scale;
		this.decimal = decimal;
		return this;
	}

    @Override
    public Integer getDbValueByColumnName(ResultSet rs) {
        // Reads under the stored name as given, without the per-database form.
        String columnName = getColumnName(DatabaseType.NO_CONNECTION);
        try {
            return rs.getInt(columnName);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

    @Override
    public Integer getDbValueByColumnAlias(ResultSet rs) {
        // Reads under the plain alias, table-prefixed when asTable is set.
        String alias = getAliasName();
        try {
            return rs.getInt(alias);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

	@Override
	public Column<Integer> clone() {
		// With no entity path on the fresh copy, asEntity copies the source path as is; both
		// precision fields are carried over.
		IntegerColumn result = new IntegerColumn(this.getFieldName(), this.getColumnName(DatabaseType.NO_CONNECTION));
		result.asEntity(this.getAsEntity()).asTable(this.getAsTable()).readonly(this.isReadonly()).setNotNull(this.isNotNull());
		result.setDefaultValue(this.getDefaultValue());
		result.scale = scale;
		result.decimal = decimal;
		return result;
	}

	@Override
	public Class<Integer> getColumnClass() {
		return Integer.class;
	}

	@Override
	public String getSqlType(DatabaseType databaseType) {
		if(DatabaseType.POSTGRESQL.equals(databaseType)){
			return "integer";
		}else{
			// Decimal places are fixed at 0, e.g. scale 9 gives "numeric(9,0)".
			return new StringBuilder().append("numeric(").append(scale).append(",").append(0).append(")").toString();
		}
	}

	@Override
	public String getSqlDefaultValue() {
		if(defaultValue == null){
			return null;
		}
		
		// Written with toString, e.g. 42 gives "42".
		return defaultValue.toString();
	}

}
