/*
 * Serializable holder for pushId, icont, newsdate and newstitle, exposed both as public fields and
 * through plain getters and setters.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so any member change alters the computed one.
 */
public class PushListNewsinfo implements Serializable {

	public Long pushId;

	public String icont;

	public String newsdate;

	public String newstitle;

	public Long getPushId() {
		return pushId;
	}

	public void setPushId(Long pushId) {
		this.pushId = pushId;
	}

	public String getIcont() {
		return icont;
	}

	public void setIcont(String icont) {
		this.icont = icont;
	}

	public String getNewsdate() {
		return newsdate;
	}

	public void setNewsdate(String newsdate) {
		this.newsdate = newsdate;
	}

	public String getNewstitle() {
		return newstitle;
	}

	public void setNewstitle(String newstitle) {
		this.newstitle = newstitle;
	}
}
