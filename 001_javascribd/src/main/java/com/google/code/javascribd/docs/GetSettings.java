package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.SessionKey;

/**
 * Get the Scribd settings of the uploaded document. This method can be used to obtain the Scribd settings of the uploaded document. It
 * requires <code>apiKey</code> and <code>docId</code>.
 * 
 */
@Method(name = "docs.getSettings")
public class GetSettings extends AbstractScribdMethod<GetSettingsResponse> {

	/**
	 * Same mapping as in GetList: each annotated field is a GET parameter under this name, and
	 * fields left null are not sent.
	 */
	@GETParameter(name = "api_key")
	private ApiKey apiKey;

	/**
	 * Optional here, unlike in GetList, where the constructor requires it. Set it through
	 * setSessionKey only when needed.
	 */
	@GETParameter(name = "session_key")
	private SessionKey sessionKey;

	@GETParameter(name = "my_user_id")
	private String myUserId;

	@GETParameter(name = "doc_id")
	private DocumentId docId;

	/**
	 * Constructs a <code>docs.getSettings</code> method with the following mandatory parameter :
	 * @param apiKey (<code>{@link ApiKey}</code>)
	 * @param docId (<code>{@link DocumentId}</code>)
	 */
	public GetSettings(ApiKey apiKey, DocumentId docId) {
		// apiKey and docId are the mandatory parameters. The session key and user id stay null
		// until set.
		super();
		this.apiKey = apiKey;
		this.docId = docId;
	}

	/**
	 * Gets the user's current session key
	 * @see GetSettings#setSessionKey(SessionKey)
	 * @return SessionKey
	 */
	public SessionKey getSessionKey() {
		return sessionKey;
	}

	/**
	 * Sets the user's current session key.
	 * @see GetSettings#getSessionKey()
	 * @param sessionKey
	 */
	public void setSessionKey(SessionKey sessionKey) {
		this.sessionKey = sessionKey;
	}

	/**
	 * Gets the user ID of the Replica user's document library that this request should be executed on.
	 * @see GetSettings#setMyUserId(String)
	 * @return String
	 */
	public String getMyUserId() {
		return myUserId;
	}

	/**
	 * Sets the user ID of the Replica user's document library that this request should be executed on.
	 * @see GetSettings#getMyUserId()
	 * @param myUserId
	 */
	public void setMyUserId(String myUserId) {
		this.myUserId = myUserId;
	}

	/**
	 * Gets the application key provided by Scribd.
	 * @return ApiKey
	 */
	public ApiKey getApiKey() {
		return apiKey;
	}

	/**
	 * Gets the Scribd internal document ID
	 * @return DocumentId
	 */
	public DocumentId getDocId() {
		return docId;
	}

}
