package com.belnotec.demo.persistence.detached;

import org.apache.log4j.Logger;

/**
 * Each constant carries the product name that getByName matches against.
 */
public enum DatabaseType {
  /**
   * Microsoft SQL Server
   */
  SQLSERVER("Microsoft SQL Server"),
  /**
   * MySQL
   */
  MYSQL("MySQL"),
  /**
   * PostgreSQL
   */
  POSTGRESQL("PostgreSQL"),
  /**
   * No connection
   */
  NO_CONNECTION("");

  private static final Logger logger = Logger.getLogger(DatabaseType.class);

  private final String name;

  DatabaseType(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * Looks up the type by name, ignoring case.
   *
   * @param name
   *          the database product name
   * @return the matching type, or null if the database is not supported
   */
  public static DatabaseType getByName(final String name) {
    for (DatabaseType t : DatabaseType.values()) {
      // Matches the display name, not the constant name, so "mysql" finds MYSQL but "SQLSERVER"
      // finds nothing. A null name matches nothing.
      if (t.name.equalsIgnoreCase(name)) {
        return t;
      }
    }
    logger.error("Not support database " + name);
    return null;
  }
}
