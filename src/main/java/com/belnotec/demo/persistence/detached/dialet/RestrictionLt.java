/*
 * Filters one mapped field to values strictly less than a given value. It renders "column < ?" and
 * returns that value as the only bind parameter.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * < 语句过滤条件
 */
public class RestrictionLt implements Restriction {
    private static final long serialVersionUID = 6891120890402256101L;

    /**
     * 属性名称
     */
    private String fieldName;
    /**
     * 过滤条件
     */
    private Object parameter;

    /**
     * 语句构造
     * @param fieldName 属性
     * @param parameter 备选
     */
    public RestrictionLt(String fieldName, Object parameter) {
        this.fieldName = fieldName;
        this.parameter = parameter;
    }

    @Override
    public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
        // The field name must resolve to a column, because the result is used without a null
        // check.
        Column<?> column = mapping.getColumnByFieldName(fieldName);
        return column.getFullColumnName() + " < ?";
    }

    @Override
    public List<Object> getParameters() {
        List<Object> parameters = new ArrayList<>();
        // One value lines up with the single placeholder when this part is combined by
        // RestrictionAnd or RestrictionOr.
        parameters.add(parameter);
        return parameters;
    }
}
