/*
 * Filters one mapped field for equality, rendering "column = ?" with the stored value as the
 * single bind parameter.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * 等于语句过滤条件
 */
public class RestrictionEq implements Restriction {

	private static final long serialVersionUID = -7211618368292192556L;
	/**
	 * 对象属性名称
	 */
	private String fieldName;
	/**
	 * 过滤条件值
	 */
	private Object parameter;

	/**
	 * 构造函数
	 *
	 * @param fieldName 属性
	 * @param parameter 备选
	 */
	public RestrictionEq(String fieldName, Object parameter) {
		this.fieldName = fieldName;
		this.parameter = parameter;
	}

	@Override
	public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
		// The field name has to be mapped, because the column is dereferenced directly with no
		// fallback to the raw name.
		Column<?> column = mapping.getColumnByFieldName(fieldName);
		return column.getFullColumnName() + " = ?";
	}

	@Override
	public List<Object> getParameters() {
		List<Object> parameters = new ArrayList<>();
		// A null value is bound as is. In SQL, "= NULL" matches no rows, so RestrictionIsNull
		// covers that case.
		parameters.add(parameter);
		return parameters;
	}
}
