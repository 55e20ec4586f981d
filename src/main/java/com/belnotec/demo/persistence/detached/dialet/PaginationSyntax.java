/*
 * Wraps a core query with page limits and supplies the bind values in the order each database's
 * placeholders expect. Set coreSql, offset and size before rendering. Offset counts the rows
 * skipped before the page starts.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.DatabaseType;

/**
 * 分页语句语法
 */
public class PaginationSyntax extends DatabaseDependentSyntax {

	/**
	 * 核心语句
	 */
	private String coreSql;
	/**
	 * 偏移量
	 */
	private int offset;
	/**
	 * 分页大小
	 */
	private int size;

	/**
	 * @param databaseType 数据库类型
	 */
	public PaginationSyntax(final DatabaseType databaseType) {
		super(databaseType);
	}

	/**
	 * @param coreSql 核心查询语句
	 * @return this
	 */
	public PaginationSyntax setCoreSql(String coreSql) {
		this.coreSql = coreSql;
		return this;
	}

	/**
	 * @param offset 偏移量
	 * @return this
	 */
	public PaginationSyntax setOffset(int offset) {
		this.offset = offset;
		return this;
	}

	/**
	 * @param size 分页大小
	 * @return this
	 */
	public PaginationSyntax setSize(int size) {
		this.size = size;
		return this;
	}

	@Override
	protected String toPostgreSql() {
		return new StringBuilder().append(coreSql).append(" LIMIT ").append("?") // size
				.append(" OFFSET ").append("?") // offset
				.toString();
	}

	@Override
	protected String toMysql() {
		return new StringBuilder().append(coreSql).append(" LIMIT ").append("?") // offset
				.append(", ").append("?") // size
				.toString();
	}

	@Override
	protected String toSqlServer() {
		// The core query must expose a _rowNum column, as produced by OrderBySyntax for SQL
		// Server.
		return "select * from (" + coreSql + ") _all where _all._rowNum between ? and ?";
	}

	@Override
	protected Object[] toPostgreSqlParameters() {
		// Matches LIMIT ? OFFSET ?, so size binds first.
		return new Object[] { size, offset };
	}

	@Override
	protected Object[] toMysqlParameters() {
		// Matches LIMIT ?, ?, which takes the offset before the row count.
		return new Object[] { offset, size };
	}

	@Override
	protected Object[] toSqlServerParameters() {
		// Row numbers start at 1, so offset 20 and size 10 give between 21 and 30.
		return new Object[] { (offset+1),(offset + size) };
	}

}
