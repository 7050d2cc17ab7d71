package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.ScribdResponse;
import com.google.code.javascribd.type.Access;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.ErrorType;
import com.google.code.javascribd.type.License;
import com.google.code.javascribd.type.ResponseStatus;
import com.google.code.javascribd.type.ShowAds;

import java.net.URL;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of a <code>docs.getSettings</code> request, holding the Scribd settings of a document.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "docs.getSettings")
@XmlRootElement(name = "rsp")
public class GetSettingsResponse implements ScribdResponse {

	/**
	 * Unlike the list responses, the document fields sit directly under <rsp>, with no result set
	 * wrapper, so each is bound at the top level.
	 */
	@XmlAttribute(name = "stat")
	private ResponseStatus status;

	@XmlElement(name = "error")
	private ErrorType error;

	/**
	 * Null when the response has no <doc_id>. Every field here is likewise null when its element
	 * is missing.
	 */
	@XmlElement(name = "doc_id")
	private DocumentId docId;

	@XmlElement(name = "title")
	private String title;

	@XmlElement(name = "description")
	private String description;

	@XmlElement(name = "access_key")
	private String accessKey;

	@XmlElement(name = "secret_password")
	private String secretPassword;

	/**
	 * URL elements become java.net.URL when unmarshalled. The sample in GetSettingsResponseTest
	 * has neither thumbnail_url nor link_back_url, so both stay null there.
	 */
	@XmlElement(name = "thumbnail_url")
	private URL thumbnailUrl;

	@XmlElement(name = "link_back_url")
	private URL linkBackUrl;

	@XmlElement(name = "page_count")
	private Integer pageCount;

	@XmlElement(name = "edition")
	private String edition;

	/**
	 * The enum fields access, license and show_ads are read from lower-case values such as
	 * "public", "pd" and "true" in the test sample.
	 */
	@XmlElement(name = "access")
	private Access access;

	/**
	 * Tags arrive as one comma-separated string, as in "blood,hemoglobin", and are not split.
	 */
	@XmlElement(name = "tags")
	private String tags;

	@XmlElement(name = "author")
	private String author;

	@XmlElement(name = "publisher")
	private String publisher;

	/**
	 * Kept as the raw text; no date parsing is done.
	 */
	@XmlElement(name = "when_published")
	private String whenPublished;

	@XmlElement(name = "license")
	private License license;

	@XmlElement(name = "show_ads")
	private ShowAds showAds;

	public ResponseStatus getStatus() {
		return status;
	}

	public ErrorType getError() {
		return error;
	}

	/**
	 * Gets the Scribd internal document ID
	 * @return DocumentId
	 */
	public DocumentId getDocId() {
		return docId;
	}

	/**
	 * Gets the title of the document.
	 * @return String
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Gets the description of the document.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets the access key required for embedding.
	 * @return String
	 */
	public String getAccessKey() {
		return accessKey;
	}

	/**
	 * Gets the secret_password for this particular document.
	 * @return String
	 */
	public String getSecretPassword() {
		return secretPassword;
	}

	/**
	 * Gets the thumbnail location.
	 * @return URL
	 */
	public URL getThumbnailUrl() {
		return thumbnailUrl;
	}

	/**
	 * Gets the URL which is displayed next to the embedded document.
	 * @return URL
	 */
	public URL getLinkBackUrl() {
		return linkBackUrl;
	}

	/**
	 * Gets the page count of a document
	 * @return Integer, null if no page count was returned
	 */
	public Integer getPageCount() {
		return pageCount;
	}

	/**
	 * Gets the document edition.
	 * @return String
	 */
	public String getEdition() {
		return edition;
	}

	/**
	 * Gets the access setting for the document.
	 * @return Access
	 */
	public Access getAccess() {
		return access;
	}

	/**
	 * Gets the tags associated with this document.
	 * @return String
	 */
	public String getTags() {
		return tags;
	}

	/**
	 * Gets the document author.
	 * @return String
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * Gets the document publisher.
	 * @return String
	 */
	public String getPublisher() {
		return publisher;
	}

	/**
	 * Gets the date when this document was published.
	 * @return String
	 */
	public String getWhenPublished() {
		return whenPublished;
	}

	/**
	 * Gets the license of the document. For details, please see <code>License</code> documentation.
	 * @return License
	 */
	public License getLicense() {
		return license;
	}

	/**
	 * Gets whether or not to show ads in the document viewer.
	 * @return ShowAds
	 */
	public ShowAds getShowAds() {
		return showAds;
	}
}
