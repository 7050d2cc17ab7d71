package com.google.code.lightssh.common.web.action;

/**
 * Implementations pair the image bytes with the content type that describes them.
 */
public interface ImageAction {

	/**
	 * get binary data of the image that will be rendered on HTML image tag.
	 * 
	 * @return the binary data of the image
	 */
	public byte[] getImageInBytes();

	/**
	 * get content type of the image
	 * 
	 * @return the content type of the image
	 */
	public String getImageContentType();
}
