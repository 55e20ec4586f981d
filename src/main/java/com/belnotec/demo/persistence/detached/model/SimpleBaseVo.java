/*
 * Empty serializable root type that bounds the value objects VoMapping handles.
 */
package com.belnotec.demo.persistence.detached.model;

import java.io.Serializable;

public class SimpleBaseVo implements Serializable {
    private static final long serialVersionUID = -3428941738085257500L;
}
