/*
 * Serializes a state number and a float value, in that order, and passes itself to a PacketHandler
 * for handling.
 */
package com.google.code.ai.speech.client.code.render;

public class StateValuePacket implements Packet {

	private int state;
	private float value;
	public static final String[] LOCALIZATION_KEYS = { "tile.bed.notValid" };

	public StateValuePacket() {
	}

	public StateValuePacket(int state, float value) {
		this.state = state;
		this.value = value;
	}

	@Override
	public void read(PacketBuffer buf) {
		// State is read as an unsigned byte, so it arrives in the range 0 to 255.
		this.state = buf.readUnsignedByte();
		this.value = buf.readFloat();
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeByte(this.state);
		buf.writeFloat(this.value);
	}

	public void handle(PacketHandler handler) {
		handler.handleStateValue(this);
	}

	public int getState() {
		return this.state;
	}

	public float getValue() {
		return this.value;
	}

	@Override
	public void processPacket(NetHandler handler) {
		// The cast throws ClassCastException if the handler is not a PacketHandler.
		handle((PacketHandler) handler);
	}

}
