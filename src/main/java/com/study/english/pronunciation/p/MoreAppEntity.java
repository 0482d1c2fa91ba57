/*
 * Holds one entry of an app list as four public strings (title, des, icon, pkage). Gson reads each
 * field from the JSON key named in its annotation, and plain getters and setters read or write the
 * fields directly.
 */
package com.study.english.pronunciation.p;

import com.google.gson.annotations.SerializedName;

public class MoreAppEntity {
	@SerializedName(value = "title") 
	public String title;
	@SerializedName(value = "des") 
	public String des;
	@SerializedName(value = "icon") 
	public String icon;
	@SerializedName(value = "pkage") 
	public String pkage;
	/**
	 * Arguments come in icon, pkage, des, title order, which differs from the field order, so
	 * callers must follow this signature.
	 */
	public MoreAppEntity(String icon, String pkage, String des, String title) {
		super();
		this.icon = icon;
		this.pkage = pkage;
		this.des = des;
		this.title = title;
	}
	public String getDes() {
		return des;
	}

	public String getIcon() {
		return icon;
	}

	public String getPkage() {
		return pkage;
	}
	public String getTitle() {
		return title;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setPkage(String pkage) {
		this.pkage = pkage;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	

}
