/*
 * Maps a Boolean field to a bit column. It reads through ResultSet.getBoolean by index, raw column
 * name or alias, binds through setBoolean or a BIT-typed NULL, and renders a default as "1" or
 * "0". Read failures are logged and return null, while bind failures are logged only.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.log4j.Logger;

public class BooleanColumn extends Column<Boolean> {

	private static final long serialVersionUID = -1039272427437934640L;
	private static final Logger logger = Logger.getLogger(BooleanColumn.class);
	private int scale;
	private int decimal;

	public BooleanColumn (String fieldName, String columnName) {
		super(fieldName, columnName);
	}

	@Override
	public Boolean getDbValue(ResultSet rs, int index) {
		try {
			// getBoolean returns false for SQL NULL, so a NULL bit reads back as false; only an
			// SQLException gives null.
			return rs.getBoolean(index);
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public void setDbValue(PreparedStatement ps, int index, Boolean value) {
		try {
			if(value != null){
				ps.setBoolean(index, value);
			}else{
				// NULL is bound with the BIT type code, matching the "bit" type that getSqlType
				// reports.
				ps.setNull(index, Types.BIT);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	public BooleanColumn setNumberPrecision(int scale, int decimal) {
		this.scale = scale;
		this.decimal = decimal;
		return this;
	}

    @Override
    public Boolean getDbValueByColumnName(ResultSet rs) {
        // Reads under the stored name as given, so the result set must expose the column under
        // that exact label.
        String columnName = getColumnName(DatabaseType.NO_CONNECTION);
        try {
            return rs.getBoolean(columnName);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

    @Override
    public Boolean getDbValueByColumnAlias(ResultSet rs) {
        // Uses the plain alias, e.g. "t_active" when asTable is "t", which the query has to select
        // the column under.
        String alias = getAliasName();
        try {
            return rs.getBoolean(alias);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

    /**
     * Copies names, aliases, the readonly and not-null flags and the default value. Precision
     * fields are not carried over.
     */
    @Override
    public Column<Boolean> clone() {
    	// Because the copy has no entity path yet, asEntity sets the source path as is rather than
    	// prepending to it.
    	BooleanColumn result = new BooleanColumn(this.getFieldName(), this.getColumnName(DatabaseType.NO_CONNECTION));
		result.asEntity(this.getAsEntity()).asTable(this.getAsTable()).readonly(this.isReadonly()).setNotNull(this.isNotNull());
		result.setDefaultValue(this.getDefaultValue());
		return result;
    }

	@Override
	public Class<Boolean> getColumnClass() {
		return Boolean.class;
	}

	@Override
	public String getSqlType(DatabaseType databaseType) {
		if(DatabaseType.POSTGRESQL.equals(databaseType)){
			// "bit" is returned for every database type, PostgreSQL included.
			return "bit";
		}else{
			return "bit";
		}
	}

	@Override
	public String getSqlDefaultValue() {
		if(defaultValue == null){
			return null;
		}
		// Unboxing is fine after the null check; the default is written as the numeric literal "1"
		// or "0", not as a boolean keyword.
		if(defaultValue){
			return "1";
		}else{
			return "0";
		}
	}

}
