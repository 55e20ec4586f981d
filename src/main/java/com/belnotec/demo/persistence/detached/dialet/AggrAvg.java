/*
 * Renders an SQL AVG aggregate over one entity field. The field name is resolved to its full
 * column name through a VoMapping, and the alias is appended only on request.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

public class AggrAvg extends Aggregate {

	private static final long serialVersionUID = 5032224375972667057L;

	private String fieldName;
	private String alias;

	public AggrAvg(String fieldName, String alias) {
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
		sb.append("AVG(").append(getColumnName(mapping)).append(")");
		if (withAlias) {
			// With alias avgPrice and withAlias true the text reads AVG(<column>) as avgPrice;
			// HavingRestriction always passes false.
			sb.append(" as ").append(alias);
		}
		return sb.toString();
	}

}
