package com.belnotec.demo.persistence.detached.dialet;

import java.sql.Types;

/**
 * 主键类型常量
 */
public class PrimaryKeyType {
	
	/** primary key type. */
	public static final String PRIMARY_KEY_TYPE_OBJECT = "Long";
	
	/** primary key type. */
	public static final String PRIMARY_KEY_TYPE_PRIMITIVE = "long";
	
	/** primary key type. */
	public static final Class<Long> PRIMARY_KEY_JAVA_TYPE = Long.class;
	
	/** primary key sql type. */
	public static final int PRIMARY_KEY_SQL_TYPE = Types.INTEGER;
	
	/** primary key sql type. */
	public static final String PRIMARY_KEY_SQL_TYPE_STRING = "java.sql.Types.INTEGER";
}
