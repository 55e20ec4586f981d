/*
 * Builds one criteria and prints the select that select renders for three database types. It then
 * creates the table in H2, inserts four trades and runs the PostgreSQL form with its bind values.
 * select writes the column list, from and where, order by, pagination and the for-update tail in
 * that order. It collects bind values in the order their placeholders appear, and the binding loop
 * in main depends on that order.
 */
package com.belnotec.demo.example;

import com.belnotec.demo.persistence.detached.DatabaseType;
import com.belnotec.demo.persistence.detached.dialet.DBLock;
import com.belnotec.demo.persistence.detached.dialet.DetachedCriteria;
import com.belnotec.demo.persistence.detached.dialet.ForUpdateSyntax;
import com.belnotec.demo.persistence.detached.dialet.OrderBySyntax;
import com.belnotec.demo.persistence.detached.dialet.PaginationSyntax;
import com.belnotec.demo.persistence.detached.dialet.Restrictions;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Uses the persistence library the way a caller does: a value object and its mapping, criteria,
 * the select that the syntax classes render for MySQL, PostgreSQL and SQL Server, and the
 * PostgreSQL form run on an in-memory H2 database in PostgreSQL mode, which stands in for a
 * PostgreSQL server here.
 */
public class PersistenceExample {

	public static void main(String[] args) throws Exception {
		// Restrictions.eq with a null value adds no condition, as ClausesTest shows, so settled is
		// not filtered. The or group is rendered inside parentheses.
		DetachedCriteria<Trade> criteria = new DetachedCriteria<Trade>()
				.where(Restrictions.ge("quantity", 10), Restrictions.like("symbol", "A%"), Restrictions.eq("settled", null))
				.where(Restrictions.or(Restrictions.lt("price", new BigDecimal("100")), Restrictions.isNull("note")))
				.orderByDesc("price").page(1, 2);
		// A fresh parameters list for each type keeps each printed bind list limited to that
		// type's select.
		for (DatabaseType type : new DatabaseType[] { DatabaseType.MYSQL, DatabaseType.POSTGRESQL, DatabaseType.SQLSERVER }) {
			List<Object> parameters = new ArrayList<Object>();
			System.out.println(type + ": " + select(new TradeMapping(type), criteria, DBLock.UPDLOCK, parameters));
			System.out.println("  bind values: " + parameters);
		}

		TradeMapping mapping = new TradeMapping(DatabaseType.POSTGRESQL);
		// A named in-memory H2 database lives only while a connection is open, so closing this
		// connection discards the table.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:example;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE")) {
			createTable(connection, mapping);
			insert(connection, mapping, trade(1L, "ABC", "first", 20, "12.50", true, 3));
			// Trade 2 has no note and trade 3 no settled value, so the nullable columns really
			// hold nulls and the isNull restriction on note has a row to match.
			insert(connection, mapping, trade(2L, "AXE", null, 15, "250.00", false, null));
			insert(connection, mapping, trade(3L, "AMD", "third", 40, "99.99", null, 1));
			insert(connection, mapping, trade(4L, "BOX", "fourth", 50, "10.00", true, 2));
			List<Object> parameters = new ArrayList<Object>();
			// The PostgreSQL string and its parameters list come from the same call, which is what
			// makes the positional binding below line up.
			PreparedStatement statement = connection.prepareStatement(select(mapping, criteria, DBLock.UPDLOCK, parameters));
			// JDBC parameter indexes start at 1, hence i + 1.
			for (int i = 0; i < parameters.size(); i++) {
				statement.setObject(i + 1, parameters.get(i));
			}
			System.out.println("Rows from the PostgreSQL form:");
			try (ResultSet rs = statement.executeQuery()) {
				while (rs.next()) {
					// Each row is read back through the mapping and printed on its own line.
					System.out.println("  " + mapping.toUrlQueryByField(mapping.mapResultSet(rs, null)));
				}
			}
		}
	}

	/**
	 * Renders the select of the criteria on the mapping's database and adds its bind values, in
	 * placeholder order, to parameters.
	 */
	public static String select(VoMapping<Trade> mapping, DetachedCriteria<Trade> criteria, DBLock dblock, List<Object> parameters) {
		DatabaseType type = mapping.getDatabaseType();
		StringBuilder columns = new StringBuilder();
		for (Column<?> column : mapping.getColumns()) {
			// The length test skips the separator before the first column. Each column is written
			// with its full name and an alias.
			columns.append(columns.length() > 0 ? ", " : "").append(column.getFullColumnName()).append(" as ").append(column.getAliasName());
		}
		// The table gets the alias t and the lock. Per DBLock, the lock becomes a table hint only
		// on SQL Server.
		String from = " from " + mapping.getTableName(type, "t", dblock) + " where " + criteria.getWhereClause().getQueryString(mapping);
		// OrderBySyntax gives " order by ..." on MySQL and PostgreSQL. On SQL Server it gives a
		// "ROW_NUMBER() OVER (...) as _rowNum, " select-list item instead.
		String orderBy = new OrderBySyntax(type).init(criteria.getOrderByClause().getOrderBy(mapping)).toSql();
		// That SQL Server item must come before the columns, so there orderBy follows "select",
		// while the other types append it after the where clause.
		String core = type == DatabaseType.SQLSERVER ? "select " + orderBy + columns + from : "select " + columns + from + orderBy;
		// PaginationSyntax wraps the core as "LIMIT ?, ?" on MySQL and "LIMIT ? OFFSET ?" on
		// PostgreSQL. On SQL Server it becomes an outer select keeping _rowNum between two
		// placeholders.
		PaginationSyntax pagination = new PaginationSyntax(type).setCoreSql(core).setOffset(criteria.getOffset()).setSize(criteria.getSize());
		// Where values go first because, in every form, their placeholders precede the pagination
		// ones; on SQL Server the where sits inside the inner select.
		parameters.addAll(criteria.getWhereClause().getParameters());
		// Pagination values come in their own placeholder order. For example, offset 20 and size
		// 10 give [20, 10] on MySQL, [10, 20] on PostgreSQL and [21, 30] on SQL Server.
		parameters.addAll(Arrays.asList(pagination.toSqlParameters()));
		// The for-update tail follows the whole paginated statement. It is empty on SQL Server,
		// which locks through the from hint instead.
		return pagination.toSql() + new ForUpdateSyntax(type).init(dblock).toSql();
	}

	/**
	 * Creates the mapping's table, each column with its SQL type on the mapping's database.
	 */
	public static void createTable(Connection connection, VoMapping<Trade> mapping) throws Exception {
		// One definition per mapped column, in mapping order, each with the SQL type that the
		// column reports for the mapping's database.
		StringBuilder columns = new StringBuilder();
		for (Column<?> column : mapping.getColumns()) {
			columns.append(columns.length() > 0 ? ", " : "").append(column.getColumnName()).append(" ")
					.append(column.getSqlType(mapping.getDatabaseType()));
		}
		connection.createStatement().execute("create table " + mapping.getTableName(mapping.getDatabaseType()) + " (" + columns + ")");
	}

	/**
	 * Inserts one row, binding each column's value with the column's own setDbValue.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void insert(Connection connection, VoMapping<Trade> mapping, Trade trade) throws Exception {
		// Names and placeholders use the same getColumns order as the binding loop, so the nth ?
		// matches the nth column.
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (Column<?> column : mapping.getColumns()) {
			names.append(names.length() > 0 ? ", " : "").append(column.getColumnName());
			marks.append(marks.length() > 0 ? ", ?" : "?");
		}
		String table = mapping.getTableName(mapping.getDatabaseType());
		try (PreparedStatement statement = connection.prepareStatement("insert into " + table + " (" + names + ") values (" + marks + ")")) {
			int index = 1;
			// The raw Column type lets getValue's result go back into setDbValue without a cast,
			// which the suppressed warnings cover.
			for (Column column : mapping.getColumns()) {
				// index starts at 1 for JDBC and advances once per column.
				column.setDbValue(statement, index++, column.getValue(trade));
			}
			statement.executeUpdate();
		}
	}

	public static Trade trade(Long id, String symbol, String note, Integer quantity, String price, Boolean settled, Integer fortuneAgent) {
		Trade trade = new Trade();
		trade.setId(id);
		trade.setSymbol(symbol);
		trade.setNote(note);
		trade.setQuantity(quantity);
		// A null price string stays null instead of reaching the BigDecimal constructor.
		trade.setPrice(price == null ? null : new BigDecimal(price));
		trade.setSettled(settled);
		// The day of the month is id + 1 (id 1 gives day 2, id 4 gives day 5), always at 09:30. id
		// must not be null, because intValue is called on it.
		trade.setCreated(new GregorianCalendar(2026, Calendar.JANUARY, id.intValue() + 1, 9, 30).getTime());
		// Trade declares no fortuneAgent field, so this setter is inherited from
		// SimplePartitionVo.
		trade.setFortuneAgent(fortuneAgent);
		return trade;
	}
}
