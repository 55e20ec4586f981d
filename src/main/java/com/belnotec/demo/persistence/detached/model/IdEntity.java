package com.belnotec.demo.persistence.detached.model;

import java.io.Serializable;

/**
 * ID entity restrict.
 *
 */
public interface IdEntity extends Serializable {
    /**
     * Get ID.
     *
     * @return ID
     */
    Serializable getId();

    /**
     * Set ID.
     *
     * @param id
     *            new ID for entity
     */
    void setId(Serializable id);
}
