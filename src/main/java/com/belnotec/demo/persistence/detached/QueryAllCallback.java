/*
 * Callback handed to VoDao.findAndExecuteAll: it receives a list of value objects and returns a
 * list of the same type.
 */
package com.belnotec.demo.persistence.detached;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;

import java.util.List;

public interface QueryAllCallback<T extends SimpleBaseVo> {

	List<T> execute(List<T> vos);

}
