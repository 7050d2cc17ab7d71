package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.Access;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.PaidContent;
import com.google.code.javascribd.type.SessionKey;

import java.net.URL;

/**
 * Performs the docs.uploadFromUrl method call.
 * 
 */
@Method(name = "docs.uploadFromUrl")
public class UploadFromUrl extends AbstractScribdMethod<UploadFromUrlResponse> {

	/**
	 * The source location and API key are only set in the constructor and have no setters, so both
	 * stay fixed once built.
	 */
	@GETParameter(name = "url")
	private URL url;

	@GETParameter(name = "api_key")
	private ApiKey apiKey;

	/**
	 * Without a session key the document is uploaded anonymously.
	 */
	@GETParameter(name = "session_key")
	private SessionKey sessionKey;

	@GETParameter(name = "doc_type")
	private String docType;

	@GETParameter(name = "access")
	private Access access;

	@GETParameter(name = "paid_content")
	private PaidContent paidContent;

	/**
	 * When set, the uploaded document is associated with this user id.
	 */
	@GETParameter(name = "my_user_id")
	private String myUserId;

	/**
	 * Asks for a new revision of an existing document instead of a new one. The current user must
	 * own that document.
	 */
	@GETParameter(name = "rev_id")
	private Integer revId;

	/**
	 * Creates the docs.uploadFromUrl method.
	 * 
	 * @param apiKey the API key
	 * @param url the URL to the file to upload
	 */
	public UploadFromUrl(final ApiKey apiKey, final URL url) {
		// Only the key and URL are required. Every other parameter stays null until its setter is
		// called.
		this.apiKey = apiKey;
		this.url = url;
	}

	/**
	 * Returns the session key.
	 * 
	 * @return the session key
	 */
	public SessionKey getSessionKey() {
		return sessionKey;
	}

	/**
	 * Sets the session key, if null the document will be anonymous.
	 * 
	 * @param sessionKey the session key
	 */
	public void setSessionKey(final SessionKey sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	/**
	 * Returns the API key.
	 * 
	 * @return the API key
	 */
	public ApiKey getApiKey() {
		return this.apiKey;
	}

	/**
	 * Returns the document type.
	 * 
	 * @return the document type
	 */
	public String getDocType() {
		return docType;
	}

	/**
	 * Sets the document type. See scribd.com for a list.
	 * 
	 * @param docType the document type
	 */
	public void setDocType(final String docType) {
		this.docType = docType;
	}

	/**
	 * Returns the access.
	 * 
	 * @return the access
	 */
	public Access getAccess() {
		return access;
	}

	/**
	 * Sets the access.
	 * 
	 * @param access the access.
	 */
	public void setAccess(final Access access) {
		this.access = access;
	}

	/**
	 * Returns the paid content.
	 * 
	 * @return the paid content
	 */
	public PaidContent getPaidContent() {
		return paidContent;
	}

	/**
	 * Sets the paid content.
	 * 
	 * @param paidContent the paid content
	 */
	public void setPaidContent(final PaidContent paidContent) {
		this.paidContent = paidContent;
	}

	/**
	 * Returns the user id.
	 * 
	 * @return the user id
	 */
	public String getMyUserId() {
		return myUserId;
	}

	/**
	 * Sets the user id. If present the document will be associated with this user.
	 * 
	 * @param myUserId the user id
	 */
	public void setMyUserId(final String myUserId) {
		this.myUserId = myUserId;
	}

	/**
	 * Returns the revision id.
	 * 
	 * @return the revision id
	 */
	public Integer getRevId() {
		return revId;
	}

	/**
	 * Sets the revision id If present a new revision of the document will be created. You
	 * must own the doc_access (the document you are revising must be owned by the current user).
	 * 
	 * @param revId the revision id
	 */
	public void setRevId(final Integer revId) {
		this.revId = revId;
	}



	/**
	 * Returns the URL.
	 * 
	 * @return the URL
	 */
	public URL getUrl() {
		return url;
	}

}
