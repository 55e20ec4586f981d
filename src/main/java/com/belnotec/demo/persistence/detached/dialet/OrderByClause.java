/*
 * Collects sort entries in insertion order and turns them into the body of an order by list. Each
 * object field name is mapped to its column name through the given mapping. The text has no order
 * by keyword, and an empty clause gives an empty string.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 批量设置多字段排序语句
 */
public class OrderByClause implements Serializable {
	private final static Logger logger = Logger.getLogger(OrderByClause.class);
	private static final long serialVersionUID = 5128731123462056841L;

	private List<OrderBy> orderByList = new ArrayList<>();

	/**
	 * 添加特定字段进行排序
	 *
	 * @param orderBy 排序对象
	 * @return 排序子句
	 */
	public OrderByClause add(OrderBy orderBy) {
		orderByList.add(orderBy);
		return this;
	}

	/**
	 * 将排序对象属性映射成表字段名称，构造成排序语句
	 *
	 * @param mapping 表与对象跳转
	 * @return 排序语句
	 */
	public String getOrderBy(VoMapping<? extends SimpleBaseVo> mapping) {
		// A null field list turns filtering off, so every entry is kept.
		return getOrderBy(null, mapping);
	}

	/**
	 * 传递可用的字段列表，排序字段不在可用字段列表，将自动丢弃
	 *
	 * @param fields 设置可用排序字段的列表
	 * @param mapping 表与对象跳转
	 * @return 排序语句
	 */
	public String getOrderBy(List<String> fields, VoMapping<? extends SimpleBaseVo> mapping) {
		StringBuilder sb = new StringBuilder();
		for(OrderBy orderBy : orderByList) {
			// A null or empty list means no filter. Names are matched against object field names,
			// not column names.
			if(fields != null && fields.size() > 0 && !fields.contains(orderBy.getFieldName())) {
				logger.warn("Order by field " + orderBy.getFieldName() + " not in the field list.");
				continue;
			}
			Column<?> column = mapping.getColumnByFieldName(orderBy.getFieldName());
			// An unmapped field falls back to the field name as given.
			String columnName = orderBy.getFieldName();
			if(column != null) {
				columnName = column.getFullColumnName();
			}
			if(sb.length() > 0) {
				sb.append(",");
			}
			// Two entries on columns A and B give "A asc ,B desc ", each entry followed by a
			// space.
			sb.append(columnName).append(" ").append(orderBy.getType()).append(" ");
		}
		return sb.toString();
	}
}
