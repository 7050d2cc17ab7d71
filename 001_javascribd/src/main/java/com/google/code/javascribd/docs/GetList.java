package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.SessionKey;

/**
 * Get a list of the user's documents. This method can be used to get out a list of documents uploaded to a Scribd user's library.
 * 
 */
@Method(name = "docs.getList")
public class GetList extends AbstractScribdMethod<GetListResponse> {

	/**
	 * Each annotated field is sent as a GET parameter under the given name. GetListTest shows that
	 * fields left null are left out of the query string.
	 */
	@GETParameter(name = "api_key")
	private ApiKey apiKey;

	@GETParameter(name = "session_key")
	private SessionKey sessionKey;

	@GETParameter(name = "my_user_id")
	private String myUserId;

	/**
	 * Boxed Boolean rather than boolean, so null (not set) can be told apart from false and kept
	 * out of the request.
	 */
	@GETParameter(name = "use_api_account")
	private Boolean useApiAccount;

	/**
	 * Stays null unless setLimit is called; no limit parameter is sent then.
	 */
	@GETParameter(name = "limit")
	private Integer limit;

	@GETParameter(name = "offset")
	private Integer offset;

	/**
	 * Constructs a <code>GetList</code> using the following mandatory parameter(s) :
	 * @param api_key (<code>{@link ApiKey}</code>)
	 * @param session_key (<code>{@link SessionKey}</code>)
	 */
	public GetList(ApiKey api_key, SessionKey session_key) {
		// Only the two mandatory keys are set here. The optional fields stay null until their
		// setters are called.
		super();
		this.apiKey = api_key;
		this.sessionKey = session_key;
	}

	/**
	 * Gets the user ID of the Replica user's document library that this request should be executed on
	 * @return String
	 */
	public String getMyUserId() {
		return myUserId;
	}

	/**
	 * Sets the user ID of the Replica user's document library that this request should be executed on
	 * @see GetList#getMyUserId()
	 * @param my_user_id
	 */
	public void setMyUserId(String my_user_id) {
		this.myUserId = my_user_id;
	}

	/**
	 * Is a flag which sets the API account as the user's account.
	 * @return Boolean
	 */
	public Boolean getUseApiAccount() {
		return useApiAccount;
	}

	/**
	 * Is a flag which sets the API account as the user's account.
	 * @see GetList#getUseApiAccount()
	 * @param use_api_account
	 */
	public void setUseApiAccount(Boolean use_api_account) {
		this.useApiAccount = use_api_account;
	}

	/**
	 * Gets the number of documents to return
	 * @return Integer
	 */
	public Integer getLimit() {
		return limit;
	}

	/**
	 * Sets the number of documents to return
	 * @see GetList#getLimit()
	 * @param limit
	 */
	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	/**
	 * Gets the record at which to start returning documents
	 * @return Integer
	 */
	public Integer getOffset() {
		return offset;
	}

	/**
	 * Sets the record at which to start returning documents
	 * @see GetList#getOffset()
	 * @param offset
	 */
	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	/**
	 * Gets the application key provided by Scribd.
	 * @return ApiKey
	 */
	public ApiKey getApiKey() {
		return apiKey;
	}

	/**
	 * Gets the user's current session key
	 * @return SessionKey
	 */
	public SessionKey getSessionKey() {
		return sessionKey;
	}
}
