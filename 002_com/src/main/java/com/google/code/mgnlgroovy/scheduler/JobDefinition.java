/*
 * A plain mutable bean that the job definition manager saves and reads back. Each getter returns
 * its field and each setter overwrites it directly, with no checks. Unset fields keep Java's
 * defaults: null strings and map, false flags and 0 times.
 */
package com.google.code.mgnlgroovy.scheduler;

import java.util.Map;

/**
 * A scheduler job: the command of a catalog, or a groovy script, run on a cron expression between
 * the start and end times (milliseconds), with its parameters. Stored by its name.
 */
public class JobDefinition {

	/**
	 * The key a definition is stored and looked up by. In the manager test, saving again under the
	 * same name updates the stored definition and returns the same UUID.
	 */
	private String name;
	private boolean active;
	private String catalog;
	private String command;
	private String groovyScript;
	private String cron;
	private long startTime;
	/**
	 * In the manager test, 0 counts as no end time: the next fire time is then written whatever
	 * its value.
	 */
	private long endTime;
	private long lastFireTime;
	/**
	 * In the manager test, a new value is stored only while it lies before a non-zero end time.
	 * With an end of 1000, 900 is written and a later 1200 is ignored.
	 */
	private long nextFireTime;
	private boolean terminatedWithError;
	private String description;
	/**
	 * A raw Map, so keys and values are unchecked. In the manager test an Integer value 3 comes
	 * back from storage as Long 3L.
	 */
	private Map params;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getGroovyScript() {
		return groovyScript;
	}

	public void setGroovyScript(String groovyScript) {
		this.groovyScript = groovyScript;
	}

	public String getCron() {
		return cron;
	}

	public void setCron(String cron) {
		this.cron = cron;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getLastFireTime() {
		return lastFireTime;
	}

	public void setLastFireTime(long lastFireTime) {
		this.lastFireTime = lastFireTime;
	}

	public long getNextFireTime() {
		return nextFireTime;
	}

	public void setNextFireTime(long nextFireTime) {
		this.nextFireTime = nextFireTime;
	}

	public boolean isTerminatedWithError() {
		return terminatedWithError;
	}

	public void setTerminatedWithError(boolean terminatedWithError) {
		this.terminatedWithError = terminatedWithError;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Map getParams() {
		return params;
	}

	/**
	 * Keeps the caller's map itself, so later changes to that map show through this definition.
	 */
	public void setParams(Map params) {
		this.params = params;
	}
}
