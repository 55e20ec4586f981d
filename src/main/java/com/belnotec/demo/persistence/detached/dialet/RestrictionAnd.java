package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个过滤条件并列过滤
 */
public class RestrictionAnd implements Restriction {
	private static final long serialVersionUID = -2129029669426298802L;

	/**
	 * 多个过滤条件的列表
	 */
	private List<Restriction> restrictions = new ArrayList<>();

	/**
	 * 构造函数，可变参数初始化过滤条件
	 *
	 * @param restrictions 过滤条件列表
	 */
	public RestrictionAnd(Restriction... restrictions) {
		add(restrictions);
	}

	/**
	 * 添加过滤条件
	 *
	 * @param restrictions 过滤条件
	 */
	public void add(Restriction... restrictions) {
		// Null parts are missing optional filters and are dropped.
		for(Restriction restriction : restrictions) {
			if(restriction != null) {
				this.restrictions.add(restriction);
			}
		}
	}

	@Override
	public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
		StringBuilder sb = new StringBuilder();
		for(Restriction r : restrictions) {
			// Parts are joined with " and " without outer parentheses, and an empty list yields
			// "". A part that renders empty, such as a group of missing filters, is left out.
			String part = r.getQueryString(mapping);
			if(sb.length() > 0 && part.length() > 0) {
				sb.append(" and ");
			}
			sb.append(part);
		}
		return sb.toString();
	}

	@Override
	public List<Object> getParameters() {
		List<Object> parameters = new ArrayList<>();
		// Parameters are gathered in part order so they line up with the placeholders. Parts
		// returning null lists are skipped.
		for(Restriction restriction : restrictions) {
			if(restriction.getParameters() != null) {
				for(Object p : restriction.getParameters()) {
					parameters.add(p);
				}
			}
		}
		return parameters;
	}
}
