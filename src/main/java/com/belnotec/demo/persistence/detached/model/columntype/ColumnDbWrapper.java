/*
 * Wraps another Column so that name lookups made without a database type use the current database,
 * fetched from a DatabaseTypeRetriever on each call. Every other method forwards to the wrapped
 * column, which holds the live state; the fields inherited from Column are filled from it once at
 * construction and are not kept in sync afterwards. Reads, binds, SQL types and bean access behave
 * exactly as they do on the wrapped column.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import com.belnotec.demo.persistence.detached.DatabaseType;
import com.belnotec.demo.persistence.detached.DatabaseTypeRetriever;
import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ColumnDbWrapper<T> extends Column<T> {

	private static final long serialVersionUID = 4372011003848306650L;
	/**
	 * Held by reference, not copied, so a change made through the wrapper or directly on this
	 * column is seen through both.
	 */
	private Column<T> column;
	/**
	 * Queried on each no-argument name lookup, so the same wrapper gives a different form if the
	 * reported type changes.
	 */
	private DatabaseTypeRetriever databaseTypeRetriever;

	public ColumnDbWrapper(Column<T> column, DatabaseTypeRetriever databaseTypeRetriever) {
		// The superclass keeps this snapshot of the names; later changes reach only the wrapped
		// column.
		super(column.getFieldName(), column.getColumnName(DatabaseType.NO_CONNECTION));
		this.column = column;
		this.databaseTypeRetriever = databaseTypeRetriever;
	}

	@Override
	public T getDbValue(ResultSet rs, int index) {
		return column.getDbValue(rs, index);
	}

	@Override
	public T getDbValueByColumnName(ResultSet rs) {
		return column.getDbValueByColumnName(rs);
	}

	@Override
	public T getDbValueByColumnAlias(ResultSet rs) {
		return column.getDbValueByColumnAlias(rs);
	}

	@Override
	public void setDbValue(PreparedStatement ps, int index, T value) {
		column.setDbValue(ps, index, value);
	}

	@Override
	public Column<T> clone() {
		// The inner column is cloned, but the copy shares the same retriever instance.
		return new ColumnDbWrapper<T>(column.clone(), databaseTypeRetriever);
	}

	@Override
	public Class<T> getColumnClass() {
		return column.getColumnClass();
	}

	@Override
	public String getSqlType(DatabaseType databaseType) {
		return column.getSqlType(databaseType);
	}

	@Override
	public String getSqlDefaultValue() {
		return column.getSqlDefaultValue();
	}

	public Column<T> asTable(String asTable) {
		// Returns the wrapped column, not the wrapper, so any call chained after this one runs on
		// the inner column without the retriever-based naming; the same holds for the other fluent
		// setters below.
		return column.asTable(asTable);
	}

	public Column<T> asEntity(String asEntity) {
		return column.asEntity(asEntity);
	}

	public Column<T> readonly(boolean readonly) {
		return column.readonly(readonly);
	}

	public String getFullFieldName() {
		return column.getFullFieldName();
	}

	public String getFieldName() {
		return column.getFieldName();
	}

	public String getFullColumnName() {
		// The base class passes NO_CONNECTION here; this resolves the current type instead, so the
		// name may come back quoted.
		return getFullColumnName(databaseTypeRetriever.getDatabaseType());
	}

	public String getFullColumnName(DatabaseType databaseType) {
		return column.getFullColumnName(databaseType);
	}

	public String getColumnName() {
		return getColumnName(databaseTypeRetriever.getDatabaseType());
	}

	public String getColumnName(DatabaseType databaseType) {
		return column.getColumnName(databaseType);
	}

	public T getDefaultValue() {
		return column.getDefaultValue();
	}

	public Column<T> setDefaultValue(T defaultValue) {
		return column.setDefaultValue(defaultValue);
	}

	public String getAliasName() {
		// Goes through getAliasName(DatabaseType), so the alias takes the LetterStringSyntax form
		// when a type is known; the inner column's getDbValueByColumnAlias still reads under its
		// plain alias.
		return getAliasName(databaseTypeRetriever.getDatabaseType());
	}

	public String getAliasName(DatabaseType databaseType) {
		return column.getAliasName(databaseType);
	}

	protected String getAsEntity() {
		// Reaching the inner column's protected getter works because both classes are in the same
		// package.
		return column.getAsEntity();
	}

	protected String getAsTable() {
		return column.getAsTable();
	}

	public boolean isReadonly() {
		return column.isReadonly();
	}

	public Column<T> setNotNull(boolean notNull) {
		return column.setNotNull(notNull);
	}

	public boolean isNotNull() {
		return column.isNotNull();
	}

	public T getValue(SimpleBaseVo vo) {
		return column.getValue(vo);
	}

	public void setValue(SimpleBaseVo vo, T value) {
		column.setValue(vo, value);
	}

}
