/*
 * Declares how the scheduler lists, stores, looks up and removes job definitions in the
 * repository. Callers get an implementation through the nested Factory, which asks FactoryUtil for
 * a singleton keyed on DefaultJobDefinitionManager instead of constructing one.
 */
package com.google.code.mgnlgroovy.scheduler.manager;

import com.google.code.mgnlgroovy.scheduler.JobDefinition;

import info.magnolia.cms.core.Content;
import info.magnolia.cms.util.FactoryUtil;

import java.util.Collection;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

public interface JobDefinitionManager {

	public Collection<Content> findAllJobDefinitions() throws RepositoryException;

	public String saveOrUpdateJobDefinition(JobDefinition definition) throws RepositoryException, ItemExistsException;

	public void removeJobDefinition(String uuid) throws RepositoryException, ItemNotFoundException;

	public JobDefinition getJobDefinitionByName(String jobName) throws RepositoryException, ItemNotFoundException;

	public JobDefinition getJobDefinitionByUUID(String uuid) throws RepositoryException, ItemNotFoundException;

	public boolean sameJobNameExists(String jobName);

	public static class Factory {
		public static JobDefinitionManager getInstance() {
			// The cast assumes that whatever FactoryUtil supplies for DefaultJobDefinitionManager
			// implements this interface.
			return (JobDefinitionManager) FactoryUtil.getSingleton(DefaultJobDefinitionManager.class);
		}
	}
}
