package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.ScribdResponse;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.ErrorType;
import com.google.code.javascribd.type.License;
import com.google.code.javascribd.type.ResponseStatus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB fill the private fields directly. The results are wrapped in a
 * <result_set> element under the <rsp> root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "docs.search")
@XmlRootElement(name = "rsp")
public class SearchResponse implements ScribdResponse {

	@XmlAttribute(name = "stat")
	private ResponseStatus status;

	@XmlElement(name = "error")
	private ErrorType error;

	/**
	 * Bound to <result_set> with an underscore. GetListResponse binds <resultset>, so the two Set
	 * classes are not interchangeable.
	 */
	@XmlElement(name = "result_set")
	private Set resultSet;

	@Override
	public ResponseStatus getStatus() {
		return status;
	}

	@Override
	public ErrorType getError() {
		return error;
	}

	/**
	 * Null when the response has no <result_set> element.
	 */
	public Set getResultSet() {
		return resultSet;
	}

	/**
	 * Named Set, so java.util.Set cannot be imported in this file without qualifying one of them.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "docs.search.result_set")
	public static class Set {

		@XmlAttribute(name = "list")
		private Boolean list;

		/**
		 * The counts and the start position are camelCase XML attributes of <result_set>, unlike
		 * the underscored element names. Each is null when absent.
		 */
		@XmlAttribute(name = "totalResultsAvailable")
		private Integer totalResultsAvailable;

		@XmlAttribute(name = "totalResultsReturned")
		private Integer totalResultsReturned;

		@XmlAttribute(name = "firstResultPosition")
		private Integer firstResultPosition;

		@XmlElement(name = "result", type = Entry.class)
		private List<Entry> entries;

		/**
		 * Gets a list of <code>Entry</code> instances representing the result.
		 * @return List of Entry
		 */
		public List<Entry> getEntries() {
			// JAXB leaves the field null when there is no <result> element, so the list is created
			// here and the getter never returns null. The caller gets the field itself.
			if (entries == null) {
				entries = new ArrayList<Entry>();
			}
			return entries;
		}

		/**
		 * Gets a Boolean value indicating if this is a list of entries.
		 * @return Boolean
		 */
		public Boolean getList() {
			return list;
		}

		/**
		 * Gets the total number of results matching the search terms.
		 * @return Integer
		 */
		public Integer getTotalResultsAvailable() {
			return totalResultsAvailable;
		}

		/**
		 * Gets the number of results returned.
		 * @return Integer
		 */
		public Integer getTotalResultsReturned() {
			return totalResultsReturned;
		}

		/**
		 * Gets the starting position of the result set
		 * @return Integer
		 */
		public Integer getFirstResultPosition() {
			return firstResultPosition;
		}

	}

	/**
	 * Unlike GetListResponse.Entry, there are no conversion or upload time fields, but tags and
	 * license are added. Missing elements leave their fields null.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "docs.search.result")
	public static class Entry {
		@XmlElement(name = "doc_id")
		private DocumentId docId;

		@XmlElement(name = "title")
		private String title;

		@XmlElement(name = "description")
		private String description;

		@XmlElement(name = "access_key")
		private String accessKey;

		@XmlElement(name = "page_count")
		private Integer pageCount;

		@XmlElement(name = "secret_password")
		private String secretPassword;

		@XmlElement(name = "thumbnail_url")
		private URL thumbnailUrl;

		@XmlElement(name = "tags")
		private String tags;

		@XmlElement(name = "license")
		private License license;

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
		 * Gets the access key required for embedding
		 * @return String
		 */
		public String getAccessKey() {
			return accessKey;
		}

		/**
		 * Gets the page count of a document
		 * @return Integer, null if no page count was returned
		 */
		public Integer getPageCount() {
			return pageCount;
		}

		/**
		 * Gets the secret_password for this particular document.
		 * @return String
		 */
		public String getSecretPassword() {
			return secretPassword;
		}

		/**
		 * Gets the thumbnail location
		 * @return URL
		 */
		public URL getThumbnailUrl() {
			return thumbnailUrl;
		}

		/**
		 * Gets the tags associated with this document
		 * @return String
		 */
		public String getTags() {
			return tags;
		}

		/**
		 * Gets the license of the document
		 * @see License
		 * @return License
		 */
		public License getLicense() {
			return license;
		}
	}
}
