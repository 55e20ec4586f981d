/*
 * Builds HAVING conditions in two steps. An aggregate call (avg, count, max, min or sum) records a
 * pending aggregate, and the next comparison call turns it into a HavingRestriction and clears it.
 * Completed conditions are joined with "and", and their parameters are concatenated in the same
 * order, so placeholders and values line up.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.util.ArrayList;
import java.util.List;

public class HavingClause implements Having {
    
  private static final long serialVersionUID = 8403049681753685114L;

  private List<Having> havings = new ArrayList<Having>();
  
  /**
   * Pending aggregate between the two steps; it is null when nothing awaits a comparison.
   */
  private Aggregate aggregate = null;
  
  /**
   * Private, so conditions enter only through an aggregate-then-comparison pair.
   */
  private HavingClause add(Having... havings) {
    for (Having having : havings) {
      this.havings.add(having);
    }
    return this;
  }
  
  public HavingClause avg(String fieldName) {
    // The alias is empty because HavingRestriction renders aggregates without an alias. A second
    // aggregate call before a comparison overwrites the first.
    aggregate = Aggregates.avg(fieldName, "");
    return this;
  }
  
  public HavingClause count(String fieldName) {
    aggregate = Aggregates.count(fieldName, "");
    return this;
  }
  
  public HavingClause max(String fieldName) {
    aggregate = Aggregates.max(fieldName, "");
    return this;
  }
  
  public HavingClause min(String fieldName) {
    aggregate = Aggregates.min(fieldName, "");
    return this;
  }
  
  public HavingClause sum(String fieldName) {
    aggregate = Aggregates.sum(fieldName, "");
    return this;
  }
  
  public HavingClause eq(Object parameter) {
    // A comparison with no pending aggregate is silently ignored: count("id").gt(5).lt(10) adds
    // only COUNT(<id column>)>? with parameter 5.
    if(aggregate != null) {
      add(Havings.eq(aggregate, parameter));
      aggregate = null;
    }
    return this;
  }
  
  public HavingClause notEq(Object parameter) {
    if(aggregate != null) {
      add(Havings.notEq(aggregate, parameter));
      aggregate = null;
    }
    return this;
  }
  
  public HavingClause gt(Object parameter) {
    if(aggregate != null) {
      add(Havings.gt(aggregate, parameter));
      aggregate = null;
    }
    return this;
  }
  
  public HavingClause ge(Object parameter) {
    if(aggregate != null) {
      add(Havings.ge(aggregate, parameter));
      aggregate = null;
    }
    return this;
  }
  
  public HavingClause lt(Object parameter) {
    if(aggregate != null) {
      add(Havings.lt(aggregate, parameter));
      aggregate = null;
    }
    return this;
  }
  
  public HavingClause le(Object parameter) {
    if(aggregate != null) {
      add(Havings.le(aggregate, parameter));
      aggregate = null;
    }
    return this;
  }

  @Override
  public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
    final StringBuilder result = new StringBuilder();
    for (Having having : havings) {
      if (result.length() > 0) {
        // count("*").gt(5).sum("total").lt(100) renders COUNT(*)>? and SUM(<total column>)<?, with
        // getParameters giving [5, 100].
        result.append(" and ");
      }
      result.append(having.getQueryString(mapping));
    }
    return result.toString();
  }

  @Override
  public List<Object> getParameters() {
    List<Object> parameters = new ArrayList<Object>();
    for (Having having : havings) {
      parameters.addAll(having.getParameters());
    }
    return parameters;
  }
  
}
