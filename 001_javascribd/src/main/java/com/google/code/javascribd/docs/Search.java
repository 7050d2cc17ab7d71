package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.SearchScope;
import com.google.code.javascribd.type.SessionKey;

/**
 * Search for documents based on tags or search terms.
 * 
 */
@Method(name = "docs.search")
public class Search extends AbstractScribdMethod<SearchResponse> {

	/**
	 * Annotated fields become GET parameters under these names, and fields left null are not sent.
	 */
	@GETParameter(name = "api_key")
	private ApiKey apiKey;

	/**
	 * Mandatory and set in the constructor. No check for null or empty text is made here.
	 */
	@GETParameter(name = "query")
	private String query;

	@GETParameter(name = "session_key")
	private SessionKey sessionKey;

	@GETParameter(name = "my_user_id")
	private String myUserId;

	/**
	 * num_results and num_start set the number of results and the starting position. Both stay
	 * null, and are not sent, unless set.
	 */
	@GETParameter(name = "num_results")
	private Integer numResults;

	@GETParameter(name = "num_start")
	private Integer numStart;

	/**
	 * Null unless setScope is called, so no scope parameter is sent by default.
	 */
	@GETParameter(name = "scope")
	private SearchScope scope;

	/**
	 * Constructs a <code>docs.search</code> method with the following mandatory parameter(s) :
	 * @param apiKey (<code>{@link ApiKey}</code>)
	 * @param query
	 */
	public Search(ApiKey apiKey, String query) {
		// Only apiKey and query are required. The session key, user id, paging values and scope
		// are optional.
		super();
		this.apiKey = apiKey;
		this.query = query;
	}

	/**
	 * Gets the application key provided by Scribd.
	 * @return ApiKey
	 */
	public ApiKey getApiKey() {
		return apiKey;
	}

	/**
	 * Gets the search terms as they would be entered into the search box on the Scribd site.
	 * @return String
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * Gets the session key of the user.
	 * @see Search#setSessionKey(SessionKey)
	 * @return SessionKey
	 */
	public SessionKey getSessionKey() {
		return sessionKey;
	}

	/**
	 * Sets the session key of the user.
	 * @see Search#getSessionKey()
	 * @param sessionKey
	 */
	public void setSessionKey(SessionKey sessionKey) {
		this.sessionKey = sessionKey;
	}

	/**
	 * Gets the user ID of the Replica user's document library that this request should be executed on.
	 * @see Search#setMyUserId(String)
	 * @return String
	 */
	public String getMyUserId() {
		return myUserId;
	}

	/**
	 * Sets the user ID of the Replica user's document library that this request should be executed on.
	 * @see Search#getMyUserId()
	 * @param myUserId
	 */
	public void setMyUserId(String myUserId) {
		this.myUserId = myUserId;
	}

	/**
	 * Gets the number of results to return.
	 * @return Integer
	 */

	public Integer getNumResults() {
		return numResults;
	}

	/**
	 * Sets the number of results to return.
	 * @see Search#getNumResults()
	 * @param numResults
	 */
	public void setNumResults(Integer numResults) {
		this.numResults = numResults;
	}

	/**
	 * Gets the starting position of the result list.
	 * @return Integer
	 */
	public Integer getNumStart() {
		return numStart;
	}

	/**
	 * Sets the starting position of the result list.
	 * @see Search#getNumStart()
	 * @param numStart
	 */
	public void setNumStart(Integer numStart) {
		this.numStart = numStart;
	}

	/**
	 * Gets the scope of documents returned.
	 * @see SearchScope
	 * @return SearchScope
	 */
	public SearchScope getScope() {
		return scope;
	}

	/**
	 * Sets the scope of documents returned.
	 * @see Search#getScope()
	 * @param scope
	 */
	public void setScope(SearchScope scope) {
		this.scope = scope;
	}

}
