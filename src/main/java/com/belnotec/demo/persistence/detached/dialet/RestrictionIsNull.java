/*
 * Matches rows where one mapped field's column is null. It renders "column is null" with no
 * placeholder, so its parameter list is always empty.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * is null 语句过滤条件
 */
public class RestrictionIsNull implements Restriction {
	private static final long serialVersionUID = 4398153868713896294L;
	
	private String fieldName;
	/**
	 * 构造函数
	 *
	 * @param fieldName  属性
	 */
	public RestrictionIsNull(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
		// The field name must resolve to a column, since the result is used without a null check.
		Column<?> column = mapping.getColumnByFieldName(fieldName);
		return column.getFullColumnName() + " is null";
	}

	@Override
	public List<Object> getParameters() {
		// An empty list rather than null adds nothing when RestrictionAnd or RestrictionOr merge
		// parameters.
		List<Object> parameters = new ArrayList<>();
		return parameters;
	}
}
