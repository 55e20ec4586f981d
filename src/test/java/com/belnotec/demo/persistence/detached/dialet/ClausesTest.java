/*
 * Checks how WhereClause, Restrictions, OrderByClause, GroupByClause, HavingClause and Aggregates
 * render against a MySQL and a PostgreSQL TradeMapping. Field names known to the mapping become
 * quoted column names: backticks on MySQL, double quotes on PostgreSQL. Unknown names pass through
 * as written. Restrictions whose value is missing drop out together with their bind value, which
 * keeps placeholders and parameters aligned.
 */
package com.belnotec.demo.persistence.detached.dialet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belnotec.demo.example.TradeMapping;
import com.belnotec.demo.persistence.detached.DatabaseType;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class ClausesTest {

	private final TradeMapping mysql = new TradeMapping(DatabaseType.MYSQL);
	private final TradeMapping postgresql = new TradeMapping(DatabaseType.POSTGRESQL);

	@Test
	public void whereClauseRendersEachRestrictionAndItsValuesInOrder() {
		// Restrictions are joined with "and" in the order added. notEq and notIn become "not
		// (...)", in writes one ? per value, and query text is copied verbatim, so its double
		// quotes stay even on MySQL.
		WhereClause where = new WhereClause().eq("symbol", "ABC").eqIfNotEmpty("note", "n").notEq("quantity", 1)
				.gt("quantity", 2).ge("price", 3).lt("price", 4).le("quantity", 5).in("id", 6L, 7L).notIn("id", 8L)
				.isNull("note").notNull("created").between("quantity", 9, 10).like("symbol", "A%")
				.query("\"QUANTITY\" <> ?", 11);
		assertEquals("`SYMBOL` = ? and `NOTE` = ? and not (`QUANTITY` = ?) and `QUANTITY` > ? and `PRICE` >= ?"
				+ " and `PRICE` < ? and `QUANTITY` <= ? and `ID` in (?,?) and not (`ID` in (?)) and `NOTE` is null"
				+ " and not (`CREATED` is null) and `QUANTITY` between ? and ? and `SYMBOL` like ? and \"QUANTITY\" <> ?",
				where.getQueryString(mysql));
		assertEquals("\"SYMBOL\" = ? and \"NOTE\" = ? and not (\"QUANTITY\" = ?) and \"QUANTITY\" > ? and \"PRICE\" >= ?"
				+ " and \"PRICE\" < ? and \"QUANTITY\" <= ? and \"ID\" in (?,?) and not (\"ID\" in (?)) and \"NOTE\" is null"
				+ " and not (\"CREATED\" is null) and \"QUANTITY\" between ? and ? and \"SYMBOL\" like ? and \"QUANTITY\" <> ?",
				where.getQueryString(postgresql));
		// Values come back in placeholder order, with in and between adding one value per ?.
		assertEquals(Arrays.<Object>asList("ABC", "n", 1, 2, 3, 4, 5, 6L, 7L, 8L, 9, 10, "A%", 11), where.getParameters());
	}

	@Test
	public void aMissingValueGivesNoRestriction() {
		// Each of these adds nothing: a null value, an empty string for eqIfNotEmpty, a null
		// array, a between with one null bound, or an empty addOr. The text is therefore empty and
		// there are no parameters.
		WhereClause where = new WhereClause().eq("symbol", null).eqIfNotEmpty("note", "").notEq("note", null)
				.gt("quantity", null).ge("quantity", null).lt("quantity", null).le("quantity", null)
				.in("id", (Object[]) null).notIn("id", (Object[]) null).between("quantity", 1, null).like("symbol", null)
				.addOr();
		assertEquals("", where.getQueryString(mysql));
		assertEquals(0, where.getParameters().size());
		// and with no arguments gives null rather than an empty restriction.
		assertNull(Restrictions.and());
		// Only the empty string counts as empty; a single space still produces a condition.
		assertEquals("`NOTE` = ?", new WhereClause().eqIfNotEmpty("note", " ").getQueryString(mysql));
		// An in with no values becomes 1=0, which matches no row; notIn with no values becomes
		// "not (1=0)".
		assertEquals("1=0 and not (1=0)", new WhereClause().in("id").notIn("id").getQueryString(mysql));
		// Null restrictions inside addOr and addAnd are dropped one by one. The first addOr
		// empties and vanishes. The second keeps only symbol = "A", which then needs no
		// parentheses. The addAnd vanishes too.
		WhereClause optional = new WhereClause().eq("quantity", 1).addOr(Restrictions.eq("note", null))
				.addOr(Restrictions.eq("note", null), Restrictions.eq("symbol", "A")).addAnd(Restrictions.eq("note", null));
		assertEquals("`QUANTITY` = ? and `SYMBOL` = ?", optional.getQueryString(mysql));
		assertEquals(Arrays.<Object>asList(1, "A"), optional.getParameters());
	}

	@Test
	public void orIsParenthesisedAndQueryBindsDatesAsTimestamps() {
		// An addOr with two members is wrapped in parentheses. An or nested under not gets its own
		// pair inside not's, while an "and" inside an or is left unparenthesised.
		WhereClause where = new WhereClause().addOr(Restrictions.eq("quantity", 1), Restrictions.eq("quantity", 2))
				.addOr(Restrictions.eq("symbol", "A")).addAnd(Restrictions.eq("id", 3L), Restrictions.not(Restrictions.or(
						Restrictions.isNull("note"), Restrictions.and(Restrictions.eq("price", 4), Restrictions.eq("price", 5)))));
		assertEquals("(`QUANTITY` = ? or `QUANTITY` = ?) and `SYMBOL` = ? and `ID` = ?"
				+ " and not ((`NOTE` is null or `PRICE` = ? and `PRICE` = ?))", where.getQueryString(mysql));
		assertEquals(Arrays.<Object>asList(1, 2, "A", 3L, 4, 5), where.getParameters());

		Date date = new Date(1767322800123L);
		Restriction query = Restrictions.query("a = ? and b = ? and c = ?", date, null, "x");
		// A Date given to query is bound as java.sql.Timestamp with the same milliseconds; null
		// and other values pass through unchanged.
		assertEquals(Arrays.<Object>asList(new Timestamp(1767322800123L), null, "x"), query.getParameters());
		assertEquals(Timestamp.class, query.getParameters().get(0).getClass());
		// A null value array gives an empty parameter list, not null.
		assertEquals(0, Restrictions.query("a is null", (Object[]) null).getParameters().size());
	}

	@Test
	public void orderByKeepsOnlyTheAllowedFields() {
		OrderByClause orderBy = new OrderByClause().add(OrderBy.asc("symbol")).add(OrderBy.desc("price")).add(OrderBy.asc("raw"));
		// Known fields are quoted per database, and the unknown raw is kept as written. Each item
		// ends with a space, and items are joined by a comma.
		assertEquals("\"SYMBOL\" asc ,\"PRICE\" desc ,raw asc ", orderBy.getOrderBy(postgresql));
		// With a list of allowed fields, orders on any other field are dropped, so only price
		// remains.
		assertEquals("`PRICE` desc ", orderBy.getOrderBy(Arrays.asList("price", "quantity"), mysql));
		assertEquals("", new OrderByClause().getOrderBy(mysql));
	}

	@Test
	public void groupByHavingAndAggregates() {
		GroupByClause groupBy = new GroupByClause().add("fortuneAgent").add("raw");
		// Group by writes field names unquoted, not column names; on PostgreSQL they are
		// lower-cased, so fortuneAgent becomes fortuneagent.
		assertEquals("fortuneAgent,raw", groupBy.getGroupBy(mysql));
		assertEquals("fortuneagent,raw", groupBy.getGroupBy(postgresql));

		// Each aggregate sets a pending column and the next comparison completes it. A comparison
		// with no pending aggregate, like le(7) and eq(8) after le(6), is dropped along with its
		// value.
		HavingClause having = new HavingClause().sum("price").gt(100).count("id").eq(2).avg("quantity").notEq(3)
				.max("price").ge(4).min("price").lt(5).max("quantity").le(6).le(7).eq(8);
		assertEquals("SUM(`PRICE`)>? and COUNT(`ID`)=? and AVG(`QUANTITY`)<>? and MAX(`PRICE`)>=? and MIN(`PRICE`)<?"
				+ " and MAX(`QUANTITY`)<=?", having.getQueryString(mysql));
		assertEquals(Arrays.<Object>asList(100, 2, 3, 4, 5, 6), having.getParameters());

		// aggrFunc appends " as alias" only when its flag is true, and count keeps * unquoted.
		assertEquals("SUM(\"PRICE\") as total", Aggregates.sum("price", "total").aggrFunc(postgresql, true));
		assertEquals("AVG(`PRICE`) as a", Aggregates.avg("price", "a").aggrFunc(mysql, true));
		assertEquals("MAX(`PRICE`) as a", Aggregates.max("price", "a").aggrFunc(mysql, true));
		assertEquals("MIN(`PRICE`)", Aggregates.min("price", "a").aggrFunc(mysql, false));
		assertEquals("COUNT(*) as n", Aggregates.count("*", "n").aggrFunc(mysql, true));
		assertEquals("COUNT(`ID`)", Aggregates.count("id", "n").aggrFunc(mysql, false));
	}
}
