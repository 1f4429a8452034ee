/*
 * Public-field holder for one news entry. Every value is plain text, and it has no accessors.
 */
package com.lanlevio.buyup.data;

import java.io.Serializable;

public class NewsData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String iconType;
	public String title;
	public String date;
	public String content;
}
