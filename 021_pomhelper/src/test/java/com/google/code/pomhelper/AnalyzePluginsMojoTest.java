/*
 * Tests the duplicate-plugin goal on poms written to a temporary folder. Duplicates are reported
 * in one info message with a part for each section. failBuild turns the duplicates into a
 * MojoExecutionException, but only after the report is logged. A pom with no duplicates, or with
 * no build section, logs one message. skip logs only that it skips. A pom without the POM
 * namespace stops the goal. Each mojo is wired by hand through MojoTestSupport: it is given a log,
 * a project, and the two flags, and then execute is called.
 */
package com.google.code.pomhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.apache.maven.plugin.MojoExecutionException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AnalyzePluginsMojoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A null groupId leaves the element out. The jar and clean expectations show that a missing
     * groupId counts as org.apache.maven.plugins.
     */
    private static String plugin(String groupId, String artifactId) {
        return "<plugin>" + (groupId == null ? "" : "<groupId>" + groupId + "</groupId>")
                + "<artifactId>" + artifactId + "</artifactId><version>1</version></plugin>\n";
    }

    /**
     * exec three times and jar in both spellings in plugins; clean twice in pluginManagement;
     * surefire once in each section, which is no duplicate.
     */
    private File duplicatesPom() throws Exception {
        // exec appears three times and is reported twice. jar is written once without a groupId
        // and once with org.apache.maven.plugins, and the two count as one plugin. surefire
        // appears once in each section, and sections are checked apart.
        return MojoTestSupport.writePom(tmp.getRoot(), "<build><pluginManagement><plugins>\n"
                + plugin(null, "maven-clean-plugin") + plugin(null, "maven-surefire-plugin")
                + plugin(null, "maven-clean-plugin") + "</plugins></pluginManagement>\n<plugins>\n"
                + plugin("org.codehaus.mojo", "exec-maven-plugin") + plugin(null, "maven-jar-plugin")
                + plugin("org.codehaus.mojo", "exec-maven-plugin") + plugin(null, "maven-surefire-plugin")
                + plugin("org.apache.maven.plugins", "maven-jar-plugin")
                + plugin("org.codehaus.mojo", "exec-maven-plugin") + "</plugins></build>\n");
    }

    /**
     * The log is set before execute, so every info line the mojo writes ends up in the returned
     * log's info list.
     */
    private MojoTestSupport.RecordingLog run(File pom, boolean failBuild, boolean skip) throws Exception {
        AnalyzePluginsMojo mojo = new AnalyzePluginsMojo();
        MojoTestSupport.RecordingLog log = new MojoTestSupport.RecordingLog();
        mojo.setLog(log);
        MojoTestSupport.setProject(mojo, pom);
        mojo.setFailBuild(failBuild);
        mojo.setSkip(skip);
        mojo.execute();
        return log;
    }

    private static void assertReport(MojoTestSupport.RecordingLog log) {
        assertEquals(1, log.info.size());
        String report = log.info.get(0);
        assertTrue(report, report.startsWith("List of duplicate plugins defined in <plugins/> in your pom.xml:\n"));
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of exec lines; that number must be 2 for three declarations.
        assertEquals(report, 2, report.split("\to org.codehaus.mojo:exec-maven-plugin\n", -1).length - 1);
        assertTrue(report, report.contains("\to org.apache.maven.plugins:maven-jar-plugin\n"));
        assertTrue(report, report.contains("List of duplicate plugins defined in <pluginManagement/> in your pom.xml:\n"
                + "\to org.apache.maven.plugins:maven-clean-plugin\n"));
        // surefire must not appear at all, since it is declared once per section.
        assertTrue(report, !report.contains("surefire"));
    }

    @Test
    public void reportsDuplicatesWithoutFailingByDefault() throws Exception {
        assertReport(run(duplicatesPom(), false, false));
    }

    @Test
    public void failBuildStopsTheBuildAfterTheReport() throws Exception {
        AnalyzePluginsMojo mojo = new AnalyzePluginsMojo();
        MojoTestSupport.RecordingLog log = new MojoTestSupport.RecordingLog();
        mojo.setLog(log);
        MojoTestSupport.setProject(mojo, duplicatesPom());
        mojo.setFailBuild(true);
        try {
            mojo.execute();
            fail("duplicates must fail the build");
        } catch (MojoExecutionException e) {
            // The report must still be logged before the exception is thrown, which assertReport
            // checks below.
            assertEquals("Found duplicate plugins.", e.getMessage());
        }
        assertReport(log);
    }

    @Test
    public void cleanPomPassesEvenWithFailBuild() throws Exception {
        // The two jar entries in plugins have different groupIds, so they differ. The jar entry in
        // pluginManagement sits in another section. So even with failBuild no exception is thrown.
        File pom = MojoTestSupport.writePom(tmp.getRoot(), "<build><plugins>" + plugin(null, "maven-jar-plugin")
                + plugin("org.codehaus.mojo", "maven-jar-plugin") + "</plugins><pluginManagement><plugins>"
                + plugin(null, "maven-jar-plugin") + "</plugins></pluginManagement></build>");
        assertEquals(Collections.singletonList("No duplicate plugins found in <plugins/> or in <pluginManagement/>"),
                run(pom, true, false).info);
        // A pom with no build element still gives exactly one info message.
        File noBuild = MojoTestSupport.writePom(tmp.newFolder("nobuild"), "<artifactId>x</artifactId>");
        assertEquals(1, run(noBuild, true, false).info.size());
    }

    @Test
    public void skipReadsNothing() throws Exception {
        File pom = MojoTestSupport.writePom(tmp.getRoot(), "<build><plugins>" + plugin(null, "a")
                + plugin(null, "a") + "</plugins></build>");
        // The two "a" plugins would be reported and would fail the build, but skip makes the mojo
        // log only its skip message.
        assertEquals(Arrays.asList("Skipping plugin execution"), run(pom, true, true).info);
    }

    /** Maven reads a pom without the POM namespace, the goal's schema does not. */
    @Test(expected = MojoExecutionException.class)
    public void pomOutsideTheSchemaStopsTheGoal() throws Exception {
        // The pom is written directly, without POM_START, so it has no namespace. MavenXpp3Reader
        // in setProject still reads it, and the goal then throws.
        File pom = new File(tmp.getRoot(), "pom.xml");
        Files.write(pom.toPath(), "<project><modelVersion>4.0.0</modelVersion><artifactId>x</artifactId></project>"
                .getBytes(StandardCharsets.UTF_8));
        run(pom, false, false);
    }
}
