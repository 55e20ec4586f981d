/*
 * Base type for aggregate functions: subclasses supply the resolved column and the full SQL
 * function text, with or without its alias.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.io.Serializable;

public abstract class Aggregate implements Serializable {

	private static final long serialVersionUID = -5714543078573269867L;

	public abstract String getColumnName(VoMapping mapping);

	public abstract String aggrFunc(VoMapping mapping, boolean withAlias);
	
}
