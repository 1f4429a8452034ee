/*
 * Public-field holder for one stored parcel record, covering tracking, destination, weight and
 * goods notes. Everything except id is text stored as given.
 */
package com.lanlevio.buyup.data;

import java.io.Serializable;

public class StoreData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id is the only primitive field, so it reads 0 when never assigned, while every String field
	 * reads null.
	 */
	public int id;
	public String expressnum;
	public String expresscom;
	public String expdestination;
	public String importdate;
	public String vloumeweight;//包裏總重量
	public String vloumemark;//重量備注
	public String goodslength;//貨物長度
	public String goodstype;//貨物種類
	public String goodstyperemark;//貨物種類備注
	public String chaozhong;//超重
	public String factualweight;//實際重量
	public String orderstate;
	public String cutremark;//備注
}
