package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.StreamableData;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.connection.annotation.POSTParameter;
import com.google.code.javascribd.type.Access;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.PaidContent;
import com.google.code.javascribd.type.SessionKey;

/**
 * Performs the docs.upload method call.
 * 
 */
@Method(name = "docs.upload")
public class Upload extends AbstractScribdMethod<UploadResponse> {

	/**
	 * GET parameters are sent under the annotated name, so renaming a field does not change what
	 * goes on the wire.
	 */
	@GETParameter(name = "api_key")
	private ApiKey apiKey;

	@GETParameter(name = "session_key")
	private SessionKey sessionKey;

	@GETParameter(name = "my_user_id")
	private String myUserId;

	@GETParameter(name = "doc_type")
	private String docType;

	@GETParameter(name = "access")
	private Access access;

	@GETParameter(name = "paid_content")
	private PaidContent paidContent;

	@GETParameter(name = "rev_id")
	private Integer revId;

	/**
	 * The only POST parameter. The file content travels in the request body, while every other
	 * field goes in the query.
	 */
	@POSTParameter(name = "file")
	private StreamableData streamableData;

	/**
	 * Creates the Upload method.
	 * 
	 * @param apiKey the API key
	 * @param data the data to upload
	 */
	public Upload(final ApiKey apiKey, final StreamableData data) {
		// The API key and data are set only here. The key has no setter, so it is fixed for the
		// object's lifetime.
		this.apiKey = apiKey;
		this.streamableData = data;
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
		// Pass null to upload anonymously, as the javadoc above states.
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
		// Setting this makes the call create a new revision of an existing document, which the
		// current user must own.
		this.revId = revId;
	}

	/**
	 * Returns the streamable data.
	 * 
	 * @return the data
	 */
	public StreamableData getStreamableData() {
		return streamableData;
	}

	/**
	 * Sets the streamable data.
	 * 
	 * @param streamableData the data
	 */
	public void setStreamableData(final StreamableData streamableData) {
		// Replaces the data given to the constructor, so one Upload can be reused for another
		// file.
		this.streamableData = streamableData;
	}
}
