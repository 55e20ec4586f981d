/*
 * Base of the typed column mappings. Each instance ties a bean property path to a database column,
 * holds DDL hints such as the default, not-null and readonly flags, and builds the names used in
 * SQL. Subclasses supply the JDBC read and bind, clone and SQL type, while this class supplies
 * naming and reflective access to the bean. asEntity nests the property path and asTable qualifies
 * the column name and alias, so these calls must come before names are built or values are read
 * and written. The fluent setters return this so definitions chain.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;
import com.belnotec.demo.persistence.detached.dialet.LetterStringSyntax;
import com.belnotec.demo.persistence.detached.dialet.QuoteSyntax;
import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public abstract class Column<T> implements Serializable {

	private static final long serialVersionUID = -6939895268310363233L;
	private static final Logger logger = Logger.getLogger(Column.class);
	/**
	 * Bean property name on the object that asEntity leads to, not on the root object.
	 */
	private String fieldName;
	/**
	 * Column name exactly as given; database-specific forms are built from it on each call.
	 */
	private String _columnName;
	protected T defaultValue;
	private boolean notNull;
	private String asTable;
	/**
	 * Dot-separated path from the root object to the object that holds fieldName, growing at the
	 * front with each asEntity call.
	 */
	private String asEntity;
	private boolean readonly = false;


	public Column (String fieldName, String columnName) {
		this.fieldName = fieldName;
		this._columnName = columnName;
	}

	public Column<T> asTable(String asTable) {
		this.asTable = asTable;
		return this;
	}
	
	public Column<T> asEntity(String asEntity) {
		// Each call prepends: asEntity("address") then asEntity("customer") leaves
		// "customer.address".
		if(this.asEntity == null){
			this.asEntity = asEntity;
		}else{
			this.asEntity = asEntity + "." + this.asEntity;
		}
		return this;
	}

	public Column<T> readonly(boolean readonly) {
		this.readonly = readonly;
		return this;
	}

	public String getFullFieldName() {
		// With asEntity "customer.address" and fieldName "city" this yields
		// "customer.address.city", the path getValue and setValue follow.
		if (StringUtils.isNotEmpty(asEntity)) {
			return asEntity + "." + fieldName;
		} else {
			return fieldName;
		}
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getFullColumnName() {
		return getFullColumnName(DatabaseType.NO_CONNECTION);
	}

	public String getFullColumnName(DatabaseType databaseType) {
		// asTable "t" and column "NAME" give "t.NAME"; only the column part takes the
		// database-specific form, the table prefix is used as given.
		if (StringUtils.isNotEmpty(asTable)) {
			return asTable + "." + getColumnName(databaseType);
		} else {
			return getColumnName(databaseType);
		}
	}

	public String getColumnName() {
		return getColumnName(DatabaseType.NO_CONNECTION);
	}

	public String getColumnName(DatabaseType databaseType) {
		// null is treated like NO_CONNECTION and returns the stored name; any other type passes it
		// through QuoteSyntax for that database.
		if (databaseType == null || DatabaseType.NO_CONNECTION == databaseType) {
			return _columnName;
		} else {
			return new QuoteSyntax(databaseType).init(_columnName).toSql();
		}
	}

	public T getDefaultValue() {
		return defaultValue;
	}

	public Column<T> setDefaultValue(T defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public String getAliasName() {
		if (StringUtils.isNotEmpty(asTable)) {
			// Joined with an underscore rather than a dot so the alias is one identifier, e.g.
			// "t_name"; subclasses read values back under this name.
			return this.asTable + "_" + this.fieldName;
		} else {
			return this.fieldName;
		}
	}

	public String getAliasName(DatabaseType databaseType) {
		String fn = this.fieldName;
		if (StringUtils.isNotEmpty(asTable)) {
			fn = this.asTable + "_" + this.fieldName;
		}

		if (databaseType == null || DatabaseType.NO_CONNECTION == databaseType) {
			return fn;
		} else {
			// The whole combined alias, e.g. "t_name", goes through LetterStringSyntax, not the
			// field name alone.
			return new LetterStringSyntax(databaseType).init(fn).toSql();
		}
	}

	protected String getAsEntity() {
		return asEntity;
	}

	protected String getAsTable() {
		return asTable;
	}

	public boolean isReadonly() {
		return readonly;
	}

	public Column<T> setNotNull(boolean notNull) {
		this.notNull = notNull;
		return this;
	}

	public boolean isNotNull() {
		return notNull;
	}

	public T getValue(SimpleBaseVo vo) {
		try {
			// PropertyUtils walks the dotted path itself; any failure along it is logged and gives
			// null, so null can mean an empty property or an error. The cast is unchecked, so a
			// property of another type only fails where the caller uses the value.
			return (T)PropertyUtils.getProperty(vo, getFullFieldName());
		} catch (Exception e) {
			logger.error("Error while getting value of " + getFullFieldName(), e);
		}

		return null;
	}

	public void setValue(SimpleBaseVo vo, T value) {
		try {
			// "customer.address.city" splits into three names; the loop walks the first two and
			// the last one is set on the object it reaches.
			String[] fields = getFullFieldName().split("\\.");

			// walk the nested properties down to the owner of the last field
			Object target = vo;
			for (int i = 0; i < fields.length - 1; i++) {
				// A null object partway down stops the walk, and the check below then skips the
				// write, so the value is dropped without a log entry.
				if (target == null) {
					break;
				}
				target = PropertyUtils.getProperty(target, fields[i]);
			}
			if (target != null) {
				PropertyUtils.setProperty(target, fields[fields.length - 1], value);
			}
		} catch (NoSuchMethodException e) {
			// A property the bean lacks is logged only at debug level, while every other failure
			// is logged as an error.
			logger.debug(getFieldName() + " field not found in " + vo.getClass().getName());
		} catch (Exception e) {
			logger.error("Error while getting value of " + getFieldName(), e);
		}
	}

	/**
	 * Implementations catch SQLException themselves and return null after logging it.
	 */
	public abstract T getDbValue(ResultSet rs, int index);

	public abstract T getDbValueByColumnName(ResultSet rs);

	public abstract T getDbValueByColumnAlias(ResultSet rs);

	public abstract void setDbValue(PreparedStatement ps, int index, T value);
	
	/**
	 * Abstract so each subtype builds a copy that includes its own extra state, such as precision
	 * or the default-now setting.
	 */
	@Override
	public abstract Column<T> clone();

	public abstract Class<T> getColumnClass();

	public abstract String getSqlType(DatabaseType databaseType);

	public abstract String getSqlDefaultValue();

}
