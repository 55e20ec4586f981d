/*
 * Declares the TRADE table for one database type. The constructor registers id as primary key,
 * then each column with its bean field name and upper-case column name. getDatabaseType reports
 * the type that the syntax classes render for. The order of addColumn calls fixes the order of the
 * select list, the create table columns and the insert placeholders.
 */
package com.belnotec.demo.example;

import com.belnotec.demo.persistence.detached.DatabaseType;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.BigDecimalColumn;
import com.belnotec.demo.persistence.detached.model.columntype.BooleanColumn;
import com.belnotec.demo.persistence.detached.model.columntype.DateColumn;
import com.belnotec.demo.persistence.detached.model.columntype.IntegerColumn;
import com.belnotec.demo.persistence.detached.model.columntype.LongColumn;
import com.belnotec.demo.persistence.detached.model.columntype.StringColumn;
import com.belnotec.demo.persistence.detached.model.columntype.UtfStringColumn;

/**
 * Maps Trade to the TRADE table of one database type.
 */
public class TradeMapping extends VoMapping<Trade> {

	private static final long serialVersionUID = 1L;

	private final DatabaseType databaseType;

	public TradeMapping(DatabaseType databaseType) {
		super("TRADE");
		this.databaseType = databaseType;
		// voClass is assigned directly, since the super call receives only the table name.
		this.voClass = Trade.class;
		LongColumn id = new LongColumn("id", "ID");
		// Setting id as primary key does not add it to the column list; the next line adds it like
		// any other column.
		setPrimaryKey(id);
		addColumn(id);
		addColumn(new StringColumn("symbol", "SYMBOL").setStringLength(16));
		addColumn(new UtfStringColumn("note", "NOTE").setStringLength(64));
		addColumn(new IntegerColumn("quantity", "QUANTITY").setNumberPrecision(10, 0));
		addColumn(new BigDecimalColumn("price", "PRICE").setNumberPrecision(12, 2));
		addColumn(new BooleanColumn("settled", "SETTLED"));
		addColumn(new DateColumn("created", "CREATED"));
		// The field is inherited by Trade, and its column name uses an underscore where the field
		// name is camel case.
		addColumn(new IntegerColumn("fortuneAgent", "FORTUNE_AGENT").setNumberPrecision(10, 0));
	}

	@Override
	public DatabaseType getDatabaseType() {
		return databaseType;
	}
}
