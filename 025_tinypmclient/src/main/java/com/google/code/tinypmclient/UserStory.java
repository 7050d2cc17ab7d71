/*
 * A user story as read from a "userStory" XML element, filled by field. projectId links it to a
 * Project, color and status are enums, and creationDate is read through LongFormatDateAdapter.
 */
package com.google.code.tinypmclient;

import com.google.code.tinypmclient.internal.binding.LongFormatDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "userStory")
@XmlAccessorType(XmlAccessType.FIELD)
public class UserStory {
	private int id;
	private int projectId;
	private String name;
	private String description;
	private Color color;
	private AcceptanceStatus status;
	@XmlJavaTypeAdapter(LongFormatDateAdapter.class)
	private Date creationDate;

	public int getId() {
		return id;
	}

	public int getProjectId() {
		return projectId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Color getColor() {
		return color;
	}

	public AcceptanceStatus getStatus() {
		return status;
	}

	public Date getCreationDate() {
		return creationDate;
	}
}
