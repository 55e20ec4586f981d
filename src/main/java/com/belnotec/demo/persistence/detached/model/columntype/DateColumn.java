/*
 * Maps a java.util.Date field to a timestamp column. It reads through getTimestamp and binds a
 * Timestamp built from the date's milliseconds. The default value is computed on each call rather
 * than stored: when defaultNow is set it is the current time, optionally shifted by whole days,
 * and otherwise null. getSqlDefaultValue always returns null, so the default exists only through
 * getDefaultValue.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

public class DateColumn extends Column<Date> {

	private static final long serialVersionUID = 4055478984663408354L;
	private static final Logger logger = Logger.getLogger(DateColumn.class);
	/**
	 * When true, getDefaultValue returns a new time on every call instead of a fixed value.
	 */
	private boolean defaultNow = false;
	/**
	 * Days added to the current time; a negative value moves back, and 0 means now.
	 */
	private int offset;
	
	public DateColumn (String fieldName, String columnName) {
		super(fieldName, columnName);
	}

	@Override
	public Date getDbValue(ResultSet rs, int index) {
		try {
			// The result is a Timestamp, which is a Date subclass; SQL NULL gives null, just like
			// a failed read.
			return rs.getTimestamp(index);
		} catch (SQLException e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public void setDbValue(PreparedStatement ps, int index, Date value) {
		try {
			// Only the millisecond instant of the Date is bound; a null value binds SQL NULL with
			// the TIMESTAMP type code.
			if(value != null)
				ps.setTimestamp(index, new Timestamp(value.getTime()));
			else
				ps.setNull(index, Types.TIMESTAMP);
		} catch (SQLException e) {
			logger.error("", e);
		}
	}

	/**
	 * Also turns defaultNow on; e.g. setDefaultNow(-1) makes the default this time yesterday.
	 */
	public DateColumn setDefaultNow(int offset) {
		this.defaultNow = true;
		this.offset = offset;
		return this;
	}

	/**
	 * Leaves offset unchanged, so an offset set earlier applies again when the flag is turned back
	 * on.
	 */
	public DateColumn setDefaultNow(boolean defaultNow){
		this.defaultNow = defaultNow;
		return this;
	}
	
	@Override
	public Date getDefaultValue() {
		// The stored defaultValue field is not consulted, so setDefaultValue has no effect on what
		// this returns.
		if (this.defaultNow) {
			if (offset != 0) {
				// addDays works in calendar days on the current time, e.g. offset 7 gives the same
				// clock time one week later.
				return new Date(DateUtils.addDays(new Date(), offset).getTime());
			} else {
				return new Date(System.currentTimeMillis());
			}
		} else {
			return null;
		}
	}

    @Override
    public Date getDbValueByColumnName(ResultSet rs) {
        String columnName = getColumnName(DatabaseType.NO_CONNECTION);
        try {
            return rs.getTimestamp(columnName);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

    @Override
    public Date getDbValueByColumnAlias(ResultSet rs) {
        String alias = getAliasName();
        try {
            return rs.getTimestamp(alias);
        } catch (SQLException e) {
            logger.error("", e);
            return null;
        }
    }

	@Override
	public Column<Date> clone() {
		DateColumn result = new DateColumn(this.getFieldName(), this.getColumnName(DatabaseType.NO_CONNECTION));
		result.asEntity(this.getAsEntity()).asTable(this.getAsTable()).readonly(this.isReadonly()).setNotNull(this.isNotNull());
		// This calls the overriding getDefaultValue, so with defaultNow set the copy stores the
		// time of cloning; its own getDefaultValue still recomputes because defaultNow and offset
		// are copied next.
		result.setDefaultValue(this.getDefaultValue());
		result.defaultNow = this.defaultNow;
		result.offset = this.offset;
		return result;
	}

	@Override
	public Class<Date> getColumnClass() {
		return Date.class;
	}

	@Override
	public String getSqlType(DatabaseType databaseType) {
		if(DatabaseType.POSTGRESQL.equals(databaseType)){
			// PostgreSQL gets "timestamp without time zone" and every other type gets "datetime".
			return "timestamp without time zone";
		}else{
			return "datetime";
		}
	}

	@Override
	public String getSqlDefaultValue() {
		return null;
	}

}
