/*
 * Static factories for the five aggregate types. Each takes the entity field name and the alias
 * that aggrFunc appends when withAlias is true; HavingClause passes an empty alias.
 */
package com.belnotec.demo.persistence.detached.dialet;

public class Aggregates {

	public static AggrAvg avg(String fieldName, String alias) {
		return new AggrAvg(fieldName, alias);
	}

	public static AggrCount count(String fieldName, String alias) {
		return new AggrCount(fieldName, alias);
	}

	public static AggrMax max(String fieldName, String alias) {
		return new AggrMax(fieldName, alias);
	}

	public static AggrMin min(String fieldName, String alias) {
		return new AggrMin(fieldName, alias);
	}

	public static AggrSum sum(String fieldName, String alias) {
		return new AggrSum(fieldName, alias);
	}

}
