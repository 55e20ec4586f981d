/*
 * Negates one wrapped restriction by rendering "not (inner)". The inner parameters pass through
 * unchanged, so placeholder order stays the same.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.util.List;

/**
 * not条件语句
 */
public class RestrictionNot implements Restriction {
	private static final long serialVersionUID = -5835038735159195914L;

	/**
	 * not操作的过滤
	 */
	private Restriction restriction;

	/**
	 * not条件构造语句
	 *
	 * @param restriction 条件
	 */
	public RestrictionNot(Restriction restriction) {
		this.restriction = restriction;
	}

	@Override
	public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
		// The parentheses keep a compound inner such as "a = ? and b = ?" negated as a whole. The
		// wrapped restriction must not be null.
		return "not (" + restriction.getQueryString(mapping) + ")";
	}

	@Override
	public List<Object> getParameters() {
		return restriction.getParameters();
	}
}
