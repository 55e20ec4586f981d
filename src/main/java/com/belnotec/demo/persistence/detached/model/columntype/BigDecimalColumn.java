/*
 * Maps a BigDecimal field to a decimal column. It reads values from a ResultSet by index, by raw
 * column name or by alias, binds them into a PreparedStatement, and describes the column for DDL.
 * The precision set through setNumberPrecision feeds getSqlType and is carried over by clone. Each
 * SQLException is logged and swallowed, so a failed read returns null and a failed bind only
 * leaves a log entry.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.log4j.Logger;

public class BigDecimalColumn extends Column<BigDecimal> {

	private static final long serialVersionUID = -7360388773868362265L;
	private static final Logger logger = Logger.getLogger(BigDecimalColumn.class);
	/**
	 * First number in the SQL type, the total digit count; it stays 0 until setNumberPrecision is
	 * called, which gives "numeric(0,0)".
	 */
	private int scale;
	/**
	 * Second number in the SQL type, the digits after the decimal point.
	 */
	private int decimal;

	public BigDecimalColumn (String fieldName, String columnName) {
		super(fieldName, columnName);
	}

	@Override
	public BigDecimal getDbValue(ResultSet rs, int index) {
		try {
			// getBigDecimal already returns null for SQL NULL, so a null result can mean a NULL
			// value or a logged failure.
			return rs.getBigDecimal(index);
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public void setDbValue(PreparedStatement ps, int index, BigDecimal value) {
		try {
			if(value != null){
				ps.setBigDecimal(index, value);
			}else{
				// Binds SQL NULL with the DECIMAL type code instead of passing a null object to
				// setBigDecimal.
				ps.setNull(index, Types.DECIMAL);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	/**
	 * Returns this so it chains after construction, e.g. new BigDecimalColumn("amount",
	 * "AMOUNT").setNumberPrecision(10, 2).
	 */
	public BigDecimalColumn setNumberPrecision(int scale, int decimal) {
		this.scale = scale;
		this.decimal = decimal;
		return this;
	}

    @Override
    public BigDecimal getDbValueByColumnName(ResultSet rs) {
        // Looks the value up under the stored name as given, without the per-database form
        // getColumnName builds for a real database type.
        String columnName = getColumnName(DatabaseType.NO_CONNECTION);
        try {
            return rs.getBigDecimal(columnName);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

    @Override
    public BigDecimal getDbValueByColumnAlias(ResultSet rs) {
        // The alias carries the table prefix when asTable is set, e.g. "t_amount", and otherwise
        // is just the field name.
        String alias = getAliasName();
        try {
            return rs.getBigDecimal(alias);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

    @Override
    public Column<BigDecimal> clone() {
    	// The copy starts with no entity path, so asEntity on it reproduces the source path
    	// unchanged instead of prepending to one; the precision fields have no getters and are
    	// assigned directly.
    	BigDecimalColumn result = new BigDecimalColumn(this.getFieldName(), this.getColumnName(DatabaseType.NO_CONNECTION));
		result.asEntity(this.getAsEntity()).asTable(this.getAsTable()).readonly(this.isReadonly()).setNotNull(this.isNotNull());
		result.setDefaultValue(this.getDefaultValue());
		result.scale = scale;
		result.decimal = decimal;
		return result;
    }

	@Override
	public Class<BigDecimal> getColumnClass() {
		return BigDecimal.class;
	}

	@Override
	public String getSqlType(DatabaseType databaseType) {
		if(DatabaseType.POSTGRESQL.equals(databaseType)){
			// Both branches build the same text: scale 10 and decimal 2 give "numeric(10,2)".
			return new StringBuilder().append("numeric(").append(scale).append(",").append(decimal).append(")").toString();
		}else{
			return new StringBuilder().append("numeric(").append(scale).append(",").append(decimal).append(")").toString();
		}
	}

	@Override
	public String getSqlDefaultValue() {
		if(defaultValue == null){
			return null;
		}
		
		// Plain toString of the value, e.g. 12.50 gives "12.50"; a null default gives null,
		// meaning no default clause.
		return defaultValue.toString();
	}

}
