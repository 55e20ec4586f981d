/*
 * Maps a Long field to a bigint column. It reads through getLong by index, raw column name or
 * alias, binds through setLong or a BIGINT-typed NULL, and renders a default with toString. Read
 * failures are logged and return null, while bind failures are logged only. clone carries the
 * stored precision values along with the shared column settings.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.log4j.Logger;

public class LongColumn extends Column<Long> {

	private static final long serialVersionUID = 936903183165916776L;
	private static final Logger logger = Logger.getLogger(LongColumn.class);
	private int scale;
	private int decimal;

	public LongColumn (String fieldName, String columnName) {
		super(fieldName, columnName);
	}

	@Override
	public Long getDbValue(ResultSet rs, int index) {
		try {
			// getLong returns 0 for SQL NULL, so a NULL value reads back as 0; only an
			// SQLException gives null.
			return rs.getLong(index);
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public void setDbValue(PreparedStatement ps, int index, Long value) {
		try {
			// A null value binds SQL NULL with the BIGINT type code.
			if(value != null)
				ps.setLong(index, value);
			else
				ps.setNull(index, Types.BIGINT);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	public LongColumn setNumberPrecision(int scale, int decimal) {
		this.scale = scale;
		this.decimal = decimal;
		return this;
	}

    @Override
    public Long getDbValueByColumnName(ResultSet rs) {
        // Reads under the stored name as given, without the per-database form.
        String columnName = getColumnName(DatabaseType.NO_CONNECTION);
        try {
            return rs.getLong(columnName);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

    @Override
    public Long getDbValueByColumnAlias(ResultSet rs) {
        // Reads under the plain alias, e.g. "t_id" when asTable is "t".
        String alias = getAliasName();
        try {
            return rs.getLong(alias);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

	@Override
	public Column<Long> clone() {
		// The fresh copy has no entity path, so asEntity sets the source path unchanged.
		LongColumn result = new LongColumn(this.getFieldName(), this.getColumnName(DatabaseType.NO_CONNECTION));
		result.asEntity(this.getAsEntity()).asTable(this.getAsTable()).readonly(this.isReadonly()).setNotNull(this.isNotNull());
		result.setDefaultValue(this.getDefaultValue());
		result.scale = scale;
		result.decimal = decimal;
		return result;
	}

	@Override
	public Class<Long> getColumnClass() {
		return Long.class;
	}

	@Override
	public String getSqlType(DatabaseType databaseType) {
		if(DatabaseType.POSTGRESQL.equals(databaseType)){
			// "bigint" is returned for every database type.
			return "bigint";
		}else{
			return "bigint";
		}
	}

	@Override
	public String getSqlDefaultValue() {
		if(defaultValue == null){
			return null;
		}
		
		// Written with toString, e.g. 10000000000 gives "10000000000".
		return defaultValue.toString();
	}
}
