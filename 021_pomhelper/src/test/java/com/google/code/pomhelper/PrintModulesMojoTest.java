/*
 * Tests the module-tree goal on reactors written to a temporary folder. The tree is drawn with the
 * standard +-, \- and | tokens, where the last child gets \- and deeper lines under a non-last
 * node start with "|  ". Printing can start from any project in the tree. A module whose pom is
 * missing logs one error and prints as null:null, and its siblings are still printed.
 */
package com.google.code.pomhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrintModulesMojoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each pom has groupId org.example and version 1, and has a modules element even when no
     * module names are given.
     */
    private static String pom(String artifactId, String... modules) {
        StringBuilder sb = new StringBuilder("<groupId>org.example</groupId><artifactId>" + artifactId
                + "</artifactId><version>1</version>\n<modules>");
        for (String module : modules) {
            sb.append("<module>").append(module).append("</module>");
        }
        return sb.append("</modules>\n").toString();
    }

    /**
     * Fails the test if the mojo logged any error, then returns the info lines in order.
     */
    private List<String> run(File pom) throws Exception {
        PrintModulesMojo mojo = new PrintModulesMojo();
        MojoTestSupport.RecordingLog log = new MojoTestSupport.RecordingLog();
        mojo.setLog(log);
        MojoTestSupport.setProject(mojo, pom);
        mojo.execute();
        assertEquals(log.errors.toString(), 0, log.errors.size());
        return log.info;
    }

    /** Reactor root/{a/{a1, a2}, b/b1}; a1 takes its groupId from its parent. */
    @Test
    public void printsNestedReactorFromAnyWorkingDirectory() throws Exception {
        File root = tmp.getRoot();
        File rootPom = MojoTestSupport.writePom(root, pom("root", "a", "b"));
        File aPom = MojoTestSupport.writePom(new File(root, "a"), pom("a", "a1", "a2"));
        // a1 names no groupId of its own, so it prints as org.parent:a1, the groupId of its
        // parent.
        MojoTestSupport.writePom(new File(root, "a/a1"), "<parent><groupId>org.parent</groupId>"
                + "<artifactId>a</artifactId><version>1</version></parent><artifactId>a1</artifactId>");
        MojoTestSupport.writePom(new File(root, "a/a2"), pom("a2"));
        MojoTestSupport.writePom(new File(root, "b"), pom("b", "b1"));
        MojoTestSupport.writePom(new File(root, "b/b1"), pom("b1"));

        // a is not the last child, so the lines under it start with "|  ". b is the last child, so
        // b1 is indented with three spaces.
        assertEquals(Arrays.asList("org.example:root",
                "+- org.example:a",
                "|  +- org.parent:a1",
                "|  \\- org.example:a2",
                "\\- org.example:b",
                "   \\- org.example:b1"), run(rootPom));
        // Maven runs the goal on each reactor project with the root as working directory
        assertEquals(Arrays.asList("org.example:a", "+- org.parent:a1", "\\- org.example:a2"), run(aPom));
    }

    @Test
    public void missingModuleIsLoggedAndSiblingsStillPrinted() throws Exception {
        File rootPom = MojoTestSupport.writePom(tmp.getRoot(), pom("root", "gone", "b"));
        MojoTestSupport.writePom(new File(tmp.getRoot(), "b"), pom("b"));
        PrintModulesMojo mojo = new PrintModulesMojo();
        MojoTestSupport.RecordingLog log = new MojoTestSupport.RecordingLog();
        mojo.setLog(log);
        MojoTestSupport.setProject(mojo, rootPom);
        mojo.execute();
        assertEquals(1, log.errors.size());
        assertTrue(log.errors.get(0), log.errors.get(0).contains("pom.xml"));
        // The missing module "gone" still takes the first child's place as null:null, and b is
        // printed last with \-.
        assertEquals(Arrays.asList("org.example:root", "+- null:null", "\\- org.example:b"), log.info);
    }
}
