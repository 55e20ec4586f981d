/*
 * Filters one mapped field to an inclusive range, rendering "column between ? and ?". The lower
 * and then the upper bound are returned as bind values, matching the two placeholders in order.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * between 语句条件
 */
public class RestrictionBetween implements Restriction {

	private static final long serialVersionUID = -1202966547770022900L;
	/**
	 * 对象属性名称
	 */
	private String fieldName;
	/**
	 * 过滤条件下限
	 */
	private Object lower;
	/**
	 * 过滤条件上限
	 */
	private Object upper;

	/**
	 * 构造函数
	 *
	 * @param fieldName 属性
	 * @param lower 备选下限
	 * @param upper 备选上限
	 */
	public RestrictionBetween(String fieldName, Object lower, Object upper) {
		this.fieldName = fieldName;
		this.lower = lower;
		this.upper = upper;
	}

	@Override
	public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
		// The field must resolve to a mapped column, since its full column name is used with no
		// fallback.
		Column<?> column = mapping.getColumnByFieldName(fieldName);
		return column.getFullColumnName() + " between ? and ?";
	}

	@Override
	public List<Object> getParameters() {
		List<Object> parameters = new ArrayList<>();
		// Lower must come first to line up with the first placeholder.
		parameters.add(lower);
		parameters.add(upper);
		return parameters;
	}
}
