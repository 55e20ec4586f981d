/*
 * One HAVING comparison between an aggregate and a single bound value. The aggregate is rendered
 * without its alias, followed directly by the operator and a ? placeholder.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.util.ArrayList;
import java.util.List;

public class HavingRestriction implements Having {

	private static final long serialVersionUID = 5490783648483660418L;

	private Aggregate aggregate;
	private String operator;
	private Object parameter;

	public HavingRestriction(Aggregate aggregate, String operator, Object parameter) {
		this.aggregate = aggregate;
		this.operator = operator;
		this.parameter = parameter;
	}

	@Override
	public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
		// No spaces are added, so AVG(<column>) with >= gives AVG(<column>)>=?.
		return aggregate.aggrFunc(mapping, false) + operator + "?";
	}

	@Override
	public List<Object> getParameters() {
		// Each call builds a new one-element list, and a null parameter is still added.
		List<Object> result = new ArrayList<Object>();
		result.add(parameter);
		return result;
	}
	
}
