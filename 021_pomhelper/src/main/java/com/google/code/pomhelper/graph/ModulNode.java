/*
 * Tree node for one Maven module, holding links to its parent and children, the module's
 * coordinates and model, and the directory of its pom.xml. The two-argument constructor makes a
 * node holding only the module name, whose other fields are filled later through setters. The
 * five-argument one makes a fully described node such as the root.
 */
package com.google.code.pomhelper.graph;

import java.util.ArrayList;
import java.util.List;

import org.apache.maven.model.Model;

public class ModulNode {

    /**
     * Starts as an empty list in both constructors, so callers add children without a null check;
     * the list is returned directly, and changes made through it change the tree.
     */
    private List<ModulNode> children;
    private ModulNode       parent;
    private String          artifactId;
    private String          groupId;
    private Model           model;
    private String          pomPath;
    private String          modulName;

    public ModulNode(ModulNode parent, String modulName) {
        this.parent = parent;
        this.modulName = modulName;
        this.children = new ArrayList<ModulNode>();
    }

    public ModulNode(ModulNode parent, String artifactId, String groupId, Model model,
            String pomPath) {
        this.parent = parent;
        this.artifactId = artifactId;
        this.groupId = groupId;
        this.model = model;
        this.pomPath = pomPath;
        this.children = new ArrayList<ModulNode>();
    }

    /**
     * Unset fields are appended by the buffer as the text null, so a node created from a module
     * name alone prints as null:null.
     */
    public String toNodeString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(groupId);
        buffer.append(":");
        buffer.append(artifactId);
        return buffer.toString();
    }

    public List<ModulNode> getChildren() {
        return children;
    }

    public void setChildren(List<ModulNode> children) {
        this.children = children;
    }

    public ModulNode getParent() {
        return parent;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setParent(ModulNode parent) {
        this.parent = parent;
    }

    public void setArtifactId(String artifactId) {
        this.artifactId = artifactId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public String getPomPath() {
        return pomPath;
    }

    public void setPomPath(String pomPath) {
        this.pomPath = pomPath;
    }

    public String getModulName() {
        return modulName;
    }

    public void setModulName(String modulName) {
        this.modulName = modulName;
    }
}
