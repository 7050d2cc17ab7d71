/*
 * A task as read from a "task" XML element, filled by field. It links to its user story and user
 * by their int ids, and creationDate is read through LongFormatDateAdapter.
 */
package com.google.code.tinypmclient;

import com.google.code.tinypmclient.internal.binding.LongFormatDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "task")
@XmlAccessorType(XmlAccessType.FIELD)
public class Task {
	private int id;
	private int userStoryId;
	private int userId;
	private String name;
	/**
	 * An enum; its values are bound from the element's text.
	 */
	private TaskStatus status;
	@XmlJavaTypeAdapter(LongFormatDateAdapter.class)
	private Date creationDate;

	public int getId() {
		return id;
	}

	public int getUserStoryId() {
		return userStoryId;
	}

	public int getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public TaskStatus getStatus() {
		return status;
	}

	public Date getCreationDate() {
		return creationDate;
	}
}
