package com.google.code.javascribd.docs;

import com.google.code.javascribd.connection.ScribdResponse;
import com.google.code.javascribd.type.ConversionStatus;
import com.google.code.javascribd.type.DocumentId;
import com.google.code.javascribd.type.ErrorType;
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
 * Field access lets JAXB fill the private fields directly, so no setters are needed. The root is
 * the <rsp> element, as in the other response classes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "docs.getList")
@XmlRootElement(name = "rsp")
public class GetListResponse implements ScribdResponse {

	@XmlAttribute(name = "stat")
	private ResponseStatus status;

	@XmlElement(name = "error")
	private ErrorType error;

	/**
	 * Bound to <resultset> without an underscore, as in the sample in GetListResponseTest.
	 * SearchResponse binds <result_set> instead.
	 */
	@XmlElement(name = "resultset")
	private Set resultSet;

	@Override
	public ResponseStatus getStatus() {
		return status;
	}

	@Override
	public ErrorType getError() {
		return error;
	}

	public Set getResultSet() {
		return resultSet;
	}

	/**
	 * Named Set, so inside this file Set means this class, and importing java.util.Set here would
	 * clash.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "docs.getList.result_set")
	public static class Set {

		@XmlAttribute(name = "list")
		private Boolean list;

		/**
		 * Each <result> child becomes one Entry, kept in document order.
		 */
		@XmlElement(name = "result", type = Entry.class)
		private List<Entry> entries;

		public Boolean getList() {
			return list;
		}

		/**
		 * Gets the list of Entry objects returned, never null
		 * @return List of Entry
		 */
		public List<Entry> getEntries() {
			// JAXB leaves the field null when no <result> element is present, so the list is
			// created here to keep the never-null promise. The caller gets the field itself, so
			// changes to it are kept.
			if (entries == null) {
				entries = new ArrayList<Entry>();
			}
			return entries;
		}

	}

	/**
	 * An element missing from the XML leaves its field null, as thumbnail_url and secret_password
	 * are in the first sample result.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "docs.getList.result")
	public static class Entry {
		@XmlElement(name = "doc_id")
		private DocumentId docId;

		@XmlElement(name = "title")
		private String title;

		@XmlElement(name = "description")
		private String description;

		@XmlElement(name = "access_key")
		private String accessKey;

		@XmlElement(name = "conversion_status")
		private ConversionStatus conversionStatus;

		@XmlElement(name = "page_count")
		private Integer pageCount;

		@XmlElement(name = "secret_password")
		private String secretPassword;

		@XmlElement(name = "thumbnail_url")
		private URL thumbnailUrl;

		/**
		 * Kept as the raw text from the response; no date parsing is done.
		 */
		@XmlElement(name = "when_uploaded")
		private String whenUploaded;

		@XmlElement(name = "when_updated")
		private String whenUpdated;

		@XmlElement(name = "reads")
		private Integer reads;

		/**
		 * Gets the Scribd internal document ID
		 * @return DocumentId
		 */
		public DocumentId getDocId() {
			return docId;
		}

		/**
		 * Gets the date when this document was last updated.
		 * @return String
		 */
		public String getWhenUpdated() {
			return whenUpdated;
		}

		/**
		 * Gets the number of times this document has been read.
		 * @return Integer
		 */
		public Integer getReads() {
			return reads;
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
		 * Gets the conversion status for this particular document.
		 * @see ConversionStatus
		 * @return ConversionStatus
		 */
		public ConversionStatus getConversionStatus() {
			return conversionStatus;
		}

		/**
		 * Gets the page count of a document
		 * @see Entry#getConversionStatus()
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
		 * Gets the thumbnail location.
		 * @return URL
		 */
		public URL getThumbnailUrl() {
			return thumbnailUrl;
		}

		/**
		 * Gets the date when this document was uploaded.
		 * @return String
		 */
		public String getWhenUploaded() {
			return whenUploaded;
		}

	}
}
