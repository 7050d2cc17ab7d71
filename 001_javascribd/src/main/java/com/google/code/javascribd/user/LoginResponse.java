package com.google.code.javascribd.user;

import com.google.code.javascribd.connection.ScribdResponse;
import com.google.code.javascribd.type.ErrorType;
import com.google.code.javascribd.type.ResponseStatus;
import com.google.code.javascribd.type.SessionKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response from the user.login method call.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "rsp")
@XmlType(name = "user.login")
public class LoginResponse implements ScribdResponse {

	@XmlAttribute(name = "stat")
	private ResponseStatus status;

	@XmlElement(name = "error")
	private ErrorType error;

	@XmlElement(name = "session_key")
	private SessionKey sessionKey;

	@XmlElement(name = "name")
	private String name;

	@XmlElement(name = "username")
	private String userName;

	@XmlElement(name = "user_id")
	private String userId;

	@Override
	public ResponseStatus getStatus() {
		return status;
	}

	@Override
	public ErrorType getError() {
		return error;
	}

	/**
	 * Gets the session key to hand to the calls made for this user.
	 * @return SessionKey
	 */
	public SessionKey getSessionKey() {
		return sessionKey;
	}

	/**
	 * Gets the user's full name.
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the user's login name.
	 * @return String
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Gets the user's id.
	 * @return String
	 */
	public String getUserId() {
		return userId;
	}
}
