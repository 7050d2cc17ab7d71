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
 * Response from the docs.upload method call.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "rsp")
@XmlType(name = "docs.upload")
public class UploadResponse implements ScribdResponse {

	/**
	 * Shares the root name rsp with the other responses, so the class passed to the parser decides
	 * how the reply is mapped.
	 */
	@XmlAttribute(name = "stat")
	private ResponseStatus status;

	/**
	 * Filled only for a failed call. The test reply without an error element leaves it null.
	 */
	@XmlElement(name = "error")
	private ErrorType error;

	@XmlElement(name = "doc_id")
	private DocumentId docId;

	@XmlElement(name = "access_key")
	private String accessKey;

	/**
	 * Callers must store this value, because it cannot be recovered after this response.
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
