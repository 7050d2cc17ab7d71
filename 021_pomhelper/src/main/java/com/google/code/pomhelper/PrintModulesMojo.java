/*
 * Prints the project's module hierarchy to the build log as an indented tree of groupId:artifactId
 * lines. execute builds a ModulNode root from the current project and adds a name-only child per
 * declared module. visitModule completes each child by reading that module's pom.xml and recursing
 * into its own modules. printModules then walks the finished tree depth first, using the shared
 * depth field and the isLast helpers to pick indent segments from the standard Tokens. Nothing is
 * printed when the project declares no modules or info logging is off.
 */
package com.google.code.pomhelper;

import com.google.code.pomhelper.graph.ModulNode;
import com.google.code.pomhelper.graph.Tokens;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;
import org.codehaus.plexus.util.IOUtil;
import org.codehaus.plexus.util.ReaderFactory;
import org.codehaus.plexus.util.StringUtils;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;

/**
 * PrintModulesMojo prints module definitions in pom.xml files.
 *
 **/
@Mojo( name = "print-modules")
public class PrintModulesMojo extends AbstractMojo {

    /**
     * The Maven project.
     */
    @Component
    private MavenProject project;

    /**
     * <p>Skip execution.</p>
     */
    @Parameter(property = "print-modules.skip", defaultValue = "false")
    private boolean skip;
    
    /**
     * <p>Sort.</p>
     */
    @Parameter(property = "print-modules.sort", defaultValue = "false")
    private boolean sort;
    
    private ModulNode node;
    
    /**
     * Current nesting level while printModules runs; each call increments it on entry and
     * decrements it on exit, so it is back at zero afterwards, and isLast reads it to know how far
     * to climb.
     */
    private int depth = 0;
    private final Tokens  tokens = Tokens.STANDARD_TOKENS;
    
    /** {@inheritDoc} */
    public void execute() throws MojoExecutionException, MojoFailureException {
        if(this.isSkip()){
            getLog().info("Skipping plugin execution");
            return;
        }
        // The root's pomPath is the project's own directory, and every child path is built from it.
        node = new ModulNode(null, project.getArtifactId(), project.getGroupId(), project.getModel(), project.getBasedir().getPath());
        List<String> modules= project.getModules();
        if (getLog().isInfoEnabled() && modules != null && modules.size() > 0){
                List<String> mods = project.getModules();
                if(mods != null) {
                    for (String mod : mods) {
                        final ModulNode subNode = new ModulNode(node,  mod);
                        node.getChildren().add(subNode);
                    }
                }
                for (ModulNode  n :node.getChildren()) {
                    visitModule(n, n.getModulName());
                }
            // The root line carries no indent prefix; printModules prints only the nodes below it.
            getLog().info(node.toNodeString());
            printModules(node);
        }
    }

    private void printModules(final ModulNode node){
        depth++;
        if (node.getChildren() != null) {
            for (ModulNode currentNode : node.getChildren()) {
                final StringBuilder sb = new StringBuilder();
                // Each outer level adds one fill segment, chosen by whether the ancestor at that
                // level was the last child: at depth 3, i=1 looks two levels up at the grandparent
                // and i=2 one level up at the parent.
                for (int i = 1; i < depth; i++) {
                    sb.append(tokens.getFillIndent(isLast(currentNode, i)));
                }
                // depth is at least 1 after the increment above, so every child line gets a node
                // segment reflecting whether it is its parent's last child.
                if (depth > 0) {
                    sb.append(tokens.getNodeIndent(isLast(currentNode)));
                }
                sb.append(currentNode.toNodeString());
                getLog().info(sb.toString());

                // Recursing right after logging the line gives pre-order output, so each module is
                // followed directly by its whole subtree.
                printModules(currentNode);
            }
        }
        depth--;        
    }
    
    // walks up to the ancestor at the given depth and checks whether it is the last child
    private boolean isLast(ModulNode node, int ancestorDepth)
    {
        // ancestorDepth starts at 1, so distance is at most depth minus one and the walk stops at
        // a child of the root without reaching a null parent.
        int distance = depth - ancestorDepth;
        while (distance-- > 0) {
            node = node.getParent();
        }
        return isLast(node);
    }

    private boolean isLast(final ModulNode currentNode)
    {
        final ModulNode parent = currentNode.getParent();
        boolean last;
        // Only the root has no parent, and it counts as last.
        if (parent == null) {
            last = true;
        } else {
            final List<ModulNode> siblings = parent.getChildren();
            // indexOf compares with equals, which ModulNode does not override, so the position is
            // found by identity and siblings with equal names stay distinct.
            last = siblings.indexOf(currentNode) == siblings.size() - 1;
        }
        return last;
    }
        
    private void visitModule(ModulNode node, String moduleName){
        // The path is built from the parent's already-resolved directory; the recursion sets that
        // before any child is visited.
        final String pomPath =  node.getParent().getPomPath() + File.separator + node.getModulName();
        final MavenXpp3Reader pomReader = new MavenXpp3Reader();
        Reader reader = null;
        try {
            final File file = new File(pomPath + File.separator + "pom.xml");
            // Storing the canonical directory resolves entries such as ../other before the
            // children append their own names to it.
            node.setPomPath(file.getCanonicalFile().getParent()); 
            reader = ReaderFactory.newXmlReader(file);
            final Model model = pomReader.read(reader);
            node.setModel(model);
            node.setArtifactId(model.getArtifactId());
            // A module that omits its own groupId takes the one from its parent element.
            if(StringUtils.isNotEmpty(model.getGroupId())){
                node.setGroupId(model.getGroupId());
            } else {
                node.setGroupId(model.getParent().getGroupId());
            }
            List<String> mods = model.getModules();
            if(mods != null) {
                for (String mod : mods) {
                    ModulNode subNode = new ModulNode(node,  mod);
                    node.getChildren().add(subNode);
                }
            }
            for (ModulNode  n :node.getChildren()) {
                visitModule(n, n.getModulName());
            }
        } catch (IOException e) {
            // A failed read leaves artifactId and groupId null, so the node prints as null:null
            // and its modules are never expanded; its siblings are still visited.
            getLog().error(e);
        } catch (XmlPullParserException e) {
            getLog().error(e);
        } finally {
            IOUtil.close(reader);
        }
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
     * @return sort
     */
    public boolean isSort() {
        return this.sort;
    }
    
    /**
     * @param sort <tt>true</tt> for sort.
     */
    public void setSort(final boolean sort) {
        this.sort = sort;
    }
}
