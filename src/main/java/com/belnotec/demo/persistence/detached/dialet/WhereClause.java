/*
 * Collects filter conditions through chained calls, each of which asks Restrictions for a
 * restriction and appends it to one internal conjunction. A restriction that comes back null, such
 * as eq with a null value, is dropped, so optional filters can be chained without checks. Query
 * text and parameters are both read from that conjunction, so they keep the order of the calls.
 * Since the clause is itself a Restriction, it can be nested in another.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.util.List;

public class WhereClause implements Restriction {
    private static final long serialVersionUID = 7688561543151940491L;

    /**
     * Holds every kept restriction in call order, and all of them are joined with AND.
     */
    private RestrictionAnd restrictions = new RestrictionAnd();

    public WhereClause() {
    }

    public WhereClause add(final Restriction restriction) {
        // Null means Restrictions skipped the filter, so nothing is added.
        if(restriction != null) {
            this.restrictions.add(restriction);    
        }
        
        return this;
    }

    public WhereClause addOr(final Restriction... restrictions) {
        // Restrictions.or returns null when given no arguments, so an empty addOr adds nothing.
        add(Restrictions.or(restrictions));
        return this;
    }

    public WhereClause addAnd(final Restriction... restriction) {
        // Built directly rather than through Restrictions.and, so an empty argument list is not
        // skipped here.
        add(new RestrictionAnd(restriction));
        return this;
    }

    public WhereClause eq(final String field, final Object key) {
        add(Restrictions.eq(field, key));
        return this;
    }
    
    public WhereClause eqIfNotEmpty(final String field, final Object key) {
        // Also skips an empty string value, so a blank text filter adds no condition.
        add(Restrictions.eqIfNotEmpty(field, key));
        return this;
    }

    public WhereClause notEq(final String field, final Object key) {
        add(Restrictions.notEq(field, key));
        return this;
    }

    public WhereClause gt(final String field, final Object key) {
        add(Restrictions.gt(field, key));
        return this;
    }

    public WhereClause ge(final String field, final Object key) {
        add(Restrictions.ge(field, key));
        return this;
    }

    public WhereClause lt(final String field, final Object key) {
        add(Restrictions.lt(field, key));
        return this;
    }

    public WhereClause le(final String field, final Object key) {
        add(Restrictions.le(field, key));
        return this;
    }

    public WhereClause in(final String field, final Object... key) {
        add(Restrictions.in(field, key));
        return this;
    }

    public WhereClause notIn(final String field, final Object... key) {
        add(Restrictions.notIn(field, key));
        return this;
    }

    public WhereClause isNull(final String field) {
        add(Restrictions.isNull(field));
        return this;
    }

    public WhereClause notNull(final String field) {
        add(Restrictions.notNull(field));
        return this;
    }

    public WhereClause between(final String field, final Object lower, final Object upper) {
        add(Restrictions.between(field, lower, upper));
        return this;
    }

    public WhereClause like(final String field, final String key) {
        add(Restrictions.like(field, key));
        return this;
    }

    public WhereClause query(final String query, final Object... key) {
        add(Restrictions.query(query, key));
        return this;
    }

    @Override
    public String getQueryString(final VoMapping<? extends SimpleBaseVo> metadata) {
        return this.restrictions.getQueryString(metadata);
    }

    @Override
    public List<Object> getParameters() {
        return this.restrictions.getParameters();
    }
    
}
