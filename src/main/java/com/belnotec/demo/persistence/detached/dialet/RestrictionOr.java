/*
 * Combines restrictions so that a row matches if any part matches. The query text joins the parts
 * with or. The parameters are the parts' parameters concatenated in the same order, so each value
 * lines up with its placeholder.
 */
package com.belnotec.demo.persistence.detached.dialet;

import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;
import com.belnotec.demo.persistence.detached.model.VoMapping;

import java.util.ArrayList;
import java.util.List;

public class RestrictionOr implements Restriction {
    private static final long serialVersionUID = -8709358384952335988L;
    private List<Restriction> restrictions = new ArrayList<>();

    public RestrictionOr(Restriction... restrictions){
        add(restrictions);
    }

    public void add(Restriction... restrictions){
        // Null parts are missing optional filters and are dropped.
        for(Restriction restriction:restrictions){
            if(restriction != null){
                this.restrictions.add(restriction);
            }
        }
    }

    @Override
    public String getQueryString(VoMapping<? extends SimpleBaseVo> mapping) {
        StringBuilder sb = new StringBuilder();
        for(Restriction r:restrictions){
            if(sb.length()>0){
                sb.append(" or ");
            }
            sb.append(r.getQueryString(mapping));
        }
        // Parentheses are added only for two or more parts, keeping the group intact inside an
        // and. For example, "a = ?" and "b > ?" give "(a = ? or b > ?)". A single part stays bare,
        // and no parts give an empty string.
        if(restrictions.size()>1){
            sb.insert(0,"(").append(")");
        }
        return sb.toString();
    }

    @Override
    public List<Object> getParameters() {
        List<Object> parameters = new ArrayList<>();
        for(Restriction restriction:restrictions){
            // A null list from a part adds nothing.
            if(restriction.getParameters()!=null){
                for(Object p:restriction.getParameters()){
                    parameters.add(p);
                }
            }
        }
        return parameters;
    }
}
