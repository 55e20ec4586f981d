/*
 * Static factories that pair an aggregate and a value with one of six SQL comparison operators,
 * returning a HavingRestriction typed as Having. HavingClause's comparison methods delegate here
 * one-to-one.
 */
package com.belnotec.demo.persistence.detached.dialet;

public class Havings {

  public static Having eq(Aggregate aggregate, Object parameter) {
    return new HavingRestriction(aggregate, "=", parameter);
  }

  public static Having notEq(Aggregate aggregate, Object parameter) {
    // Uses the standard SQL <> operator rather than !=.
    return new HavingRestriction(aggregate, "<>", parameter);
  }
  
  public static Having gt(Aggregate aggregate, Object parameter) {
    return new HavingRestriction(aggregate, ">", parameter);
  }
  
  public static Having ge(Aggregate aggregate, Object parameter) {
    return new HavingRestriction(aggregate, ">=", parameter);
  }
  
  public static Having lt(Aggregate aggregate, Object parameter) {
    return new HavingRestriction(aggregate, "<", parameter);
  }
  
  public static Having le(Aggregate aggregate, Object parameter) {
    return new HavingRestriction(aggregate, "<=", parameter);
  }
}
