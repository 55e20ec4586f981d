package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

/**
 * Renders an SQL MIN aggregate for one entity field. The field is resolved to its full column name
 * through the VoMapping, and " as alias" is appended only when withAlias is true.
 */
public class AggrMin extends Aggregate {

	private static final long serialVersionUID = 4452879638995485953L;

	private String fieldName;
	private String alias;

	public AggrMin(String fieldName, String alias) {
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
		sb.append("MIN(").append(getColumnName(mapping)).append(")");
		if (withAlias) {
			sb.append(" as ").append(alias);
		}
		return sb.toString();
	}

}
