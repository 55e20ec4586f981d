/*
 * Renders an SQL COUNT aggregate over one entity field or over every row, with an optional alias.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

public class AggrCount extends Aggregate {

	private static final long serialVersionUID = 8298077636157832795L;

	private String fieldName;
	private String alias;

	public AggrCount(String fieldName, String alias) {
		this.fieldName = fieldName;
		this.alias = alias;
	}

	@Override
	public String getColumnName(VoMapping mapping) {
		// The literal "*" bypasses the mapping, so COUNT(*) counts rows. Any other name must be
		// known to the mapping, because the returned column is dereferenced directly.
		if ("*".equals(fieldName)) {
			return fieldName;
		} 
		Column<?> column = mapping.getColumnByFieldName(fieldName);
		return column.getFullColumnName();
	}

	@Override
	public String aggrFunc(VoMapping mapping, boolean withAlias) {
		final StringBuilder sb = new StringBuilder();
		sb.append("COUNT(").append(getColumnName(mapping)).append(")");
		if (withAlias) {
			sb.append(" as ").append(alias);
		}
		return sb.toString();
	}

}
