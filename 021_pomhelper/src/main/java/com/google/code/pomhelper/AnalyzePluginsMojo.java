/*
 * Reports Maven plugins declared more than once in the project's pom.xml, checking the build
 * plugins list and the pluginManagement plugins list separately. execute parses the raw POM file
 * with the XmlBeans schema types, so it sees only plugins written in that file, not inherited
 * ones. findDuplicatePlugins turns each section's plugin array into groupId:artifactId keys and
 * returns the repeated ones. appendDuplicates writes them into one shared StringBuilder, and a
 * non-empty buffer afterwards means duplicates were found, which with failBuild set becomes a
 * MojoExecutionException.
 */
package com.google.code.pomhelper;

import com.google.code.pomhelper.schema.PluginXmlBean;
import com.google.code.pomhelper.schema.ProjectDocumentXmlBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;
import org.apache.xmlbeans.XmlException;

/**
 * Analyzes plugins configured in the pom.xml and checks for duplicates.
 *
 */
@Mojo( name = "analyze-duplicatePlugins")
public class AnalyzePluginsMojo extends AbstractMojo {

    /**
     * The Maven project.
     */
    @Component
    private MavenProject project;

    /**
     * <p>Skip execution.</p>
     */
    @Parameter(property = "analyze-duplicatePlugins.skip", defaultValue = "false")
    private boolean skip;
    
    /**
     * <p>Fail the build when duplicate plugins are found.</p>
     */
    @Parameter(property = "analyze-duplicatePlugins.failBuild", defaultValue = "false")
    private boolean failBuild;
    
    /** {@inheritDoc} */
    public void execute() throws MojoExecutionException, MojoFailureException {
        if(this.isSkip()){
            getLog().info("Skipping plugin execution");
            return;
        }
        // The whole analysis sits inside this check, so with info logging disabled no POM is
        // parsed and failBuild never triggers.
        if (getLog().isInfoEnabled()){
            try {
                final ProjectDocumentXmlBean projectDocument = ProjectDocumentXmlBean.Factory.parse(this.project.getFile());
                final StringBuilder sb = new StringBuilder();
                // A section is checked only when every enclosing element exists; a missing build
                // or plugins element adds nothing to the report.
                if(projectDocument.getProject().isSetBuild() && projectDocument.getProject().getBuild().isSetPlugins()){
                    final Collection<String> duplicatePlugins = findDuplicatePlugins(projectDocument.getProject().getBuild().getPlugins().getPluginArray());
                    appendDuplicates(sb, duplicatePlugins, "<plugins/>");
                }
                if(projectDocument.getProject().isSetBuild() && 
                    projectDocument.getProject().getBuild().isSetPluginManagement() && 
                    projectDocument.getProject().getBuild().getPluginManagement().isSetPlugins()){
                    final Collection<String> duplicatePlugins = findDuplicatePlugins(projectDocument.getProject().getBuild().getPluginManagement().getPlugins().getPluginArray());
                    appendDuplicates(sb, duplicatePlugins, "<pluginManagement/>");
                }
                // Findings from either section make the buffer non-empty, so one log message
                // covers both and a single exception is raised for any duplicate.
                if(sb.length() > 0){
                    getLog().info(sb.toString());
                    if(this.failBuild){
                        throw new MojoExecutionException("Found duplicate plugins.");
                    }
                }else{
                    getLog().info("No duplicate plugins found in <plugins/> or in <pluginManagement/>");
                }
            } catch (XmlException e) {
                // Parse and read failures both become MojoExecutionException, which stops the
                // build whatever failBuild says.
                throw new MojoExecutionException(e.getMessage(), e);
            } catch (IOException e) {
                throw new MojoExecutionException(e.getMessage(), e);
            }
        }
    }
    /**
     * Appends a header naming the section and one tab-indented line per duplicate key; an empty
     * collection appends nothing, which keeps the buffer empty for the later length check.
     */
    private void appendDuplicates(final StringBuilder sb, final Collection<String> duplicatePlugins, final String xmlTag) {
        if(!duplicatePlugins.isEmpty()){
            sb.append("List of duplicate plugins defined in " + xmlTag + " in your pom.xml:\n");
            for (String plugin : duplicatePlugins) {
                sb.append("\to ");
                sb.append(plugin);
                sb.append("\n");
            }
        }
    }
    private Collection<String> findDuplicatePlugins(final PluginXmlBean[] plugins){
        final List<String> pluginsList = new ArrayList<>();
        // Arrays with zero or one plugin cannot hold a repeat, so the list stays empty and the
        // disjunction below returns an empty collection.
        if(plugins != null && plugins.length > 1){
            for (PluginXmlBean plugin : plugins) {
                // A plugin without groupId gets the Maven default plugin group, so an entry
                // omitting it and one spelling it out yield the same key. Example: keys [a:x, a:x,
                // a:x, a:y] against the distinct set {a:x, a:y} leave a:x twice, one fewer than
                // its declarations.
                pluginsList.add((plugin.isSetGroupId() ? plugin.getGroupId() : "org.apache.maven.plugins") + ":" + plugin.getArtifactId());
            }
        }
        // the disjunction with the distinct values leaves only the repeated occurrences
        return CollectionUtils.disjunction(pluginsList, new HashSet<>(pluginsList));
    }

    /**
     * @return skip
     */
    public boolean isSkip() {
        return skip;
    }

    /**
     * @param skip <tt>true</tt> for skip.
     */
    public void setSkip(boolean skip) {
        this.skip = skip;
    }
    
    /**
     * @return fail build on duplicates
     */
    public boolean isFailBuild() {
        return this.failBuild;
    }
    
    /**
     * @param failBuild <tt>true</tt> to fail the build on duplicates.
     */
    public void setFailBuild(final boolean failBuild) {
        this.failBuild = failBuild;
    }
}
