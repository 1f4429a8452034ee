/*
 * Wraps a list of single-value items, each holding one area1 string, behind getInfo and setInfo,
 * with no processing.
 */
package com.lanlevio.buyup.data;

import java.io.Serializable;
import java.util.List;

public class Merge_areaSelectData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Merge_areaSelectItem> info;

	public List<Merge_areaSelectItem> getInfo() {
		return info;
	}

	public void setInfo(List<Merge_areaSelectItem> info) {
		this.info = info;
	}

	/**
	 * This is a non-static inner class, so each item needs and keeps a reference to an enclosing
	 * Merge_areaSelectData. That enclosing object is also written when the item is serialized.
	 */
	public class Merge_areaSelectItem implements Serializable {
		private String area1;

		public String getArea1() {
			return area1;
		}

		public void setArea1(String area1) {
			this.area1 = area1;
		}
	}
}
