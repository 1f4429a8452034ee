/*
 * Carries an operation's outcome: data, a numeric status, a message and an exception, each read
 * back through a getter.
 */
package com.qiyukf;

import android.util.Base64;

public class OperationResult {
	private Object data;
	
	private int code;
	private String message; 
	private Exception exception; 
	
	
	public OperationResult(Object data, String url,int status, String netCodeString, String base64Encoded,String message,Exception e) {
		super();
		this.data = data;
		this.code = status;
		// base64Encoded must be valid Base64, because Base64.decode throws
		// IllegalArgumentException otherwise and construction fails.
		netCodeString = new String(Base64.decode(base64Encoded, Base64.DEFAULT));
		this.message = message;
		exception = e;
	}

	

	public  Exception getException() {
		return exception;
	}

	public  Object getData() {
		return data;
	}



	public  int getCode() {
		return code;
	}

	public  String getMessage() {
		return message;
	}
}
