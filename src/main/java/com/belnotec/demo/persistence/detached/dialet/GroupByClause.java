/*
 * Collects field names for GROUP BY in insertion order and renders them as a comma-separated list,
 * with each mapped field replaced by its column alias name.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupByClause implements Serializable {

	private static final long serialVersionUID = -931999861532230609L;
	private List<String> groupByList = new ArrayList<String>();

	public GroupByClause add(String fieldName) {
		groupByList.add(fieldName);
		return this;
	}
	
	public String getGroupBy(VoMapping<? extends SimpleBaseVo> mapping) {
		StringBuilder sb = new StringBuilder();

		for (String fieldName : groupByList) {
			Column<?> column = mapping.getColumnByFieldName(fieldName);
			// Names unknown to the mapping pass through unchanged, so a raw column can be grouped
			// on; fields x and y, with only x mapped, give <x alias>,y.
			String columnName = fieldName;
			if (column != null) {
				columnName = column.getAliasName();
			}

			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(columnName);
		}
		return sb.toString();
	}

}
