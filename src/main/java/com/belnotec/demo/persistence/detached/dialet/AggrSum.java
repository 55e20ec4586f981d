package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

/**
 * Renders an SQL SUM aggregate over one entity field, resolved to its full column name through the
 * VoMapping.
 */
public class AggrSum extends Aggregate {

	private static final long serialVersionUID = -8630934238238855466L;

	private String fieldName;
	private String alias;

	public AggrSum(String fieldName, String alias) {
		this.fieldName = fieldName;
		this.alias = alias;
	}

	@Override
	public String getColumnName(VoMapping mapping) {
		Column<?> column = mapping.getColumnByFieldName(fieldName);
		return column.getFullColumnName();
	}

	@Override
	public String aggrFunc(VoMapping mapping, boolean withAlias) {
		final StringBuilder sb = new StringBuilder();
		sb.append("SUM(").append(getColumnName(mapping)).append(")");
		// With alias total and withAlias true this yields SUM(<column>) as total; without it, just
		// SUM(<column>).
		if (withAlias) {
			sb.append(" as ").append(alias);
		}
		return sb.toString();
	}

}
