/*
 * Value object that adds one mapped Integer column, FORTUNE_AGENT, to what SimpleVo already maps.
 */
package com.belnotec.demo.persistence.detached.model;

import com.belnotec.demo.persistence.annotation.Column;

import org.apache.log4j.Logger;

public class SimplePartitionVo extends SimpleVo {

    private static final long serialVersionUID = -3760390477557581636L;

    public static Logger logger = Logger.getLogger(SimplePartitionVo.class);

    @Column(name = "FORTUNE_AGENT", scale = 1, readonly = true)
    private Integer fortuneAgent;

    //Constructor
    public SimplePartitionVo() {
        super();
    }

    /**
     * Both accessors are final, so subclasses cannot change how this column's value is read or
     * written.
     */
    public final Integer getFortuneAgent() {
        return fortuneAgent;
    }

    public final void setFortuneAgent(final Integer fortuneAgent) {
        this.fortuneAgent = fortuneAgent;
    }
}
