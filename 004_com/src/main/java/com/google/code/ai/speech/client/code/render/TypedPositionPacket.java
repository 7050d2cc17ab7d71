/*
 * Serializes a chat component followed by a one-byte type, and passes itself to a PacketHandler;
 * read mirrors write's field order.
 */
package com.google.code.ai.speech.client.code.render;

public class TypedPositionPacket implements Packet {

	private ChatComponent message;
	private byte type;

	public TypedPositionPacket() {
	}

	public TypedPositionPacket(ChatComponent message) {
		// Without an explicit type, the type defaults to 1, which isSystem treats as a system
		// message.
		this(message, (byte) 1);
	}

	public TypedPositionPacket(ChatComponent message, byte type) {
		this.message = message;
		this.type = type;
	}

	@Override
	public void read(PacketBuffer buf) {
		this.message = buf.readChatComponent();
		this.type = buf.readByte();
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeChatComponent(this.message);
		buf.writeByte(this.type);
	}

	public void handle(PacketHandler handler) {
		handler.handleTypedPosition(this);
	}

	public ChatComponent getMessage() {
		return this.message;
	}

	// Types 1 and 2 count as system messages
	public boolean isSystem() {
		// For example, type 0 gives false, while types 1 and 2 give true.
		return this.type == 1 || this.type == 2;
	}

	public byte getType() {
		return this.type;
	}

	@Override
	public void processPacket(NetHandler handler) {
		// Dispatch requires a PacketHandler; any other NetHandler fails at this cast.
		handle((PacketHandler) handler);
	}
}
