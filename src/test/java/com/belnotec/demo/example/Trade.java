/*
 * Bean for the TRADE table. Its field names match the field names that TradeMapping gives its
 * columns, and the mapping reads and fills them by those names. fortuneAgent is inherited from
 * SimplePartitionVo, not declared here.
 */
package com.belnotec.demo.example;

import com.belnotec.demo.persistence.detached.model.SimplePartitionVo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object of the example's TRADE table.
 */
public class Trade extends SimplePartitionVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a wrapper type, so every column can hold null; the example rows rely on that
	 * for note, settled and fortuneAgent.
	 */
	private Long id;
	private String symbol;
	private String note;
	private Integer quantity;
	private BigDecimal price;
	private Boolean settled;
	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public Boolean getSettled() {
		return settled;
	}

	public void setSettled(Boolean settled) {
		this.settled = settled;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
