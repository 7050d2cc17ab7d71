/*
 * Request for docs.getDownloadUrl, answered by GetDownloadUrlResponse, whose download_link element
 * carries the result. The API key, document id and document type are fixed at construction. The
 * session key and user id are optional and set through setters, and every field names its request
 * parameter in a GETParameter annotation.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.SessionKey;

@Method(name = "docs.getDownloadUrl")
public class GetDownloadUrl
        extends AbstractScribdMethod<GetDownloadUrlResponse> {

    @GETParameter(name = "api_key")
    private ApiKey apiKey;
    @GETParameter(name = "session_key")
    private SessionKey sessionKey;
    @GETParameter(name = "my_user_id")
    private String myUserId;
    @GETParameter(name = "doc_id")
    private DocumentId docId;
    /**
     * Passed through as a plain string, not checked against any list of formats.
     */
    @GETParameter(name = "doc_type")
    private String docType;

    /**
     * No argument is validated; nulls are stored as given.
     */
    public GetDownloadUrl(ApiKey apiKey, DocumentId docId, String docType) {
        this.apiKey = apiKey;
        this.docId = docId;
        this.docType = docType;
    }

    public SessionKey getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(SessionKey sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public ApiKey getApiKey() {
        return apiKey;
    }

    public DocumentId getDocId() {
        return docId;
    }

    public String getDocType() {
        return docType;
    }

}
