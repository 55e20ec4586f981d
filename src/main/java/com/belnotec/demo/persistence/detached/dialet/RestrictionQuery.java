/*
 * Carries a hand-written where fragment and its bind values. The mapping is ignored and the text
 * is returned verbatim, so it must use column names and hold one placeholder per value.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.util.ClassUtils;

/**
 * 过滤语句简单构造
 */
public class RestrictionQuery implements Restriction {
	private static final long serialVersionUID = 9004368810229717434L;

	/**
	 * 过滤语句
	 */
	private String queryString;
	/**
	 * 过滤语句中的占位符参数
	 */
	private Object[] parameters;

	/**
	 * 构造语句
	 * @param queryString 过滤语句
	 * @param parameters 语句中的参数占位
	 */
	public RestrictionQuery(String queryString, Object... parameters) {
		this.queryString = queryString;
		// A null array leaves parameters null, which getParameters turns into an empty list.
		if(parameters!=null) {
			this.parameters = new Object[parameters.length];
			for (int i=0;i<parameters.length;i++) {
				Object param = parameters[i];
				if(param!=null) {
					// Any Date, including subclasses, is stored as a java.sql.Timestamp with the
					// same milliseconds, so the time of day is kept when bound.
					if(ClassUtils.isAssignableValue(Date.class, param)) {
						this.parameters[i] = new Timestamp(((Date)param).getTime());
					} else {
						this.parameters[i]=param;
					}
				} else {
					this.parameters[i]=null;
				}
			}
		}
	}

	@Override
	public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
		return queryString;
	}

	@Override
	public List<Object> getParameters() {
		List<Object> parameters = new ArrayList<>();
		if(this.parameters!=null) {
			for(Object parameter:this.parameters){
				parameters.add(parameter);
			}
		}
		return parameters;
	}
}
