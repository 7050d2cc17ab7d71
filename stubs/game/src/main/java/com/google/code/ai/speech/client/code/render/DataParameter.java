package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's key of an entity's synced value: a number and the kind of value. */
public class DataParameter
{
	public final int id;
	public final DataSerializers serializer;

	public DataParameter(int id, DataSerializers serializer)
	{
		this.id = id;
		this.serializer = serializer;
	}

	@Override
	public String toString()
	{
		return "DataParameter" + id + "(" + serializer + ")";
	}
}
