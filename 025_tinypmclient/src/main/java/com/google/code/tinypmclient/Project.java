/*
 * A project as read from a "project" XML element: JAXB fills the private fields directly, since
 * access is by field, and creationDate is read through LongFormatDateAdapter.
 */
package com.google.code.tinypmclient;

import com.google.code.tinypmclient.internal.binding.LongFormatDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "project")
@XmlAccessorType(XmlAccessType.FIELD)
public class Project {
	private int id;
	private String code;
	private String name;
	/**
	 * The date text is parsed by the adapter, not by JAXB's default date handling.
	 */
	@XmlJavaTypeAdapter(LongFormatDateAdapter.class)
	private Date creationDate;

	public int getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public Date getCreationDate() {
		return creationDate;
	}
}
