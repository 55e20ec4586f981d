package com.belnotec.demo.persistence.detached.dialet;

import java.io.Serializable;

/**
 * 设置排序
 */
public class OrderBy implements Serializable {
	private static final long serialVersionUID = 3963714784812424412L;
	/**
	 * 排序类型
	 */
	private String type;
	/**
	 * 排序字段名
	 */
	private String fieldName;

	/**
	 * Private so that the type can only be "asc" or "desc", set through the asc and desc
	 * factories.
	 */
	private OrderBy(String fieldName, String type) {
		this.fieldName = fieldName;
		this.type = type;
	}

	/**
	 * 指定字段升序
	 *
	 * @param fieldName 字段名称
	 * @return 条件
	 */
	public static OrderBy asc(String fieldName) {
		return new OrderBy(fieldName, "asc");
	}

	/**
	 * 指定字段降序
	 *
	 * @param fieldName 字段名称
	 * @return 条件
	 */
	public static OrderBy desc(String fieldName) {
		return new OrderBy(fieldName, "desc");
	}

	public String getType() {
		return type;
	}

	public String getFieldName() {
		return fieldName;
	}
}
