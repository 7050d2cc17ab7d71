/*
 * Writes pom.xml files that carry the POM namespace, sets a MavenProject into a mojo's private
 * project field, and records the info and error lines the mojo logs.
 */
package com.google.code.pomhelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.logging.SystemStreamLog;
import org.apache.maven.project.MavenProject;

/**
 * Does Maven's part for the mojo tests: hands in the project read from a pom.xml and keeps what
 * the mojo logs.
 */
class MojoTestSupport {

    static final String POM_START = "<project xmlns=\"http://maven.apache.org/POM/4.0.0\">\n"
            + "  <modelVersion>4.0.0</modelVersion>\n";

    /**
     * Creates any missing parent directories and overwrites any pom.xml already there.
     */
    static File writePom(File dir, String body) throws IOException {
        dir.mkdirs();
        File pom = new File(dir, "pom.xml");
        Files.write(pom.toPath(), (POM_START + body + "</project>\n").getBytes(StandardCharsets.UTF_8));
        return pom;
    }

    /**
     * If no pom file exists, the project is an empty MavenProject, but setFile is still called
     * with the path. getDeclaredField finds only fields declared in the mojo's own class, not
     * fields it inherits.
     */
    static void setProject(AbstractMojo mojo, File pom) throws Exception {
        MavenProject project;
        if (pom.isFile()) {
            Model model = new MavenXpp3Reader().read(Files.newBufferedReader(pom.toPath()));
            project = new MavenProject(model);
        } else {
            project = new MavenProject();
        }
        project.setFile(pom);
        Field field = mojo.getClass().getDeclaredField("project");
        field.setAccessible(true);
        field.set(mojo, project);
    }

    /** Keeps the info and error lines a mojo logs. */
    static class RecordingLog extends SystemStreamLog {
        final List<String> info = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        /**
         * Only info(CharSequence) and error(Throwable) are recorded. The other overloads still
         * print through SystemStreamLog.
         */
        @Override
        public void info(CharSequence content) {
            info.add(content.toString());
        }

        @Override
        public void error(Throwable error) {
            errors.add(error.toString());
        }
    }
}
