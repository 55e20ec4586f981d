/*
 * Holds a database-independent description of a query on value objects V: where restrictions,
 * ordering, grouping, a having clause, aggregates, distinct and paging. It is built by chained
 * calls that each return this. Nothing is rendered here; a VoDao reads the parts back through the
 * getters, and select and count just pass this criteria to a dao.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.VoDao;
import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetachedCriteria<V extends SimpleBaseVo> implements Serializable {

  private static final long serialVersionUID = -5919547734875134104L;

  private WhereClause whereClause;

  private OrderByClause orderByClause;
  
  private GroupByClause groupByClause;
  private List<Aggregate> aggregates = new ArrayList<Aggregate>();
  private HavingClause havingClause;
  private boolean distinct; 

  /**
   * Both start at 0 and are always set together, by offset or by page.
   */
  protected int offset = 0;
  protected int size = 0;

  public DetachedCriteria<V> distinct(boolean distinct) {
    this.distinct = distinct;
    return this;
  }

  /**
   * Replaces the current where clause, discarding restrictions added earlier, whereas the
   * restriction overload appends to it.
   */
  public DetachedCriteria<V> where(WhereClause whereClause) {
    this.whereClause = whereClause;
    return this;
  }

  /**
   * The clause is created lazily and restrictions are appended in call order, so repeated calls
   * accumulate.
   */
  public DetachedCriteria<V> where(Restriction... restrictions) {
    if (whereClause == null) {
      whereClause = new WhereClause();
    }
    for (Restriction restriction : restrictions) {
      whereClause.add(restriction);
    }

    return this;
  }

  public DetachedCriteria<V> where(String query, Object... parameters) {
    where(Restrictions.query(query, parameters));
    return this;
  }
  
  public DetachedCriteria<V> groupBy(String fieldName) {
    if (groupByClause == null) {
      groupByClause = new GroupByClause();
    }
    groupByClause.add(fieldName);
    return this;
  }
  
  /**
   * Replaces any earlier having clause; unlike groupBy and orderBy, repeated calls do not
   * accumulate.
   */
  public DetachedCriteria<V> having(HavingClause havingClause) {
    this.havingClause = havingClause;
    return this;
  }
  
  public DetachedCriteria<V> orderByAsc(String fieldName) {
    if (orderByClause == null) {
      orderByClause = new OrderByClause();
    }
    orderByClause.add(OrderBy.asc(fieldName));
    return this;
  }

  public DetachedCriteria<V> orderByDesc(String fieldName) {
    if (orderByClause == null) {
      orderByClause = new OrderByClause();
    }
    orderByClause.add(OrderBy.desc(fieldName));
    return this;
  }
  
  /**
   * Drops every ordering added so far, so later orderByAsc or orderByDesc calls start a fresh
   * clause.
   */
  public DetachedCriteria<V> clearOrderBy() {
    orderByClause = null;
    return this;
  }
  
  public DetachedCriteria<V> aggregateFunc(Aggregate... aggrs) {
    for (Aggregate aggr : aggrs) {
      aggregates.add(aggr);
    }
    return this;
  }

  public DetachedCriteria<V> offset(int offset, int size) {
    this.offset = offset;
    this.size = size;
    return this;
  }

  public DetachedCriteria<V> page(int page, int size) {
    // Pages are 1-based: page 3 with size 20 gives offset 40, so page must be at least 1 for a
    // non-negative offset.
    this.offset = (page - 1) * size;
    this.size = size;
    return this;
  }

  public List<V> select(VoDao<V> dao) {
    return dao.query(this);
  }
  
  public List<V> select(VoDao<V> dao, DBLock dblock) {
    return dao.query(this, dblock);
  }

  public int count(VoDao<V> dao, DBLock dblock) {
    return dao.count(this, dblock);
  }

  public boolean isDistinct() {
    return distinct;
  }
  
  public WhereClause getWhereClause() {
    return whereClause;
  }

  public OrderByClause getOrderByClause() {
    return orderByClause;
  }

  public GroupByClause getGroupByClause() {
    return groupByClause;
  }

  public HavingClause getHavingClause() {
    return havingClause;
  }

  /**
   * Returns the internal list, so additions made through it change this criteria.
   */
  public List<Aggregate> getAggregates() {
    return aggregates;
  }

  public int getOffset() {
    return offset;
  }

  public int getSize() {
    return size;
  }

}
