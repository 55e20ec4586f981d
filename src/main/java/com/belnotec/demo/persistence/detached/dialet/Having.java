/*
 * One HAVING condition: its SQL text with ? placeholders and the values to bind, in placeholder
 * order.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.io.Serializable;
import java.util.List;

public interface Having extends Serializable {
	String getQueryString(VoMapping<? extends SimpleBaseVo> mapping);
	
	List<Object> getParameters();
}
