/*
 * Filters one mapped field with a SQL like pattern. It renders "column like ?" and binds the given
 * string as the only parameter.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * Like 语句过滤
 */
public class RestrictionLike implements Restriction {
    private static final long serialVersionUID = 1218770622149525620L;

    /**
     * 对象属性名称
     */
    private String fieldName;
    /**
     * 过滤条件
     */
    private Object parameter;

    /**
     * 构造函数
     * @param fieldName 属性名称
     * @param parameter 值
     */
    public RestrictionLike(String fieldName, String parameter) {
        this.fieldName = fieldName;
        // The pattern is stored unchanged, so any % or _ wildcards must already be in it; for
        // example, "ab%" matches values starting with ab.
        this.parameter = parameter;
    }

    @Override
    public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
        // The field name must resolve to a column, since the result is used without a null check.
        Column<?> column = mapping.getColumnByFieldName(fieldName);
        return column.getFullColumnName() + " like ?";
    }

    @Override
    public List<Object> getParameters() {
        List<Object> parameters = new ArrayList<>();
        parameters.add(parameter);
        return parameters;
    }
}
