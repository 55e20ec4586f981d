/*
 * Verifies the column type classes. Values and nulls must read back through JDBC by index, by
 * alias and by name, under the PostgreSQL and MySQL modes of an in-memory H2 database. It also
 * covers the SQL type names and default-value literals for each database, dotted entity paths for
 * nested properties, and which settings survive clone. Holder is a value object with a nested
 * Trade, giving the path-based getters and setters something to walk through.
 */
package com.belnotec.demo.persistence.detached.model.columntype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnotec.demo.example.PersistenceExample;
import com.belnotec.demo.example.Trade;
import com.belnotec.demo.example.TradeMapping;
import com.belnotec.demo.persistence.detached.DatabaseType;
import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Test;

public class ColumnTypesTest {

	public static class Holder extends SimpleBaseVo {
		private static final long serialVersionUID = 1L;
		private Trade trade;

		public Trade getTrade() {
			return trade;
		}

		public void setTrade(Trade trade) {
			this.trade = trade;
		}
	}

	@Test
	public void valuesAndNullsRoundTripThroughJdbc() throws Exception {
		for (DatabaseType type : new DatabaseType[] { DatabaseType.POSTGRESQL, DatabaseType.MYSQL }) {
			TradeMapping mapping = new TradeMapping(type);
			Trade full = PersistenceExample.trade(1L, "ABC", "\u00e9t\u00e9", 20, "12.50", true, 3);
			Trade empty = PersistenceExample.trade(2L, null, null, null, null, null, null);
			empty.setCreated(null);
			// Each database type gets its own named in-memory database with H2 in that
			// compatibility mode, so the two passes never share a table.
			try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:columns" + type + ";MODE=" + type)) {
				PersistenceExample.createTable(connection, mapping);
				PersistenceExample.insert(connection, mapping, full);
				PersistenceExample.insert(connection, mapping, empty);
				// The leading constant makes the first mapped column sit at index 2. That is why
				// getDbValue reads at i + 2, and why the alias query orders by 2 while the select
				// star orders by 1: both mean id, so full comes before empty.
				StringBuilder aliases = new StringBuilder("select 0");
				for (Column<?> column : mapping.getColumns()) {
					aliases.append(", ").append(column.getColumnName()).append(" as ").append(column.getAliasName());
				}
				String table = mapping.getTableName(type);
				ResultSet byAlias = connection.createStatement().executeQuery(aliases + " from " + table + " order by 2");
				ResultSet byName = connection.createStatement().executeQuery("select * from " + table + " order by 1");
				// These are the expected values for the empty row, in column order. The id
				// survives; the integer-like columns read back as 0 and the boolean as false
				// rather than null, while the string, decimal and date columns stay null.
				List<Object> nulls = Arrays.<Object>asList(2L, null, null, 0, null, false, null, 0);
				for (Trade trade : new Trade[] { full, empty }) {
					byAlias.next();
					byName.next();
					List<Column<?>> columns = mapping.getColumns();
					for (int i = 0; i < columns.size(); i++) {
						Column<?> column = columns.get(i);
						// For the full row the expected value comes from the object itself, so
						// each column type must return exactly what was inserted.
						Object expected = trade == full ? column.getValue(trade) : nulls.get(i);
						assertEquals(column.getFieldName(), expected, column.getDbValue(byAlias, i + 2));
						assertEquals(column.getFieldName(), expected, column.getDbValueByColumnAlias(byAlias));
						assertEquals(column.getFieldName(), expected, column.getDbValueByColumnName(byName));
					}
				}
			}
		}
	}

	@Test
	public void sqlTypesAndDefaultsPerDatabase() {
		// Both arrays follow column order; the second is for SQLSERVER. The mapping is built for
		// MySQL to show that the type depends only on the argument. Outside PostgreSQL, integers
		// become numeric(10,0) and the UTF string becomes nvarchar.
		String[] postgresql = { "bigint", "character varying(16)", "character varying(64)", "integer", "numeric(12,2)", "bit",
				"timestamp without time zone", "integer" };
		String[] others = { "bigint", "varchar(16)", "nvarchar(64)", "numeric(10,0)", "numeric(12,2)", "bit", "datetime", "numeric(10,0)" };
		List<Column<?>> columns = new TradeMapping(DatabaseType.MYSQL).getColumns();
		for (int i = 0; i < columns.size(); i++) {
			assertEquals(postgresql[i], columns.get(i).getSqlType(DatabaseType.POSTGRESQL));
			assertEquals(others[i], columns.get(i).getSqlType(DatabaseType.SQLSERVER));
			assertNull(columns.get(i).getSqlDefaultValue());
		}
		// String defaults are wrapped in single quotes with any embedded quote doubled, and an
		// empty default gives no literal at all.
		assertEquals("'O''Neil'", new StringColumn("a", "A").setDefaultValue("O'Neil").getSqlDefaultValue());
		assertNull(new StringColumn("a", "A").setDefaultValue("").getSqlDefaultValue());
		assertEquals("5", new IntegerColumn("a", "A").setDefaultValue(5).getSqlDefaultValue());
		assertEquals("6", new LongColumn("a", "A").setDefaultValue(6L).getSqlDefaultValue());
		assertEquals("1.50", new BigDecimalColumn("a", "A").setDefaultValue(new BigDecimal("1.50")).getSqlDefaultValue());
		// Boolean defaults render as 1 and 0. DateColumn never produces a literal: a now default
		// has none, and a fixed Date is not even kept as the default value.
		assertEquals("1", new BooleanColumn("a", "A").setDefaultValue(true).getSqlDefaultValue());
		assertEquals("0", new BooleanColumn("a", "A").setDefaultValue(false).getSqlDefaultValue());
		assertNull(new DateColumn("a", "A").setDefaultNow(true).getSqlDefaultValue());
		assertNull(new DateColumn("a", "A").setDefaultValue(new Date()).getDefaultValue());
	}

	@Test
	public void nestedPathsAreReadAndWritten() {
		// asEntity adds trade in front of the field path, so the value is read and written through
		// holder.getTrade().
		Column<String> symbol = new StringColumn("symbol", "SYMBOL").asEntity("trade");
		assertEquals("trade.symbol", symbol.getFullFieldName());
		Holder holder = new Holder();
		// While the intermediate trade is null, setValue writes nothing and getValue returns null
		// without throwing.
		symbol.setValue(holder, "ABC");
		assertNull(symbol.getValue(holder));
		holder.setTrade(new Trade());
		symbol.setValue(holder, "ABC");
		assertEquals("ABC", holder.getTrade().getSymbol());
		assertEquals("ABC", symbol.getValue(holder));
		// Each asEntity call adds its prefix at the front, so the innermost entity stays next to
		// the field.
		assertEquals("outer.trade.symbol", symbol.asEntity("outer").getFullFieldName());
		// asTable makes the alias from the table prefix and the field name joined by an
		// underscore, and qualifies the quoted column with a dot.
		assertEquals("t_symbol", new StringColumn("symbol", "SYMBOL").asTable("t").getAliasName());
		assertEquals("t.`SYMBOL`", new StringColumn("symbol", "SYMBOL").asTable("t").getFullColumnName(DatabaseType.MYSQL));
	}

	@Test
	public void clonesKeepTheirSettings() {
		// Precision and length survive clone, and MySQL gets the plain numeric and varchar forms.
		assertEquals("numeric(12,2)", new BigDecimalColumn("a", "A").setNumberPrecision(12, 2).clone().getSqlType(DatabaseType.MYSQL));
		assertEquals("numeric(9,0)", new IntegerColumn("a", "A").setNumberPrecision(9, 0).clone().getSqlType(DatabaseType.MYSQL));
		assertEquals("varchar(8)", new StringColumn("a", "A").setStringLength(8).clone().getSqlType(DatabaseType.MYSQL));

		StringColumn uuid = new StringColumn("a", "A").setUuid(true);
		// A uuid column makes a new default on every read, 32 lower-case hex characters, so two
		// reads differ; the copy keeps the flag and the same behaviour.
		assertTrue(uuid.getDefaultValue().matches("[0-9a-f]{32}"));
		assertNotEquals(uuid.getDefaultValue(), uuid.getDefaultValue());
		Column<String> uuidCopy = uuid.clone();
		assertTrue(((StringColumn) uuidCopy).isUuid());
		assertNotEquals(uuidCopy.getDefaultValue(), uuidCopy.getDefaultValue());
		assertEquals("nvarchar(8)", new UtfStringColumn("a", "A").setStringLength(8).clone().getSqlType(DatabaseType.MYSQL));

		// A day offset shifts the current time by that many days, and the copy keeps it; the check
		// allows a minute of drift. Calling setDefaultNow(false) afterwards clears it, so the
		// default becomes null.
		Date yesterday = new DateColumn("a", "A").setDefaultNow(-1).clone().getDefaultValue();
		assertTrue(Math.abs(DateUtils.addDays(new Date(), -1).getTime() - yesterday.getTime()) < 60000);
		assertNull(new DateColumn("a", "A").setDefaultNow(-1).setDefaultNow(false).clone().getDefaultValue());

		// Columns from a PostgreSQL mapping already carry quoted names, and asTable keeps that
		// quoting. A clone keeps the quoted name while getSqlType still follows its argument.
		Column<?> wrapped = new TradeMapping(DatabaseType.POSTGRESQL).getColumnByFieldName("fortuneAgent").asTable("t");
		assertEquals("t.\"FORTUNE_AGENT\"", wrapped.getFullColumnName(DatabaseType.POSTGRESQL));
		Column<?> wrappedCopy = new TradeMapping(DatabaseType.POSTGRESQL).getColumnByFieldName("symbol").clone();
		assertEquals("\"SYMBOL\"", wrappedCopy.getColumnName());
		assertEquals("varchar(16)", wrappedCopy.getSqlType(DatabaseType.MYSQL));
	}
}
