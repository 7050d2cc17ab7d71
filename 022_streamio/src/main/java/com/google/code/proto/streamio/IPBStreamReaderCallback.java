/*
 * Callback interface whose single method receives a message typed T, any GeneratedMessage subtype.
 */
package com.google.code.proto.streamio;

import com.google.protobuf.GeneratedMessage;

public interface IPBStreamReaderCallback<T extends GeneratedMessage> {
	void handleDeserializedMessage(T message);
}
