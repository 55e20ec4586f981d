/*
 * Adds nothing to SimpleBaseVo beyond a no-argument constructor and its own serialVersionUID.
 */
package com.belnotec.demo.persistence.detached.model;

/**
 * Plain value object, the superclass of SimplePartitionVo.
 */
public class SimpleVo extends SimpleBaseVo {

    private static final long serialVersionUID = 6022548173490266785L;

    //Constructor
    public SimpleVo() {
        super();
    }
}
