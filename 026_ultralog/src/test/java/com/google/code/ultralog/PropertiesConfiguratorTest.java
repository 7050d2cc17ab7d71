/*
 * Writes a properties file that describes three writers and checks that
 * PropertiesConfigurator.configure builds file writers from it. Each writer gets its file, pattern
 * and level threshold, with a level override for one logger name prefix. A base interface lets a
 * level be given by the name of one of its constants. Two BasicLoggers then log at four levels,
 * and both files are compared exactly. A third writer of type "socket" with no other settings is
 * also listed, and configure still completes.
 */
package com.google.code.ultralog;

import static org.junit.Assert.assertEquals;

import com.google.code.ultralog.configuration.PropertiesConfigurator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesConfiguratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileWritersTakeLevelsPatternsAndBaseInterfaceFromProperties() throws Exception {
        File all = new File(folder.getRoot(), "all.log");
        File warnings = new File(folder.getRoot(), "warnings.log");
        Properties properties = new Properties();
        // Writer names, separated by spaces, each read from its writer.<name>.* keys.
        properties.setProperty("writers", "all warnings broken");
        properties.setProperty("writer.all.type", "file");
        properties.setProperty("writer.all.fileName", all.getPath());
        properties.setProperty("writer.all.pattern", "${levelName} ${logger} ${message}\n");
        // WARNING holds for app.web, but the next key gives 2000 to loggers under app.db, so the
        // file gets db's debug but not its trace, and web's warning but not its info.
        properties.setProperty("writer.all.level", "WARNING");
        properties.setProperty("writer.all.level.app.db", "2000");
        properties.setProperty("writer.warnings.type", "file");
        properties.setProperty("writer.warnings.fileName", warnings.getPath());
        properties.setProperty("writer.warnings.pattern", "${message}|");
        // Lets "HIGH" below be resolved from AppLogger's level constants; every record from both
        // loggers passes that threshold.
        properties.setProperty("writer.warnings.baseInterface", GeneratedLoggerTest.AppLogger.class.getName());
        properties.setProperty("writer.warnings.level", "HIGH");
        properties.setProperty("writer.broken.type", "socket");
        File file = folder.newFile("log.properties");
        OutputStream output = new FileOutputStream(file);
        // A null comment writes only the timestamp comment line that Properties.store always adds,
        // before the escaped entries.
        properties.store(output, null);
        output.close();

        PropertiesConfigurator.configure(file);
        BasicLogger db = LoggerManager.createLogger(BasicLogger.class, "app.db.pool");
        BasicLogger web = LoggerManager.createLogger(BasicLogger.class, "app.web");
        db.trace("t");
        db.debug("d");
        web.info("i");
        web.warning("w");

        assertEquals("DEBUG app.db.pool d\nWARNING app.web w\n", new String(Files.readAllBytes(all.toPath())));
        // Records appear in call order, each ending with the pattern's "|".
        assertEquals("t|d|i|w|", new String(Files.readAllBytes(warnings.toPath())));
    }

}
