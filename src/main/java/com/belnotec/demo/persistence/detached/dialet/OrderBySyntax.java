/*
 * Wraps a ready order list in the form each database needs. PostgreSQL and MySQL get a leading
 * order by, and SQL Server gets a row number select item.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.DatabaseType;

/**
 * 数据库中排序语句语法对比
 */
public class OrderBySyntax extends DatabaseDependentSyntax {

	/**
	 * 排序语句
	 */
	private String orderBy;

	/**
	 * @param databaseType 数据库类型
	 */
	public OrderBySyntax(final DatabaseType databaseType) {
		super(databaseType);
	}

	/**
	 * 获取排序语句
	 * @param orderBy 排序语句
	 * @return this
	 */
	public OrderBySyntax init(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	@Override
	protected String toPostgreSql() {
		return " order by " + orderBy;
	}

	@Override
	protected String toMysql() {
		return  " order by " + orderBy;
	}

	@Override
	protected String toSqlServer() {
		// The _rowNum alias is what PaginationSyntax's SQL Server query filters on. The trailing
		// comma lets this item precede other select columns.
		return "ROW_NUMBER() OVER ( order by "+orderBy+") as _rowNum, ";
	}
}
