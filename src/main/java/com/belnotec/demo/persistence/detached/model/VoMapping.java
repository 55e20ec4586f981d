/*
 * Maps one value-object class to a table: it holds the table name, an ordered column list and an
 * index of columns by full field name. Lookups wrap each stored column in a ColumnDbWrapper tied
 * to this mapping, which supplies the database type from the subclass. createObject builds an
 * instance, optionally through an interceptor, and the mapResultSet methods fill it from the
 * current row by matching result labels to columns. A subclass must set the table name, voClass,
 * columns and primary key before any lookup or mapping, and reset clears them for reuse.
 */
package com.belnotec.demo.persistence.detached.model;

import com.belnotec.demo.persistence.detached.DatabaseType;
import com.belnotec.demo.persistence.detached.DatabaseTypeRetriever;
import com.belnotec.demo.persistence.detached.dialet.DBLock;
import com.belnotec.demo.persistence.detached.dialet.FromSyntax;
import com.belnotec.demo.persistence.detached.dialet.QuoteSyntax;
import com.belnotec.demo.persistence.detached.model.columntype.Column;
import com.belnotec.demo.persistence.detached.model.columntype.ColumnDbWrapper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class VoMapping<V extends SimpleBaseVo> implements DatabaseTypeRetriever, Serializable {

    private static final long serialVersionUID = -8218011236971194942L;

    private static Logger logger = Logger.getLogger(VoMapping.class);

    /**
     * Stored unquoted; getTableName quotes it only when a real database type is given.
     */
    private String tableName;

    /**
     * createObject reads this, so it must be set before any object is created.
     */
    protected Class<V> voClass;

    /**
     * Keeps insertion order and drives getColumns and both URL builders; a key set only through
     * setPrimaryKey is not in it.
     */
    private final List<Column<?>> columnList = new ArrayList<Column<?>>();

    private Column<?> primaryKey;

    /**
     * Holds both the added columns and the primary key; a second column with the same full field
     * name replaces the first here, while the list keeps both.
     */
    private final Map<String, Column<?>> fieldNameMap = new HashMap<String, Column<?>>();

    //Constructor
    public VoMapping(final String tableName) {
        setTableName(tableName);
    }

    /**
     * Leaves the table name null, so the subclass has to call setTableName.
     */
    protected VoMapping() {}

    public void reset() {
        this.setTableName("");
        this.voClass = null;
        columnList.clear();
        fieldNameMap.clear();
        this.primaryKey = null;
    }

    public String getTableName(final DatabaseType databaseType, final String alias, final DBLock dblock) {
        FromSyntax from = new FromSyntax(databaseType);
        from.init(this.getTableName(databaseType), alias, dblock);
        return from.toSql();
    }

    //Primary Key
    public void setPrimaryKey(final Column<?> primaryKey) {
        // primaryKey must be non-null, since its full field name is read to index it.
        this.primaryKey = primaryKey;
        this.fieldNameMap.put(primaryKey.getFullFieldName(), primaryKey);
    }

    public Column<?> getPrimaryKey() {
        if (this.primaryKey != null) {
            // Builds a new wrapper on each call, so two calls never return the same object.
            return new ColumnDbWrapper(this.primaryKey, this);
        }
        return null;
    }

    public Column<?> getColumnByFieldName(final String fieldName) {
        Column<?> column = fieldNameMap.get(fieldName);
        if (column != null) {
            return new ColumnDbWrapper<>(column, this);
        }

        return null;
    }

    public Column<?> getColumnByName(final String columnName) {
        // Scans the map values one by one in unspecified HashMap order, so if two columns share a
        // column name, either one may be returned.
        for (Column<?> c : fieldNameMap.values()) {
            if (columnName.equals(c.getFullColumnName())) {
                return new ColumnDbWrapper(c, this);
            }
        }
        return null;
    }

    public Column<?> getColumnByLabel(final String columnLabel) {
        for (Column<?> c : fieldNameMap.values()) {
            // Matches the alias that the column uses for this mapping's database type.
            if (columnLabel.equals(c.getAliasName(getDatabaseType()))) {
                return new ColumnDbWrapper(c, this);
            }
        }
        return null;
    }

    public void addColumn(final Column<?> column) {
        this.columnList.add(column);
        this.fieldNameMap.put(column.getFullFieldName(), column);
    }

    public List<Column<?>> getColumns() {
        // Returns a fresh list of wrappers, so changing it does not change the mapping.
        List<Column<?>> columns = new ArrayList<>();
        for (Column<?> c : this.columnList) {
            columns.add(new ColumnDbWrapper(c, this));
        }
        return columns;
    }

    public String getTableName(final DatabaseType databaseType) {
        // A null type or NO_CONNECTION yields the raw unquoted name.
        if (databaseType != null && DatabaseType.NO_CONNECTION != databaseType) {
            return new QuoteSyntax(databaseType).init(this.tableName).toSql();
        } else {
            return this.tableName;
        }
    }

    protected void setTableName(final String tableName) {
        this.tableName = tableName;
    }

    public Class<V> getVoClass() {
        return voClass;
    }

    public V createObject(final Interceptor<V> interceptor) {
        String className = this.voClass.getCanonicalName();
        V object = null;
        // Any reflective failure is only logged and leaves object null, which is then returned or
        // handed to the interceptor.
        try {
            Class<?> classDefinition = Class.forName(className);
            object = (V) classDefinition.newInstance();
        } catch (InstantiationException e) {
            logger.warn(e);
        } catch (IllegalAccessException e) {
            logger.warn(e);
        } catch (ClassNotFoundException e) {
            logger.warn(e);
        }

        if (interceptor != null) {
            return interceptor.wrap(object);
        } else {
            return object;
        }
    }

    public V mapResultSet(final ResultSet rs, final Interceptor<V> interceptor) {

        // Reads only the row the cursor is on, so the caller must already have moved it there with
        // next.
        V result = this.createObject(interceptor);

        return this.mapResultSetWithFieldName(rs, result);
    }

    public <T extends SimpleBaseVo> T mapResultSetWithColumnName(final ResultSet rs, final T result) {
        try {
            // JDBC numbers columns from 1, so the loop runs from 1 up to the column count
            // inclusive.
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                String columnLabel = rs.getMetaData().getColumnLabel(i);
                Column column = this.getColumnByName(columnLabel);

                if (column != null) {
                    Object columnValue = column.getDbValueByColumnName(rs);
                    // A null database value is not set, so the field keeps whatever the new object
                    // held.
                    if (columnValue != null) {
                        column.setValue(result, columnValue);
                    }
                } else {
                    // A label of _rowNum has no matching field and is passed over without a
                    // warning.
                    if (!"_rowNum".equals(columnLabel)) {
                        logger.warn("Column Lable can not found match field " + columnLabel);
                    }
                }
            }
        } catch (SQLException e) {
            // A failed read is thrown, so no partly filled object is taken for a mapped row.
            throw new IllegalStateException("Error while mapping result set", e);
        }

        return result;
    }

    public <T extends SimpleBaseVo> T mapResultSetWithFieldName(final ResultSet rs, final T result) {
        try {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                String columnLabel = rs.getMetaData().getColumnLabel(i);
                // Runs the same loop as the column-name variant, but matches labels to aliases and
                // reads values by alias.
                Column column = this.getColumnByLabel(columnLabel);

                if (column != null) {
                    Object columnValue = column.getDbValueByColumnAlias(rs);
                    if (columnValue != null) {
                        column.setValue(result, columnValue);
                    }
                } else {
                    if (!"_rowNum".equals(columnLabel)) {
                        logger.warn("Column Lable can not found match field " + columnLabel);
                    }
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Error while mapping result set", e);
        }

        return result;
    }

    public String toUrlQueryByField(final V object) {

        StringBuilder sb = new StringBuilder();
        // Columns with a null value are left out, and the rest are joined by & in column order.
        // Dates are written as yyyy-MM-dd HH:mm:ss and values are URL-encoded, but names are not;
        // for example, id 5 and name "a b" give id=5&name=a+b.
        for (Column<?> column : this.columnList) {
            String fieldName = column.getFieldName();
            Object value = column.getValue(object);
            if (value != null) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                try {
                    String v = null;
                    if (value instanceof Date) {
                        v = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value);
                    } else {
                        v = value.toString();
                    }
                    sb.append(fieldName).append("=").append(URLEncoder.encode(v, "UTF8"));
                } catch (UnsupportedEncodingException e) {
                    logger.error("", e);
                }
            }
        }

        return sb.toString();
    }

    public String toUrlQueryByColumn(final V object) {

        StringBuilder sb = new StringBuilder();
        for (Column<?> column : this.columnList) {
            // NO_CONNECTION gives the unquoted name, which is upper-cased for the key, so a column
            // named abc gives ABC=...
            String columnName = column.getColumnName(DatabaseType.NO_CONNECTION);
            Object value = column.getValue(object);
            if (value != null) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                try {
                    String v = null;
                    if (value instanceof Date) {
                        v = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value);
                    } else {
                        v = value.toString();
                    }
                    sb.append(columnName.toUpperCase()).append("=").append(URLEncoder.encode(v, "UTF8"));
                } catch (UnsupportedEncodingException e) {
                    logger.error("", e);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Supplies the type used for alias lookup and handed to each ColumnDbWrapper through this
     * mapping.
     */
    @Override
    public abstract DatabaseType getDatabaseType();
}
