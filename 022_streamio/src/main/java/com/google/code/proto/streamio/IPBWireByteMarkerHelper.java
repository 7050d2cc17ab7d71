package com.google.code.proto.streamio;

import com.google.protobuf.GeneratedMessage;

import java.util.List;

public interface IPBWireByteMarkerHelper {

	/**
	 * @return: The byte that indicates content start 
	 */
	byte getMarkerForStart();
	
	/**
	 * @return the size of the delimiter in bytes
	 */
	int getDelimiterSize();
	
	/**
	 * @return the size of the byte marker in bytes
	 */
	int getByteMarkerSize();

	/**
	 * @param messages The list of messages desired to be serialized
	 * @return the total estimated size of the given message list as wire bytes
	 */
	int estimateTotalContentLength(List<? extends GeneratedMessage> messages);

	/**
	 * Encodes contentSize as bytes with the most significant byte first, as the method name
	 * states.
	 */
	byte[] integerToBytesBigEndian(int contentSize);

	/**
	 * Turns lengthBytes back into an int length.
	 */
	int bytesToInteger(byte[] lengthBytes);

	byte[] createMessageDelimiter(GeneratedMessage message);

}
