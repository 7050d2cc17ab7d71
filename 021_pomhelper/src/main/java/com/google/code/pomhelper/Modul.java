/*
 * Holds one Maven module's POM model, file path and nesting depth, and derives a display name from
 * the model whenever the model is set. The name reads "name (groupId:artifactId)", or just
 * "groupId:artifactId" when the model has no name. The nested comparator orders modules by that
 * name, ignoring case.
 */
package com.google.code.pomhelper;

import java.util.Comparator;

import org.apache.maven.model.Model;
import org.codehaus.plexus.util.StringUtils;

public class Modul {

	private String name;
	private int depth;
	private Model model;
	private String pomPath;

	public Modul(int depth) {
		super();
		this.depth = depth;
	}

	/**
	 * With no model name, groupId "org.x" and artifactId "core" give "org.x:core"; an empty
	 * groupId with no parent is appended as it stands, so null prints as "null:core".
	 */
	private String getModuleName(Model model) {
		String modelName = model.getName();
		String artifactId = model.getArtifactId();
		String groupId = model.getGroupId();

		if (model.getParent() != null && StringUtils.isEmpty(groupId)) {
			// if groupId not set in current module, set the
			// one from the parent pom
			groupId = model.getParent().getGroupId();
		}

		StringBuilder sb = new StringBuilder();

		if (StringUtils.isNotEmpty(modelName)) {
			sb.append(modelName);
			sb.append(" (");
			sb.append(concateGroupIdAndArtifactId(groupId, artifactId));
			sb.append(")");
		} else {
			sb.append(concateGroupIdAndArtifactId(groupId, artifactId));
		}
		return sb.toString();
	}

	private String concateGroupIdAndArtifactId(String groupId, String artifactId) {
		return groupId + ":" + artifactId;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Modul [name=");
		builder.append(name);
		builder.append(", depth=");
		builder.append(depth);
		builder.append(", model=");
		builder.append(model);
		builder.append(", pomPath=");
		builder.append(pomPath);
		builder.append("]");
		return builder.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public Model getModel() {
		return model;
	}

	/**
	 * The name is recomputed here, so this call replaces any value given earlier to setName.
	 */
	public void setModel(Model model) {
		this.model = model;
		setName(getModuleName(model));
	}

	public String getPomPath() {
		return pomPath;
	}

	public void setPomPath(String pomPath) {
		this.pomPath = pomPath;
	}

	public static class ModuleListComparator implements Comparator<Modul> {

		@Override
		public int compare(Modul o1, Modul o2) {
			// Both modules need a non-null name, from setModel or setName, before they are
			// compared.
			return o1.getName().compareToIgnoreCase(o2.getName());
		}

	}
}
