/*
 * Builds logger objects for a given logger interface, keeping one cached helper per interface that
 * holds the implementing class and its constructor. The helper first looks for a class named after
 * the interface with "$Impl" appended. It uses that class only if it is a public, concrete class
 * that implements the interface and has a (String, LoggerConfiguration, FormatterFactory)
 * constructor; otherwise it generates such a class at runtime in its own class loader. Each
 * createLogger call looks up the configuration for the logger name and passes it, along with the
 * shared formatter factory, to that constructor.
 */
package com.google.code.ultralog.factory;

import com.google.code.ultralog.Logger;
import com.google.code.ultralog.configuration.LoggerConfiguration;
import com.google.code.ultralog.configuration.LoggerConfigurationProvider;
import com.google.code.ultralog.formatter.FormatterFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class GeneratingLoggerFactory implements LoggerFactory {

	private final LoggerConfigurationProvider loggerConfigurationProvider;

	private final FormatterFactory formatterFactory;

	/**
	 * Keyed by logger interface and never pruned, so the lookup or generation of an implementation
	 * class happens at most once per interface per factory. It is only touched inside the
	 * synchronized createLogger.
	 */
	private final Map<Class<? extends Logger>, LoggerInstantiator<? extends Logger>> instantiators = new HashMap<Class<? extends Logger>, LoggerInstantiator<? extends Logger>>();

	public GeneratingLoggerFactory(final LoggerConfigurationProvider loggerConfigurationProvider,
			final FormatterFactory formatterFactory) {
		if (loggerConfigurationProvider == null)
			throw new IllegalArgumentException("Logger configuration provider is null");
		if (formatterFactory == null)
			throw new IllegalArgumentException("Formatter factory is null");

		this.loggerConfigurationProvider = loggerConfigurationProvider;
		this.formatterFactory = formatterFactory;
	}

	/**
	 * Synchronized because the HashMap is not thread-safe and the get-then-put must be atomic, so
	 * two threads cannot generate two classes for the same interface. A new logger object is built
	 * on every call, even for a repeated name; only the helper is reused.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends Logger> T createLogger(final Class<T> loggerInterface, final String loggerName) {
		if (loggerInterface == null)
			throw new IllegalArgumentException("Logger interface is null");
		if (loggerName == null)
			throw new IllegalArgumentException("Logger name is null");

		// The unchecked cast holds because each helper is stored only under the interface it was
		// built for.
		LoggerInstantiator<T> instantiator = (LoggerInstantiator<T>) this.instantiators.get(loggerInterface);
		if (instantiator == null) {
			instantiator = new LoggerInstantiator<T>(loggerInterface);
			this.instantiators.put(loggerInterface, instantiator);
		}

		return instantiator.instantiate(loggerName, this.loggerConfigurationProvider.getConfiguration(loggerName),
				this.formatterFactory);
	}

	private static class LoggerInstantiator<T extends Logger> {

		private final Class<? extends T> loggerClass;

		private final Constructor<? extends T> loggerConstructor;

		@SuppressWarnings("unchecked")
		public LoggerInstantiator(final Class<T> loggerInterface) {
			if (loggerInterface == null)
				throw new IllegalArgumentException("Logger interface is null");
			if (!loggerInterface.isInterface())
				throw new IllegalArgumentException("Logger interface (" + loggerInterface + ") is not an interface");

			// For an interface com.x.AppLog this yields com.x.AppLog$Impl, the binary name a
			// nested class Impl inside that interface would have.
			final String loggerClassName = loggerInterface.getName() + "$Impl";
			Class<? extends T> loggerClass = null;
			Constructor<? extends T> loggerConstructor = null;

			try {
				final Class<?> precompiledClass = Class.forName(loggerClassName);
				boolean valid = true;

				// Chaining on valid means only the first failed check is printed to stderr. A
				// rejected class does not cause an exception; loggerClass stays null and the code
				// falls back to generation.
				if (valid && !loggerInterface.isAssignableFrom(precompiledClass)) {
					System.err.println("Class " + precompiledClass + " does not implement interface " + loggerInterface);
					valid = false;
				}
				if (valid && precompiledClass.isInterface()) {
					System.err.println("Class " + precompiledClass + " is an interface");
					valid = false;
				}

				final int modifiers = precompiledClass.getModifiers();
				if (valid && Modifier.isAbstract(modifiers)) {
					System.err.println("Class " + precompiledClass + " is abstract");
					valid = false;
				}
				if (valid && !Modifier.isPublic(modifiers)) {
					System.err.println("Class " + precompiledClass + " is not public");
					valid = false;
				}
				if (valid) {
					try {
						// Constructor lookup comes last so it only runs once the class is known to
						// be public, concrete and an implementation of the interface.
						loggerConstructor = (Constructor<? extends T>) precompiledClass.getConstructor(String.class,
								LoggerConfiguration.class, FormatterFactory.class);
					}
					catch (final NoSuchMethodException ex) {
						System.err.println("Class " + precompiledClass + " does not have proper constructor");
						valid = false;
					}
				}

				if (valid) {
					loggerClass = (Class<? extends T>) precompiledClass;
				}
			}
			catch (final ClassNotFoundException ex) {
				// ignore
			}

			// No usable precompiled implementation, so generate one at runtime
			if (loggerClass == null) {
				// Each interface gets a fresh loader whose parent is the interface's own loader,
				// so the generated bytecode can resolve the interface and the types it references.
				// The generated class is defined under the same $Impl name.
				final GeneratingClassLoader<T> classLoader = new GeneratingClassLoader<T>(loggerInterface
						.getClassLoader());
				loggerClass = classLoader.generateLoggerClass(loggerClassName, loggerInterface);

				try {
					loggerConstructor = loggerClass.getConstructor(String.class, LoggerConfiguration.class,
							FormatterFactory.class);
				}
				catch (final NoSuchMethodException ex) {
					// A generated class without the expected constructor cannot be recovered from
					// here, so it is reported as an Error rather than a checked exception.
					throw new Error("Generated logger class " + loggerClass
							+ " does not have proper constructor");
				}
			}

			this.loggerClass = loggerClass;
			this.loggerConstructor = loggerConstructor;
		}

		public T instantiate(final String loggerName, final LoggerConfiguration loggerConfiguration,
				final FormatterFactory formatterFactory) {
			if (loggerName == null)
				throw new IllegalArgumentException("Logger name is null");
			if (loggerConfiguration == null)
				throw new IllegalArgumentException("Logger configuration is null");
			if (formatterFactory == null)
				throw new IllegalArgumentException("Formatter factory is null");

			try {
				return this.loggerConstructor.newInstance(loggerName, loggerConfiguration, formatterFactory);
			}
			catch (final InvocationTargetException ex) {
				// The constructor's own exception is unwrapped from the reflection wrapper and
				// attached as the cause.
				throw new Error("Exception occurred while instantiating class " + this.loggerClass
						+ " using constructor " + this.loggerConstructor, ex.getTargetException());
			}
			catch (final InstantiationException ex) {
				throw new Error("Cannot instantiate class " + this.loggerClass + " using constructor "
						+ this.loggerConstructor, ex);
			}
			catch (final IllegalAccessException ex) {
				throw new Error("Cannot access constructor " + this.loggerConstructor + " in logger class "
						+ this.loggerClass, ex);
			}
		}

		private static class GeneratingClassLoader<T extends Logger> extends ClassLoader {

			public GeneratingClassLoader(final ClassLoader parent) {
				super(parent);
			}

			@SuppressWarnings("unchecked")
			public Class<? extends T> generateLoggerClass(final String name, final Class<T> loggerInterface) {
				if (name == null)
					throw new IllegalArgumentException("Name is null");
				if (loggerInterface == null)
					throw new IllegalArgumentException("Logger interface is null");

				// The interface is first turned into a description, and the generator emits class
				// bytes implementing it under the requested name.
				final LoggerClassGenerator generator = new LoggerClassGenerator(LoggerInterfaceUtils
						.describeLoggerInterface(loggerInterface));
				final byte[] classBody = generator.generateLoggerClass(loggerInterface.getName(), name);
				// The whole byte array is defined as one class in this loader, and the result is
				// cast to the interface's implementation type.
				return (Class<? extends T>) defineClass(name, classBody, 0, classBody.length);
			}

		}

	}

}
