/*
 * Checks each dialect syntax class on MySQL, PostgreSQL and SQL Server. It covers product-name
 * lookup of DatabaseType, identifier quoting and letter case, lock rendering, and order by and
 * pagination SQL with their bind values. It also covers last-generated-key queries and the
 * "Unsupport database" RuntimeException that pagination throws for any other type or null.
 */
package com.belnotec.demo.persistence.detached.dialet;

import static com.belnotec.demo.persistence.detached.DatabaseType.MYSQL;
import static com.belnotec.demo.persistence.detached.DatabaseType.NO_CONNECTION;
import static com.belnotec.demo.persistence.detached.DatabaseType.POSTGRESQL;
import static com.belnotec.demo.persistence.detached.DatabaseType.SQLSERVER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.belnotec.demo.LogCapture;
import com.belnotec.demo.persistence.detached.DatabaseType;

import org.junit.Test;

public class DatabaseSyntaxTest {

	@Test
	public void namesTheDatabaseByProductNameIgnoringCase() {
		LogCapture log = LogCapture.on(DatabaseType.class);
		// Lookup matches the database product name ignoring case, so the enum name SQLSERVER is
		// not found. Unknown and null names give null and log one ERROR each.
		assertEquals(MYSQL, DatabaseType.getByName("mysql"));
		assertEquals(POSTGRESQL, DatabaseType.getByName("PostgreSQL"));
		assertEquals(SQLSERVER, DatabaseType.getByName("MICROSOFT SQL SERVER"));
		assertNull(DatabaseType.getByName("SQLSERVER"));
		assertNull(DatabaseType.getByName(null));
		assertEquals("[ERROR Not support database SQLSERVER, ERROR Not support database null]", log.lines.toString());
	}

	@Test
	public void quotesAndLetterCasePerDatabase() {
		assertEquals("`Name`", new QuoteSyntax(MYSQL).init("Name").toSql());
		// A name already in the database's quotes is not quoted again; SQL Server names stay bare.
		assertEquals("`Name`", new QuoteSyntax(MYSQL).init("`Name`").toSql());
		assertEquals("\"Name\"", new QuoteSyntax(POSTGRESQL).init("Name").toSql());
		assertEquals("\"Name\"", new QuoteSyntax(POSTGRESQL).init("\"Name\"").toSql());
		assertEquals("Name", new QuoteSyntax(SQLSERVER).init("Name").toSql());
		assertEquals("Name", new LetterStringSyntax(MYSQL).init("Name").toSql());
		// Only PostgreSQL lower-cases; the other two keep the case given.
		assertEquals("name", new LetterStringSyntax(POSTGRESQL).init("Name").toSql());
		assertEquals("Name", new LetterStringSyntax(SQLSERVER).init("Name").toSql());
	}

	@Test
	public void locksAreAHintOnSqlServerAndForUpdateElsewhere() {
		// The lock becomes "with (UPDLOCK)" only on SQL Server. The alias follows the table after
		// a space, and an empty or null alias is left out.
		assertEquals("T a", new FromSyntax(MYSQL).init("T", "a", DBLock.UPDLOCK).toSql());
		assertEquals("T", new FromSyntax(POSTGRESQL).init("T", "", DBLock.UPDLOCK).toSql());
		assertEquals("T a with (UPDLOCK)", new FromSyntax(SQLSERVER).init("T", "a", DBLock.UPDLOCK).toSql());
		assertEquals("T", new FromSyntax(SQLSERVER).init("T", null, null).toSql());
		// With a lock, MySQL and PostgreSQL get " for update " padded on both sides. No lock, or
		// SQL Server, gives an empty string.
		assertEquals(" for update ", new ForUpdateSyntax(MYSQL).init(DBLock.UPDLOCK).toSql());
		assertEquals(" for update ", new ForUpdateSyntax(POSTGRESQL).init(DBLock.UPDLOCK).toSql());
		assertEquals("", new ForUpdateSyntax(POSTGRESQL).init(null).toSql());
		assertEquals("", new ForUpdateSyntax(SQLSERVER).init(DBLock.UPDLOCK).toSql());
	}

	@Test
	public void paginationBindsItsValuesInPlaceholderOrder() {
		assertEquals(" order by a desc", new OrderBySyntax(MYSQL).init("a desc").toSql());
		assertEquals(" order by a desc", new OrderBySyntax(POSTGRESQL).init("a desc").toSql());
		// On SQL Server the order by becomes a row-number column named _rowNum, which pagination
		// then filters on.
		assertEquals("ROW_NUMBER() OVER ( order by a desc) as _rowNum, ", new OrderBySyntax(SQLSERVER).init("a desc").toSql());

		PaginationSyntax mysql = new PaginationSyntax(MYSQL).setCoreSql("select a").setOffset(20).setSize(10);
		assertEquals("select a LIMIT ?, ?", mysql.toSql());
		// MySQL LIMIT takes the offset first: offset 20 and size 10 bind 20, 10.
		assertArrayEquals(new Object[] { 20, 10 }, mysql.toSqlParameters());
		PaginationSyntax postgresql = new PaginationSyntax(POSTGRESQL).setCoreSql("select a").setOffset(20).setSize(10);
		assertEquals("select a LIMIT ? OFFSET ?", postgresql.toSql());
		// PostgreSQL binds the size first and then the offset: 10, 20.
		assertArrayEquals(new Object[] { 10, 20 }, postgresql.toSqlParameters());
		PaginationSyntax sqlServer = new PaginationSyntax(SQLSERVER).setCoreSql("select a").setOffset(20).setSize(10);
		assertEquals("select * from (select a) _all where _all._rowNum between ? and ?", sqlServer.toSql());
		// Row numbers start at 1, so offset 20 and size 10 select rows 20 + 1 = 21 through 20 + 10
		// = 30.
		assertArrayEquals(new Object[] { 21, 30 }, sqlServer.toSqlParameters());
		// A syntax without placeholders returns an empty array, not null.
		assertArrayEquals(new Object[] {}, new FromSyntax(SQLSERVER).init("T", null, null).toSqlParameters());
	}

	@Test
	public void selectsTheLastGeneratedKey() {
		// MySQL ignores the table and column. PostgreSQL quotes the table and passes the column
		// with its quotes removed. SQL Server uses only the table.
		assertEquals("SELECT LAST_INSERT_ID() AS \"new_id\"", new SelectLastIdSyntax(MYSQL).init("T", "ID").toSql());
		assertEquals("SELECT currval(pg_get_serial_sequence('\"T\"','ID')) AS \"new_id\"",
				new SelectLastIdSyntax(POSTGRESQL).init("T", "\"ID\"").toSql());
		assertEquals("SELECT IDENT_CURRENT('T') AS \"new_id\"", new SelectLastIdSyntax(SQLSERVER).init("T", "ID").toSql());
	}

	@Test
	public void anyOtherDatabaseThrows() {
		for (DatabaseType type : new DatabaseType[] { NO_CONNECTION, null }) {
			try {
				// NO_CONNECTION and null both fail with the same message, from toSql as well as
				// from toSqlParameters.
				new PaginationSyntax(type).setCoreSql("select a").toSql();
				fail();
			} catch (RuntimeException e) {
				assertEquals("Unsupport database", e.getMessage());
			}
			try {
				new PaginationSyntax(type).toSqlParameters();
				fail();
			} catch (RuntimeException e) {
				assertEquals("Unsupport database", e.getMessage());
			}
		}
	}
}
