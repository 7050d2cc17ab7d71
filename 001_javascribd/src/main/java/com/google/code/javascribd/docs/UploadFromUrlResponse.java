package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.ScribdResponse;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.ErrorType;
import com.google.code.javascribd.type.ResponseStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response from the docs.uploadFromUrl method call.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "rsp")
@XmlType(name = "docs.uploadFromUrl")
public class UploadFromUrlResponse implements ScribdResponse {

	/**
	 * FIELD access binds these private fields directly, so no setters are needed. An element
	 * missing from the reply leaves its field null.
	 */
	@XmlAttribute(name = "stat")
	private ResponseStatus status;

	/**
	 * Present only when the call failed. On a successful reply it stays null.
	 */
	@XmlElement(name = "error")
	private ErrorType error;

	@XmlElement(name = "doc_id")
	private DocumentId docId;

	@XmlElement(name = "access_key")
	private String accessKey;

	/**
	 * This is the only chance to read the secret password, since it cannot be recovered later.
	 */
	@XmlElement(name = "secret_password")
	private String secretPassword;

	/**
	 * {@inheritDoc}
	 */
	public ResponseStatus getStatus() {
		return status;
	}

	/**
	 * {@inheritDoc}
	 */
	public ErrorType getError() {
		return error;
	}

	/**
	 * Returns the document id.
	 * 
	 * @return the document id
	 */
	public DocumentId getDocId() {
		return docId;
	}

	/**
	 * Returns the access key.
	 * 
	 * @return the access key
	 */
	public String getAccessKey() {
		return accessKey;
	}

	/**
	 * The secret password, it must be stored, it cannot be recovered.
	 * 
	 * @return the password
	 */
	public String getSecretPassword() {
		return secretPassword;
	}
}
