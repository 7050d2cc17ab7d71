/*
 * Validates a logger interface by reflection and records its annotated parts as descriptors.
 * describeLoggerInterface checks the interface itself, then scans its public fields for LogLevel
 * constants and its public methods for LogLevelChecker and LogMessage methods, throwing
 * IllegalArgumentException at the first broken rule. Accepted members are gathered into lists,
 * turned into arrays and handed to a private descriptor class that copies them; all nested
 * descriptor fields are final and set once in their constructors.
 */
package com.google.code.ultralog.factory;

import com.google.code.ultralog.LogLevel;
import com.google.code.ultralog.LogLevelChecker;
import com.google.code.ultralog.LogMessage;
import com.google.code.ultralog.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoggerInterfaceUtils
{
	/**
	 * Throws even when invoked reflectively, so no instance can be created and only the static
	 * method is used.
	 */
	private LoggerInterfaceUtils()
	{
		throw new UnsupportedOperationException("Do not instantiate me");
	}

	/**
	 * Entries keep the order in which getFields and getMethods return them, which the reflection
	 * API does not fix, so callers should not rely on position to find a given level or method.
	 */
	public static LoggerInterfaceDescriptor describeLoggerInterface(Class<? extends Logger> loggerInterface)
	{
		if (loggerInterface == null)
		{
			throw new IllegalArgumentException("Logger interface is null");
		}
		if (!loggerInterface.isInterface())
		{
			throw new IllegalArgumentException("Logger interface is not actually an interface: " + loggerInterface);
		}
		// Only a member interface can be declared private, so this check matters for nested
		// interfaces; a private one is rejected before any member is read.
		if (Modifier.isPrivate(loggerInterface.getModifiers()))
		{
			throw new IllegalArgumentException("Logger interface is private: " + loggerInterface);
		}

		// getFields yields public fields only, including those inherited from superinterfaces, so
		// level constants declared in a parent logger interface are picked up too.
		final Field[] fields = loggerInterface.getFields();

		// log level descriptors
		final List<LoggerInterfaceDescriptor.LogLevelDescriptor> logLevelDescriptors = new ArrayList<LoggerInterfaceDescriptor.LogLevelDescriptor>(fields.length);
		// Tracks level values already seen so no two constants share a value; with A = 1 and B =
		// 1, whichever is read second fails with "Duplicate logging level: 1". Names are not
		// compared.
		final Set<Integer> levels = new HashSet<Integer>();
		for (final Field field : fields)
		{
			final LogLevel logLevelAnnotation = field.getAnnotation(LogLevel.class);
			if (logLevelAnnotation != null)
			{
				// Requires the primitive int exactly; an Integer, long or short constant is
				// rejected.
				if (!int.class.equals(field.getType()))
				{
					throw new IllegalArgumentException("Logging level constant is not of type int: " + field);
				}
				final int modifiers = field.getModifiers();
				if (!Modifier.isPublic(modifiers))
				{
					throw new IllegalArgumentException("Logging level field is not public: " + field);
				}
				if (!Modifier.isStatic(modifiers))
				{
					throw new IllegalArgumentException("Logging level field is not static:" + field);
				}
				if (!Modifier.isFinal(modifiers))
				{
					throw new IllegalArgumentException("Logging level field is not final:" + field);
				}

				int level;
				try
				{
					// The null receiver works only because the static check above has already
					// passed; for an instance field getInt(null) would throw NullPointerException
					// instead.
					level = field.getInt(null);

				}
				catch (IllegalAccessException ex)
				{
					// An access failure is wrapped in an Error, not an IllegalArgumentException,
					// so callers catching IllegalArgumentException for bad interfaces will not
					// catch it.
					throw new Error("Cannot access logging level field value:" + field, ex);
				}

				if (!levels.add(level))
				{
					throw new IllegalArgumentException("Duplicate logging level: " + level);
				}

				logLevelDescriptors.add(new MyLogLevelDescriptor(field, field.getName(), level));
			}
		}

		// log level checker and log message descriptos
		final Method[] methods = loggerInterface.getMethods();
		final List<LoggerInterfaceDescriptor.LogLevelCheckerDescriptor> logLevelCheckerDescriptors = new ArrayList<LoggerInterfaceDescriptor.LogLevelCheckerDescriptor>(methods.length);
		final List<LoggerInterfaceDescriptor.LogMessageDescriptor> logMessageDescriptors = new ArrayList<LoggerInterfaceDescriptor.LogMessageDescriptor>(methods.length);
		for (final Method method : methods)
		{
			// The two annotation checks are independent rather than else-branches, so a method
			// carrying both passes through both; since one requires boolean and the other void,
			// such a method always ends in an exception.
			final LogLevelChecker logLevelCheckerAnnotation = method.getAnnotation(LogLevelChecker.class);
			if (logLevelCheckerAnnotation != null)
			{
				if (!boolean.class.equals(method.getReturnType()))
				{
					throw new IllegalArgumentException("Logging level checker method return type is not boolean: " + method);
				}
				if (method.getParameterTypes().length > 0)
				{
					throw new IllegalArgumentException("Logging level checker method accepts too many parameters: " + method);
				}
				final int modifiers = method.getModifiers();
				if (!Modifier.isPublic(modifiers))
				{
					throw new IllegalArgumentException("Logging level checker method is not public: " + method);
				}
				if (Modifier.isStatic(modifiers))
				{
					throw new IllegalArgumentException("Logging level checker method is static:" + method);
				}

				// The level comes straight from the annotation and is not matched against the
				// level constants collected above, so a checker may name a value no constant
				// declares.
				logLevelCheckerDescriptors.add(new MyLogLevelCheckerDescriptor(method, logLevelCheckerAnnotation.level()));
			}

			final LogMessage logMessageAnnotation = method.getAnnotation(LogMessage.class);
			if (logMessageAnnotation != null)
			{
				if (!void.class.equals(method.getReturnType()))
				{
					throw new IllegalArgumentException("Log message method return type is not void: " + method);
				}
				final int modifiers = method.getModifiers();
				if (!Modifier.isPublic(modifiers))
				{
					throw new IllegalArgumentException("Log message method is not public: " + method);
				}
				if (Modifier.isStatic(modifiers))
				{
					throw new IllegalArgumentException("Log message method is static:" + method);
				}

				logMessageDescriptors.add(new MyLogMessageDescriptor(method, logMessageAnnotation.level(), logMessageAnnotation.template()));
			}
		}

		return new MyLoggerInterfaceDescriptor(
				logLevelDescriptors.toArray(new LoggerInterfaceDescriptor.LogLevelDescriptor[logLevelDescriptors.size()]),
				logLevelCheckerDescriptors.toArray(new LoggerInterfaceDescriptor.LogLevelCheckerDescriptor[logLevelCheckerDescriptors.size()]),
				logMessageDescriptors.toArray(new LoggerInterfaceDescriptor.LogMessageDescriptor[logMessageDescriptors.size()])
				);
	}

	/**
	 * Immutable holder for one level constant; a null field or name is rejected at construction.
	 */
	private static class MyLogLevelDescriptor implements LoggerInterfaceDescriptor.LogLevelDescriptor
	{
		private final Field field;
		private final String name;
		private final int level;

		public MyLogLevelDescriptor(Field field, String name, int level)
		{
			if (field == null)
			{
				throw new IllegalArgumentException("Field is null");
			}
			if (name == null)
			{
				throw new IllegalArgumentException("Name is null");
			}
			this.field = field;
			this.name = name;
			this.level = level;
		}

		public Field getField()
		{
			return field;
		}

		public String getName()
		{
			return name;
		}

		public int getLevel()
		{
			return level;
		}
	}

	/**
	 * Pairs a checker method with the level taken from its annotation; a null method is rejected.
	 */
	private static class MyLogLevelCheckerDescriptor implements LoggerInterfaceDescriptor.LogLevelCheckerDescriptor
	{
		private final Method method;
		private final int level;

		public MyLogLevelCheckerDescriptor(Method method, int level)
		{
			if (method == null)
			{
				throw new IllegalArgumentException("Method is null");
			}
			this.method = method;
			this.level = level;
		}

		public Method getMethod()
		{
			return method;
		}

		public int getLevel()
		{
			return level;
		}
	}

	/**
	 * Holds a message method with its annotation level and template; a null method or template is
	 * rejected.
	 */
	private static class MyLogMessageDescriptor implements LoggerInterfaceDescriptor.LogMessageDescriptor
	{
		private final Method method;
		private final int level;
		private final String template;

		public MyLogMessageDescriptor(Method method, int level, String template)
		{
			if (method == null)
			{
				throw new IllegalArgumentException("Method is null");
			}
			if (template == null)
			{
				throw new IllegalArgumentException("Level is null");
			}
			this.method = method;
			this.level = level;
			this.template = template;
		}

		public Method getMethod()
		{
			return method;
		}

		public int getLevel()
		{
			return level;
		}

		public String getTemplate()
		{
			return template;
		}
	}

	/**
	 * Keeps its own copies of the three arrays, so later changes to the arrays passed in do not
	 * reach it; the copies are shallow and share the descriptor objects.
	 */
	private static class MyLoggerInterfaceDescriptor implements LoggerInterfaceDescriptor
	{
		private final LoggerInterfaceDescriptor.LogLevelDescriptor[] logLevelDescriptors;
		private final LoggerInterfaceDescriptor.LogLevelCheckerDescriptor[] logLevelCheckerDescriptors;
		private final LoggerInterfaceDescriptor.LogMessageDescriptor[] logMessageDescriptors;

		public MyLoggerInterfaceDescriptor(
				LoggerInterfaceDescriptor.LogLevelDescriptor[] logLevelDescriptors,
				LoggerInterfaceDescriptor.LogLevelCheckerDescriptor[] logLevelCheckerDescriptors,
				LoggerInterfaceDescriptor.LogMessageDescriptor[] logMessageDescriptors)
		{
			if (logLevelDescriptors == null)
			{
				throw new IllegalArgumentException("Log level descriptors is null");
			}
			if (logLevelCheckerDescriptors == null)
			{
				throw new IllegalArgumentException("Log level checker descritpros is null");
			}
			if (logMessageDescriptors == null)
			{
				throw new IllegalArgumentException("Log message descritpros is null");
			}
			this.logLevelDescriptors = logLevelDescriptors.clone();
			this.logLevelCheckerDescriptors = logLevelCheckerDescriptors.clone();
			this.logMessageDescriptors = logMessageDescriptors.clone();
		}

		public int getLogLevelCount()
		{
			return logLevelDescriptors.length;
		}

		/**
		 * Bounds are checked explicitly so a bad index raises IllegalArgumentException with the
		 * count rather than ArrayIndexOutOfBoundsException; with two levels, index 2 gives
		 * "Index(2) >= log level count(2)".
		 */
		public LoggerInterfaceDescriptor.LogLevelDescriptor getLogLevelAt(int index)
		{
			if (index < 0)
			{
				throw new IllegalArgumentException("Index < 0: " + index);
			}
			final int count = logLevelDescriptors.length;
			if (index >= count)
			{
				throw new IllegalArgumentException("Index(" + index + ") >= log level count(" + count + ")");
			}
			return logLevelDescriptors[index];
		}

		public int getLogLevelCheckerCount()
		{
			return logLevelCheckerDescriptors.length;
		}

		/**
		 * Same bounds rule as getLogLevelAt, applied to the checker array.
		 */
		public LoggerInterfaceDescriptor.LogLevelCheckerDescriptor getLogLevelCheckerAt(int index)
		{
			if (index < 0)
			{
				throw new IllegalArgumentException("Index < 0: " + index);
			}
			final int count = logLevelCheckerDescriptors.length;
			if (index >= count)
			{
				throw new IllegalArgumentException("Index(" + index + ") >= log level checker count(" + count + ")");
			}
			return logLevelCheckerDescriptors[index];
		}

		public int getLogMessageCount()
		{
			return logMessageDescriptors.length;
		}

		public LoggerInterfaceDescriptor.LogMessageDescriptor getLogMessageAt(int index)
		{
			if (index < 0)
			{
				throw new IllegalArgumentException("Index < 0: " + index);
			}
			final int count = logMessageDescriptors.length;
			if (index >= count)
			{
				throw new IllegalArgumentException("Index(" + index + ") >= log message count(" + count + ")");
			}
			return logMessageDescriptors[index];
		}
	}
}
