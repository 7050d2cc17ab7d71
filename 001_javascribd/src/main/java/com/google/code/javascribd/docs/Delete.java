/*
 * Request for the docs.delete method, answered by DeleteResponse, with each GETParameter field
 * naming one request parameter. The API key and document id are fixed by the constructor and have
 * no setters, so one instance always targets the same document. The session key and user id start
 * null and can be set before sending.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.SessionKey;

@Method(name = "docs.delete")
public class Delete
        extends AbstractScribdMethod<DeleteResponse> {

    @GETParameter(name = "api_key")
    private ApiKey apiKey;
    @GETParameter(name = "session_key")
    private SessionKey sessionKey;
    @GETParameter(name = "doc_id")
    private DocumentId docId;
    @GETParameter(name = "my_user_id")
    private String myUserId;

    /**
     * Neither argument is checked for null.
     */
    public Delete(ApiKey apiKey, DocumentId docId) {
        this.apiKey = apiKey;
        this.docId = docId;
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
}
