/*
 * Request for docs.getConversionStatus, whose reply is parsed as GetConversionStatusResponse. Each
 * GETParameter field names the request parameter it supplies. The API key and document id come
 * from the constructor and cannot be changed afterwards. The session key and user id start null
 * and may be set before sending.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.SessionKey;

@Method(name = "docs.getConversionStatus")
public class GetConversionStatus
        extends AbstractScribdMethod<GetConversionStatusResponse> {

    @GETParameter(name = "api_key")
    private ApiKey apiKey;
    @GETParameter(name = "session_key")
    private SessionKey sessionKey;
    @GETParameter(name = "my_user_id")
    private String myUserId;
    @GETParameter(name = "doc_id")
    private DocumentId docId;

    /**
     * Both values are stored unchecked, so a null docId is accepted here.
     */
    public GetConversionStatus(ApiKey apiKey, DocumentId docId) {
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
