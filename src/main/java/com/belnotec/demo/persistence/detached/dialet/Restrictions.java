package com.belnotec.demo.persistence.detached.dialet;

import org.apache.commons.lang.StringUtils;

/**
 * Static factories for restrictions. Each one returns null instead of a restriction when its value
 * is missing, so optional filters can be passed straight through. WhereClause.add drops those
 * nulls.
 */
public class Restrictions {
    /**
     * And operator.
     *
     * @param restrictions
     *            - restrictions
     * @return restriction
     */
    public static Restriction and(Restriction... restrictions) {
        // A null or empty list gives no restriction rather than an empty AND group.
        if (restrictions == null || restrictions.length == 0) {
            return null;
        }
        return new RestrictionAnd(restrictions);
    }

    /**
     * Or operator.
     *
     * @param restrictions
     *            restrictions
     * @return restriction
     */
    public static Restriction or(Restriction... restrictions) {
        if (restrictions == null || restrictions.length == 0) {
            return null;
        }
        return new RestrictionOr(restrictions);
    }

    /**
     * Equal constraint.
     *
     * @param fieldName
     *            field name
     * @param parameter
     *            parameter
     * @return restriction
     */
    public static Restriction eq(final String fieldName, final Object parameter) {
        // A null value means "no filter", not "field IS NULL". Use isNull for that.
        if (parameter == null) {
            return null;
        }
        return new RestrictionEq(fieldName, parameter);
    }

    /**
     * Like eq, but an empty string also gives no restriction. A whitespace-only string is not
     * empty and still builds one.
     */
    public static Restriction eqIfNotEmpty(final String fieldName, final Object parameter) {
        if (parameter == null) {
            return null;
        } else if (parameter instanceof String && StringUtils.isEmpty((String) parameter)) {
            return null;
        } else {
            return new RestrictionEq(fieldName, parameter);
        }
    }

    /**
     * NotEqual constraint.
     *
     * @param fieldName
     *            field name
     * @param parameter
     *            parameter
     * @return restriction
     */
    public static Restriction notEq(final String fieldName, final Object parameter) {
        // A null value gives no restriction. Otherwise the result is eq wrapped in not.
        if (parameter == null) {
            return null;
        }
        return not(eq(fieldName, parameter));
    }

    /**
     * Greater than constraint.
     *
     * @param fieldName
     *            field name
     * @param parameter
     *            value
     * @return restriction
     */
    public static Restriction gt(final String fieldName, final Object parameter) {
        if (parameter == null) {
            return null;
        }
        return new RestrictionGt(fieldName, parameter);
    }

    /**
     * Greater than or equal constraint.
     *
     * @param fieldName
     *            field name
     * @param parameter
     *            value
     * @return restriction
     */
    public static Restriction ge(final String fieldName, final Object parameter) {
        if (parameter == null) {
            return null;
        }
        return new RestrictionGe(fieldName, parameter);
    }

    /**
     * Less than constraint.
     *
     * @param fieldName
     *            field name
     * @param parameter
     *            value
     * @return restriction
     */
    public static Restriction lt(final String fieldName, final Object parameter) {
        if (parameter == null) {
            return null;
        }
        return new RestrictionLt(fieldName, parameter);
    }

    /**
     * Less than or equal constraint.
     *
     * @param fieldName
     *            field name
     * @param parameter
     *            value
     * @return restriction
     */
    public static Restriction le(final String fieldName, final Object parameter) {
        if (parameter == null) {
            return null;
        }
        return new RestrictionLe(fieldName, parameter);
    }

    /**
     * In constraint.
     *
     * @param fieldName
     *            field name
     * @param parameters
     *            value
     * @return restriction
     */
    public static Restriction in(final String fieldName, final Object... parameters) {
        // Only a null array is skipped. Calling in(field) with no values passes an empty array,
        // which still builds an IN restriction that matches no row.
        if (parameters == null) {
            return null;
        }
        return new RestrictionIn(fieldName, parameters);
    }

    /**
     * Not in constraint.
     *
     * @param fieldName
     *            field name
     * @param parameters
     *            value
     * @return restriction
     */
    public static Restriction notIn(final String fieldName, final Object... parameters) {
        // Same null rule as in, with the result negated.
        if (parameters == null) {
            return null;
        }
        return not(in(fieldName, parameters));
    }

    /**
     * Is null constraint.
     *
     * @param fieldName
     *            field name
     * @return restriction
     */
    public static Restriction isNull(final String fieldName) {
        // Always builds a restriction, since there is no value that could be missing.
        return new RestrictionIsNull(fieldName);
    }

    /**
     * Not null constraint.
     *
     * @param fieldName
     *            field name
     * @return restriction
     */
    public static Restriction notNull(final String fieldName) {
        return not(isNull(fieldName));
    }

    /**
     * Between constraint.
     *
     * @param fieldName
     *            field name
     * @param lower
     *            lower bound
     * @param upper
     *            upper bound
     * @return restriction
     */
    public static Restriction between(final String fieldName, final Object lower, final Object upper) {
        // Both bounds are required. If either is null, nothing is built, not even a one-sided
        // range.
        if (lower == null || upper == null) {
            return null;
        }
        return new RestrictionBetween(fieldName, lower, upper);
    }

    /**
     * Like constraint.
     *
     * @param fieldName
     *            field name
     * @param parameter
     *            parameter
     * @return restriction
     */
    public static Restriction like(final String fieldName, final String parameter) {
        if (parameter == null) {
            return null;
        }
        return new RestrictionLike(fieldName, parameter);
    }

    /**
     * Query-based restriction.
     *
     * @param query
     *            query string
     * @param parameters
     *            query parameters
     * @return restriction
     */
    public static Restriction query(final String query, final Object... parameters) {
        // There is no null check, so a restriction is always built, even for a null query.
        return new RestrictionQuery(query, parameters);
    }

    /**
     * Not restriction.
     *
     * @param restriction
     *            restriction to be negated
     * @return restriction
     */
    public static Restriction not(final Restriction restriction) {
        // Null passes through, so negating a skipped filter leaves it skipped.
        if (restriction == null) {
            return restriction;
        }
        return new RestrictionNot(restriction);
    }
}
