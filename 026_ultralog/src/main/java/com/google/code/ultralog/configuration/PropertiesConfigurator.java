/*
 * Builds a logger configuration provider from a java.util.Properties object. A "writers" list
 * names writer sections. Each section chooses an output stream, a record pattern, a base logger
 * interface whose level names may be used, a default level and levels per logger-name prefix, and
 * it becomes a name-based provider. Sections that fail are reported on standard error and skipped.
 * The remaining providers are used alone or combined into a composite, and the static configure
 * methods install the result in LoggerManager.
 */
package com.google.code.ultralog.configuration;

import com.google.code.ultralog.Logger;
import com.google.code.ultralog.LoggerManager;
import com.google.code.ultralog.factory.LoggerInterfaceDescriptor;
import com.google.code.ultralog.factory.LoggerInterfaceUtils;
import com.google.code.ultralog.formatter.gfree.GarbageFreeFormatterFactory;
import com.google.code.ultralog.template.TemplateUtils;
import com.google.code.ultralog.writer.CharacterOutputStreamLogRecordWriter;
import com.google.code.ultralog.writer.GarbageFreeOutputStreamWriter;
import com.google.code.ultralog.writer.LogRecordWriter;
import com.google.code.ultralog.writer.TemplateLogRecordFormatter;
import com.google.code.ultralog.writer.WriterCharacterOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Configurator based on java properties
 */
public class PropertiesConfigurator {

	/**
	 * Configuration provider
	 */
	private final LoggerConfigurationProvider configurationProvider;

	/**
	 * Constructs PropertiesConfigurator
	 * 
	 * @param properties
	 *            properties
	 */
	public PropertiesConfigurator(final Properties properties) {
		if (properties == null) {
			throw new IllegalArgumentException("Properties is null");
		}

		final String writersList = properties.getProperty("writers", "")
				.trim();

		final String[] writerPrefixes;

		// writers = "console file" gives the prefixes "writer.console" and "writer.file". When the
		// property is missing or blank, the single prefix "writer" is used, so keys look like
		// writer.type.
		if (writersList.isEmpty()) {
			writerPrefixes = new String[] { "writer" };
		} else {
			// The list is trimmed first, so splitting on runs of whitespace yields no empty
			// leading name.
			final String[] writers = writersList.split("\\s+");
			final int count = writers.length;

			writerPrefixes = new String[count];

			for (int i = 0; i < count; i++) {
				writerPrefixes[i] = "writer." + writers[i];
			}
		}

		final List<LoggerConfigurationProvider> providers = new ArrayList<LoggerConfigurationProvider>();

		for (final String writerPrefix : writerPrefixes) {
			// A failing section does not stop the others. The constructor throws only when every
			// section has failed.
			try {

				providers.add(createConfigurationProvider(properties,
						writerPrefix));
			} catch (Exception ex) {
				System.err.println("Failed to configure writer: " + writerPrefix);
				ex.printStackTrace();
			}
		}

		final int count = providers.size();

		if (count == 0) {
			throw new IllegalArgumentException(
					"Initialization of all writers failed");
		}
		// A single provider is used directly, without a composite layer around it.
		if (count == 1) {
			this.configurationProvider = providers.get(0);
		} else {
			this.configurationProvider = new CompositeLoggerConfigurationProvider(
					providers.toArray(new LoggerConfigurationProvider[count]));
		}
	}

	/**
	 * Returns logger configuration provider
	 * 
	 * @return logger configuration provider
	 */
	public LoggerConfigurationProvider getLoggerConfigurationProvider() {
		return this.configurationProvider;
	}

	/**
	 * Configures default Ultralog logger manager using specified properties
	 * object
	 * 
	 * @param properties
	 *            properties
	 */
	public static void configure(final Properties properties) {
		if (properties == null) {
			throw new IllegalArgumentException("Properties is null");
		}

		final PropertiesConfigurator configurator = new PropertiesConfigurator(
				properties);
		LoggerManager.setLoggerConfigurationProvider(configurator
				.getLoggerConfigurationProvider());
	}

	/**
	 * Configures default Ultralog logger manager using specified properties file
	 * 
	 * @param file
	 *            file name
	 * @throws IOException
	 *             I/O error
	 */
	public static void configure(final File file) throws IOException {
		if (file == null) {
			throw new IllegalArgumentException("File name is null");
		}

		// The finally block closes the stream whether loading or configuring throws.
		final InputStream input = new FileInputStream(file);

		try {
			final Properties properties = new Properties();

			properties.load(input);

			configure(properties);
		} finally {
			input.close();
		}
	}

	/**
	 * Creates configuration provider
	 * 
	 * @param properties
	 *            properties
	 * @param prefix
	 *            prefix
	 * @return configuration provider
	 * @throws Exception
	 *             exception
	 */
	@SuppressWarnings("unchecked")
	private static LoggerConfigurationProvider createConfigurationProvider(
			final Properties properties, final String prefix) throws Exception {
		if (properties == null) {
			throw new IllegalArgumentException("Properties is null");
		}

		// The type defaults to stdout when the key is absent. Any value other than stdout, stderr
		// or file is rejected.
		final String type = properties.getProperty(prefix + ".type", "stdout");

		final OutputStream output;

		if ("stdout".equals(type)) {
			output = System.out;
		} else if ("stderr".equals(type)) {
			output = System.err;
		} else if ("file".equals(type)) {
			final String fileNameProperty = prefix + ".fileName";
			final String fileName = properties.getProperty(fileNameProperty);

			if (fileName == null) {
				throw new IllegalArgumentException("Missing property: "
						+ fileNameProperty);
			}

			// The file is opened in append mode, so its existing content is kept.
			output = new FileOutputStream(fileName, true);
		} else {
			throw new IllegalArgumentException("Unsupported writer type: "
					+ type);
		}
		
		final String pattern = properties.getProperty(prefix + ".pattern", "${levelName} ${timestamp:T%Y-%m-%d %H:%i:%s.%F} [${threadName}] ${logger}: ${message}\n");

		// Each section gets one writer, shared by its default configuration and all its per-prefix
		// configurations.
		final LogRecordWriter logRecordWriter = new CharacterOutputStreamLogRecordWriter(
				new WriterCharacterOutputStream(new GarbageFreeOutputStreamWriter(output)),
				
				new TemplateLogRecordFormatter(TemplateUtils.parseTemplate(pattern), GarbageFreeFormatterFactory.INSTANCE));

		final String baseInterface = properties.getProperty(prefix
				+ ".baseInterface",
				"com.google.code.ultralog.BasicLogger");

		// Class.forName throws if the class cannot be loaded. The constructor catches that and
		// skips the section.
		final Class baseInterfaceClass = Class.forName(baseInterface);

		if (!Logger.class.isAssignableFrom(baseInterfaceClass)) {
			throw new IllegalArgumentException(
					"Base interface does not extend Logger: "
							+ baseInterfaceClass.getName());
		}

		final LoggerInterfaceDescriptor baseInterfaceDescriptor = LoggerInterfaceUtils
				.describeLoggerInterface(baseInterfaceClass);

		// Maps each level name declared by the base interface to its number, so a level property
		// may hold either a name or a number.
		final Map<String, Integer> levelNames = new HashMap<String, Integer>();

		final int levelCount = baseInterfaceDescriptor.getLogLevelCount();

		for (int i = 0; i < levelCount; i++) {
			final LoggerInterfaceDescriptor.LogLevelDescriptor levelDescriptor = baseInterfaceDescriptor
					.getLogLevelAt(i);
			levelNames.put(levelDescriptor.getName(), levelDescriptor.getLevel());
		}

		final String defaultLevelString = properties.getProperty(prefix
				+ ".level", "0").trim();

		// The value is looked up as a level name first. Otherwise it is parsed as an integer, and
		// a NumberFormatException fails the whole section. The default text is "0".
		Integer defaultLevel = levelNames.get(defaultLevelString);

		if (defaultLevel == null) {
			defaultLevel = Integer.valueOf(defaultLevelString);
		}

		final List<String> prefixes = new ArrayList<String>();

		final List<LoggerConfiguration> configurations = new ArrayList<LoggerConfiguration>();

		// The trailing dot keeps the default-level key out of this scan. For prefix "writer",
		// "writer.level" sets the default, while "writer.level.com.foo" sets the level for names
		// under "com.foo".
		final String levelPrefix = prefix + ".level.";
		final int levelPrefixLength = levelPrefix.length();

		for (final Object key : properties.keySet()) {
			final String keyString = key.toString();

			if (keyString.startsWith(levelPrefix)) {
				final String loggerNamePrefix = keyString
						.substring(levelPrefixLength);
				final String levelString = properties.getProperty(keyString)
						.trim();

				Integer level = levelNames.get(levelString);

				if (level == null) {
					level = Integer.valueOf(levelString);
				}

				// Both lists grow together, so their indexes line up as
				// NameBasedLoggerConfigurationProvider requires.
				prefixes.add(loggerNamePrefix);
				configurations.add(new SimpleLoggerConfiguration(level,
						logRecordWriter));
			}
		}

		return new NameBasedLoggerConfigurationProvider(
				new SimpleLoggerConfiguration(defaultLevel, logRecordWriter),
				prefixes.toArray(new String[prefixes.size()]),
				configurations
						.toArray(new LoggerConfiguration[configurations.size()]));
	}
}
