/*
 * Exercises DetachedCriteria as a fluent builder, rendered against a MySQL TradeMapping so that
 * field names come out as quoted columns. It covers how where-restrictions build up and get
 * replaced, paging, ordering, grouping, aggregates and having. It also checks that select and
 * count hand the criteria to a VoDao; a reflective proxy records each DAO call so the order and
 * the arguments can be compared.
 */
package com.belnotec.demo.persistence.detached.dialet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belnotec.demo.example.Trade;
import com.belnotec.demo.example.TradeMapping;
import com.belnotec.demo.persistence.detached.DatabaseType;
import com.belnotec.demo.persistence.detached.VoDao;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DetachedCriteriaTest {

	private final TradeMapping mapping = new TradeMapping(DatabaseType.MYSQL);

	@Test
	public void whereAppendsRestrictionsAndReplacesWholeClauses() {
		// Both the null restriction and the like with a null value are dropped. Only the eq and
		// the raw fragment remain, joined by and, and their parameters keep the order they were
		// added in.
		DetachedCriteria<Trade> criteria = new DetachedCriteria<Trade>().where(Restrictions.eq("id", 1L), null)
				.where("`QUANTITY` > ?", 2).where(Restrictions.like("symbol", null));
		assertEquals("`ID` = ? and `QUANTITY` > ?", criteria.getWhereClause().getQueryString(mapping));
		assertEquals(Arrays.<Object>asList(1L, 2), criteria.getWhereClause().getParameters());
		WhereClause replacement = new WhereClause().eq("symbol", "A");
		// Passing a whole WhereClause replaces the accumulated one rather than merging with it, so
		// the earlier restrictions and parameters are gone.
		assertSame(replacement, criteria.where(replacement).getWhereClause());
		assertEquals("`SYMBOL` = ?", criteria.getWhereClause().getQueryString(mapping));
	}

	@Test
	public void pagesOrdersGroupsAndAggregates() {
		// Page numbers start at 1: page 3 of size 20 gives offset (3 - 1) * 20 = 40.
		DetachedCriteria<Trade> criteria = new DetachedCriteria<Trade>().page(3, 20);
		assertEquals(40, criteria.getOffset());
		assertEquals(20, criteria.getSize());
		criteria.offset(5, 10).orderByAsc("symbol").orderByDesc("price").groupBy("symbol").groupBy("note")
				.aggregateFunc(Aggregates.sum("price", "total")).aggregateFunc(Aggregates.count("*", "n")).distinct(true)
				.having(new HavingClause().sum("price").gt(1));
		assertEquals(5, criteria.getOffset());
		assertEquals(10, criteria.getSize());
		assertEquals("`SYMBOL` asc ,`PRICE` desc ", criteria.getOrderByClause().getOrderBy(mapping));
		// Group-by keeps the field names as given, while order-by maps them to quoted column
		// names.
		assertEquals("symbol,note", criteria.getGroupByClause().getGroupBy(mapping));
		assertEquals(2, criteria.getAggregates().size());
		assertEquals("SUM(`PRICE`)>?", criteria.getHavingClause().getQueryString(mapping));
		assertEquals(true, criteria.isDistinct());
		// After clearOrderBy the clause is null, so the next orderByAsc starts a fresh clause
		// holding only symbol.
		assertNull(criteria.clearOrderBy().getOrderByClause());
		assertEquals("`SYMBOL` asc ", criteria.orderByAsc("symbol").getOrderByClause().getOrderBy(mapping));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void selectAndCountHandTheCriteriaAndLockToTheDao() {
		final List<Object> calls = new ArrayList<Object>();
		final List<Trade> rows = Collections.singletonList(new Trade());
		// The proxy logs each method name followed by its arguments, and returns 7 for count and
		// the shared row list for anything else.
		VoDao<Trade> dao = (VoDao<Trade>) Proxy.newProxyInstance(VoDao.class.getClassLoader(), new Class[] { VoDao.class },
				(proxy, method, args) -> {
					calls.add(method.getName());
					calls.addAll(Arrays.asList(args));
					return "count".equals(method.getName()) ? (Object) 7 : rows;
				});
		DetachedCriteria<Trade> criteria = new DetachedCriteria<Trade>();
		assertSame(rows, criteria.select(dao));
		assertSame(rows, criteria.select(dao, DBLock.UPDLOCK));
		assertEquals(7, criteria.count(dao, null));
		// Select without a lock calls query with only the criteria, the locked overload adds the
		// lock, and count passes its null argument through unchanged.
		assertEquals(Arrays.asList("query", criteria, "query", criteria, DBLock.UPDLOCK, "count", criteria, null), calls);
	}
}
