/*
 * Quotes an identifier for each database: backticks for MySQL, double quotes for PostgreSQL, and
 * no change for SQL Server.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.DatabaseType;

/**
 * 数据中字符转义，mysql是用``,sql server 没有转义字符，postgresql 是用""
 */
public class QuoteSyntax  extends DatabaseDependentSyntax{
	
	private String name;
	
	/**
	 * @param databaseType 数据库类型
	 */
	public QuoteSyntax(final DatabaseType databaseType) {
		super(databaseType);
	}
	
	/**
	 * @param name 要进行转义的字符
	 * @return this
	 */
	public QuoteSyntax init(String name) {
		this.name = name;
		return this;
	}

	@Override
	protected String toMysql() {
		// Only the first character is checked, so name becomes `name` while `name` stays as is.
		if(!name.startsWith("`")){
			return "`"+name+"`";
		}
		return name;
	}

	@Override
	protected String toSqlServer() {
		return name;
	}

	@Override
	protected String toPostgreSql() {
		// The same first-character rule applies with a double quote.
		if(!name.startsWith("\"")){
			return "\""+name+"\"";
		}
		return name;
	}
	
	
	
	
}
