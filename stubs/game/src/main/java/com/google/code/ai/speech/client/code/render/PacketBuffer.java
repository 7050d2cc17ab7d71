package com.google.code.ai.speech.client.code.render;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the game's packet buffer: bytes written at the end, read from the front (numbers big
 * endian, a string as a var-int length and its UTF-8 bytes, a chat component as its text).
 */
public class PacketBuffer
{
	private byte[] bytes;
	private int readerIndex;
	private int writerIndex;

	public PacketBuffer()
	{
		this(new byte[0]);
	}

	/** A buffer to read the given bytes from. */
	public PacketBuffer(byte[] bytes)
	{
		this.bytes = bytes.clone();
		this.writerIndex = bytes.length;
	}

	/** The bytes written and not yet read. */
	public byte[] toByteArray()
	{
		return Arrays.copyOfRange(bytes, readerIndex, writerIndex);
	}

	public PacketBuffer writeByte(int value)
	{
		if (writerIndex == bytes.length)
		{
			bytes = Arrays.copyOf(bytes, Math.max(16, bytes.length * 2));
		}
		bytes[writerIndex++] = (byte) value;
		return this;
	}

	public byte readByte()
	{
		if (readerIndex >= writerIndex)
		{
			throw new IndexOutOfBoundsException("no byte left to read at " + readerIndex);
		}
		return bytes[readerIndex++];
	}

	public short readUnsignedByte()
	{
		return (short) (readByte() & 0xFF);
	}

	public PacketBuffer writeInt(int value)
	{
		for (int shift = 24; shift >= 0; shift -= 8)
		{
			writeByte(value >>> shift);
		}
		return this;
	}

	public int readInt()
	{
		int value = 0;
		for (int i = 0; i < 4; i++)
		{
			value = value << 8 | readUnsignedByte();
		}
		return value;
	}

	public PacketBuffer writeFloat(float value)
	{
		return writeInt(Float.floatToIntBits(value));
	}

	public float readFloat()
	{
		return Float.intBitsToFloat(readInt());
	}

	/** Seven bits a byte, low bits first, the top bit set on every byte but the last. */
	public PacketBuffer writeVarInt(int value)
	{
		while ((value & ~0x7F) != 0)
		{
			writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		return writeByte(value);
	}

	public int readVarInt()
	{
		int value = 0;
		for (int shift = 0;; shift += 7)
		{
			byte b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
			{
				return value;
			}
		}
	}

	public PacketBuffer writeString(String value)
	{
		byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
		writeVarInt(utf8.length);
		for (byte b : utf8)
		{
			writeByte(b);
		}
		return this;
	}

	public String readString()
	{
		byte[] utf8 = new byte[readVarInt()];
		for (int i = 0; i < utf8.length; i++)
		{
			utf8[i] = readByte();
		}
		return new String(utf8, StandardCharsets.UTF_8);
	}

	public PacketBuffer writeChatComponent(ChatComponent component)
	{
		return writeString(component.getText());
	}

	public ChatComponent readChatComponent()
	{
		return new ChatComponent(readString());
	}
}
