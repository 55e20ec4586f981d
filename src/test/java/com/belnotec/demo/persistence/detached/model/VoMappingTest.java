/*
 * Checks how a VoMapping, via a TradeMapping built for PostgreSQL, quotes table and column names
 * for each database and finds columns by field name, column name or result label. It also checks
 * that it fills value objects from JDBC rows and turns them into URL query strings. Row mapping
 * runs against an in-memory H2 database in PostgreSQL mode with lower-cased identifiers. A cglib
 * interceptor and a log capture record which setters run and which labels find no field.
 */
package com.belnotec.demo.persistence.detached.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnotec.demo.LogCapture;
import com.belnotec.demo.example.PersistenceExample;
import com.belnotec.demo.example.Trade;
import com.belnotec.demo.example.TradeMapping;
import com.belnotec.demo.persistence.detached.DatabaseType;
import com.belnotec.demo.persistence.detached.dialet.DBLock;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.cglib.proxy.Enhancer;
import org.springframework.cglib.proxy.MethodProxy;

public class VoMappingTest {

	private final TradeMapping postgresql = new TradeMapping(DatabaseType.POSTGRESQL);

	@Test
	public void quotesTheTableAndBuildsTheFrom() {
		// Quoting follows the database passed in, not the one the mapping was built with;
		// NO_CONNECTION and null both give the bare name.
		assertEquals("\"TRADE\"", postgresql.getTableName(DatabaseType.POSTGRESQL));
		assertEquals("TRADE", postgresql.getTableName(DatabaseType.NO_CONNECTION));
		assertEquals("TRADE", postgresql.getTableName(null));
		// Only SQLSERVER gets the lock hint, as a with clause after the alias; MySQL gets the
		// alias alone.
		assertEquals("`TRADE` t", postgresql.getTableName(DatabaseType.MYSQL, "t", DBLock.UPDLOCK));
		assertEquals("TRADE t with (UPDLOCK)", postgresql.getTableName(DatabaseType.SQLSERVER, "t", DBLock.UPDLOCK));
	}

	@Test
	public void looksUpColumnsByFieldNameAndLabel() {
		assertEquals("\"QUANTITY\"", postgresql.getColumnByFieldName("quantity").getFullColumnName());
		assertEquals("`QUANTITY`", new TradeMapping(DatabaseType.MYSQL).getColumnByFieldName("quantity").getColumnName());
		assertEquals("quantity", postgresql.getColumnByName("QUANTITY").getFieldName());
		// PostgreSQL labels are the lower-cased aliases, while the MySQL mapping resolves the
		// camel-case label. FORTUNE_AGENT is a column name, not a label, so the label lookup
		// returns null for it.
		assertEquals("fortuneAgent", postgresql.getColumnByLabel("fortuneagent").getFieldName());
		assertEquals("fortuneagent", postgresql.getColumnByFieldName("fortuneAgent").getAliasName());
		assertEquals("fortuneAgent", new TradeMapping(DatabaseType.MYSQL).getColumnByLabel("fortuneAgent").getFieldName());
		assertEquals("\"ID\"", postgresql.getPrimaryKey().getColumnName());
		assertNull(postgresql.getColumnByFieldName("missing"));
		// Lookup by column name is exact, so lower-case quantity finds nothing.
		assertNull(postgresql.getColumnByName("quantity"));
		assertNull(postgresql.getColumnByLabel("FORTUNE_AGENT"));
		// After reset the mapping has no key and no columns, so this check must come last in the
		// test.
		postgresql.reset();
		assertNull(postgresql.getPrimaryKey());
		assertEquals(0, postgresql.getColumns().size());
	}

	@Test
	public void mapsResultRowsToNewValueObjects() throws Exception {
		final List<String> calls = new ArrayList<String>();
		Interceptor<Trade> interceptor = new Interceptor<Trade>() {
			@Override
			public Trade wrap(Trade object) {
				return (Trade) Enhancer.create(Trade.class, this);
			}

			@Override
			public Object intercept(Object object, Method method, Object[] args, MethodProxy proxy) throws Throwable {
				calls.add(method.getName());
				return proxy.invokeSuper(object, args);
			}
		};
		LogCapture log = LogCapture.on(VoMapping.class);
		Trade stored = PersistenceExample.trade(1L, "ABC", "first", 20, "12.50", true, 3);
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:mapping;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE")) {
			PersistenceExample.createTable(connection, postgresql);
			PersistenceExample.insert(connection, postgresql, stored);
			// The labels cover only id, symbol and fortuneagent, which is why the query string
			// holds just those three fields. The _rowNum label is passed over silently. The extra
			// label has no field, so it is logged once on each of the two mapping passes below.
			String select = "select \"ID\" as id, \"SYMBOL\" as symbol, \"FORTUNE_AGENT\" as fortuneagent, 1 as \"_rowNum\", 2 as extra from \"TRADE\"";
			ResultSet rs = connection.createStatement().executeQuery(select);
			rs.next();
			assertEquals("id=1&symbol=ABC&fortuneAgent=3", postgresql.toUrlQueryByField(postgresql.mapResultSet(rs, null)));
			// With an interceptor, the object comes from wrap, so setters run through the cglib
			// subclass and get recorded. Only setId and setSymbol show up, so the fortuneagent
			// label is not written through an intercepted setter.
			Trade wrapped = postgresql.mapResultSet(rs, interceptor);
			assertNotSame(Trade.class, wrapped.getClass());
			assertEquals("[setId, setSymbol]", calls.toString());
			assertEquals("ABC", wrapped.getSymbol());
			assertEquals("[WARN Column Lable can not found match field extra, WARN Column Lable can not found match field extra]",
					log.lines.toString());
			rs = connection.createStatement().executeQuery("select * from \"TRADE\"");
			rs.next();
			// This overload matches physical column names from a select star into the given
			// instance, so every stored field comes back unchanged.
			Trade byName = postgresql.mapResultSetWithColumnName(rs, new Trade());
			assertEquals(postgresql.toUrlQueryByField(stored), postgresql.toUrlQueryByField(byName));
			rs.close();
			// Once the ResultSet is closed, reading it makes mapResultSet wrap the SQLException in
			// an IllegalStateException.
			try {
				postgresql.mapResultSet(rs, null);
				fail();
			} catch (IllegalStateException e) {
				assertTrue(e.getCause() instanceof SQLException);
			}
		}
	}

	@Test
	public void buildsUrlQueriesByFieldAndByColumn() {
		Trade trade = PersistenceExample.trade(1L, "A B", null, 3, null, null, null);
		// Null fields are left out. Spaces and the colon in the timestamp are form-encoded.
		// Created appears because the example factory fills it even when the other arguments are
		// null.
		assertEquals("id=1&symbol=A+B&quantity=3&created=2026-01-02+09%3A30%3A00", postgresql.toUrlQueryByField(trade));
		assertEquals("ID=1&SYMBOL=A+B&QUANTITY=3&CREATED=2026-01-02+09%3A30%3A00", postgresql.toUrlQueryByColumn(trade));
		// A fresh Trade with every field null gives the empty string.
		assertEquals("", postgresql.toUrlQueryByField(new Trade()));
	}

	@Test
	public void fortuneAgentMapsTheFortuneAgentColumn() throws Exception {
		com.belnotec.demo.persistence.annotation.Column column = SimplePartitionVo.class.getDeclaredField("fortuneAgent")
				.getAnnotation(com.belnotec.demo.persistence.annotation.Column.class);
		assertEquals("FORTUNE_AGENT", column.name());
		assertTrue(column.readonly());
	}
}
