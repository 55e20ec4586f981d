package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.io.Serializable;
import java.util.List;

/**
 * 过滤条件
 */
public interface Restriction extends Serializable {
	/**
	 * 配置where条件 java field名称到表字段名称的转换类
	 * @param mapping 表与entity的配置映射关系
	 * @return 配置好的where条件
	 */
	String getQueryString(VoMapping<? extends SimpleBaseVo> mapping);

	/**
	 * 获取where条件中所拥有的参数
	 *
	 * @return 设置了where的条件
	 */
	List<Object> getParameters();
}
