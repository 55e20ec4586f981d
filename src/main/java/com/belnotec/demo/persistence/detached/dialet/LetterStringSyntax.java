/*
 * Holds one identifier and renders it per database: the MySQL and SQL Server forms return it
 * unchanged, and the PostgreSQL form lowercases it. Call init before rendering, since the name
 * starts out null.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.DatabaseType;

/**
 * 数据库中字符串大小写字母格式转换操作，mysql，sql server 不区分大小写统一返回原样式，
 * postgresql 默认区分大小写，转换为小写形式
 */
public class LetterStringSyntax extends DatabaseDependentSyntax {

	/**
	 * 需要转换的数据库中的字符
	 */
	private String name;

	/**
	 * @param databaseType 数据库类型
	 */
	public LetterStringSyntax(final DatabaseType databaseType) {
		super(databaseType);
	}

	/**
	 * @param name 要转换的字符
	 * @return this
	 */
	public LetterStringSyntax init(String name) {
		this.name = name;
		return this;
	}

	@Override
	protected String toMysql() {
		return name;
	}

	@Override
	protected String toSqlServer() {
		return name;
	}

	@Override
	protected String toPostgreSql() {
		// For example, "UserName" becomes "username".
		return name.toLowerCase();
	}

}
