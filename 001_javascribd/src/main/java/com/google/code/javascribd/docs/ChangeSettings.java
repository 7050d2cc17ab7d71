/*
 * Describes one call to the docs.changeSettings method, whose reply type ChangeSettingsResponse is
 * fixed through the AbstractScribdMethod type parameter. Each field carries a GETParameter
 * annotation naming the request parameter it fills. Only the API key is given at construction, and
 * it has no setter. Every other value, including the target document id, starts null and is filled
 * through setters before the request is used.
 */
package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.AbstractScribdMethod;
import com.google.code.javascribd.connection.annotation.GETParameter;
import com.google.code.javascribd.connection.annotation.Method;
import com.google.code.javascribd.type.Access;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.License;
import com.google.code.javascribd.type.SessionKey;
import com.google.code.javascribd.type.ShowAds;

import java.net.URL;

@Method(name = "docs.changeSettings")
public class ChangeSettings
        extends AbstractScribdMethod<ChangeSettingsResponse> {

    /**
     * Unlike Delete and GetConversionStatus, the document id is not a constructor argument here.
     * It stays null until setDocId is called.
     */
    @GETParameter(name = "doc_id")
    private DocumentId docId;
    @GETParameter(name = "title")
    private String title;
    @GETParameter(name = "description")
    private String description;
    @GETParameter(name = "access")
    private Access access;
    @GETParameter(name = "license")
    private License license;
    @GETParameter(name = "show_ads")
    private ShowAds showAds;
    /**
     * Typed as URL, so a malformed link fails when the caller builds the URL object, not later.
     */
    @GETParameter(name = "link_back_url")
    private URL linkBackURL;
    /**
     * A single raw string; how several tags are separated is left to the caller.
     */
    @GETParameter(name = "tags")
    private String tags;
    @GETParameter(name = "author")
    private String author;
    @GETParameter(name = "publisher")
    private String publisher;
    /**
     * Free text, not the Date type handled by DateAdapter, so no date format is enforced here.
     */
    @GETParameter(name = "when_published")
    private String whenPublished;
    @GETParameter(name = "edition")
    private String edition;
    /**
     * Assigned only by the constructor; there is no setter, so it cannot change after
     * construction.
     */
    @GETParameter(name = "api_key")
    private ApiKey apiKey;
    /**
     * Optional caller identity, null unless setSessionKey is called.
     */
    @GETParameter(name = "session_key")
    private SessionKey sessionKey;
    @GETParameter(name = "my_user_id")
    private String myUserId;


    /**
     * The key is stored as given; a null key is not rejected here.
     */
    public ChangeSettings(ApiKey apiKey) {
        super();
        this.apiKey = apiKey;
    }

    // Getters and Setters
    public DocumentId getDocId() {
        return docId;
    }

    public void setDocId(DocumentId docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Access getAccess() {
        return access;
    }

    public void setAccess(Access access) {
        this.access = access;
    }

    public License getLicense() {
        return license;
    }

    public void setLicense(License license) {
        this.license = license;
    }

    public ShowAds getShowAds() {
        return showAds;
    }

    public void setShowAds(ShowAds showAds) {
        this.showAds = showAds;
    }

    public URL getLinkBackURL() {
        return linkBackURL;
    }

    public void setLinkBackURL(URL linkBackURL) {
        this.linkBackURL = linkBackURL;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getWhenPublished() {
        return whenPublished;
    }

    public void setWhenPublished(String whenPublished) {
        this.whenPublished = whenPublished;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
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
}
