/*
 * Callback handed to VoDao.findAndExecuteFirst; it maps one value object to another of the same
 * type.
 */
package com.belnotec.demo.persistence.detached;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;

public interface QueryFirstCallback<T extends SimpleBaseVo> {

	T execute(T vo);

}
