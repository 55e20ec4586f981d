package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;
import com.belnotec.demo.persistence.detached.model.columntype.Column;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * in语句过滤
 */
public class RestrictionIn implements Restriction {
    private static final long serialVersionUID = -8668081786271002974L;

    /**
     * 对象属性名称
     */
    private String fieldName;
    /**
     * 对象属性可选值列表
     */
    private Object[] parameters;

    /**
     * 构造函数
     * @param fieldName 属性
     * @param parameters 备选
     */
    public RestrictionIn(String fieldName, Object... parameters) {
        this.fieldName = fieldName;
        this.parameters = parameters;
    }

    @Override
    public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
        // No values match no row, so an empty array gives a condition that is always false.
        if (ArrayUtils.isEmpty(parameters)) {
            return "1=0";
        }
        Column<?> column =  mapping.getColumnByFieldName(fieldName);
        StringBuilder instr = new StringBuilder();
        // One placeholder per value, so three values give "in (?,?,?)".
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                instr.append(",");
            }
            instr.append("?");
        }
        return new StringBuilder().append(column.getFullColumnName()).append(" in (").append(instr).append(")").toString();
    }

    @Override
    public List<Object> getParameters() {
        List<Object> parameters = new ArrayList<>();
        // An explicitly passed null array yields an empty parameter list.
        if(this.parameters!=null) {
            for (Object parameter : this.parameters) {
                parameters.add(parameter);
            }
        }
        return parameters;
    }
}
