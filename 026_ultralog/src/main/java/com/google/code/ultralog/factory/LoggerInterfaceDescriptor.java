/*
 * Describes a logger interface as three indexed collections: level constants with their field,
 * name and int value, zero-argument level checker methods with a level, and message methods with a
 * level and template.
 */
package com.google.code.ultralog.factory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface LoggerInterfaceDescriptor
{
	public interface LogLevelDescriptor
	{
		Field getField();
		String getName();
		int getLevel();
	}

	public interface LogLevelCheckerDescriptor
	{
		Method getMethod();
		int getLevel();
	}

	public interface LogMessageDescriptor
	{
		Method getMethod();
		int getLevel();
		String getTemplate();
	}

	int getLogLevelCount();
	LogLevelDescriptor getLogLevelAt(int index);

	int getLogLevelCheckerCount();
	LogLevelCheckerDescriptor getLogLevelCheckerAt(int index);

	int getLogMessageCount();
	LogMessageDescriptor getLogMessageAt(int index);
}
