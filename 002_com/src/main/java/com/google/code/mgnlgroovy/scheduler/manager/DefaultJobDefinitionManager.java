/*
 * Stores scheduler job definitions as content nodes under /modules/scheduler/config/jobs in the
 * config repository and reads them back. Saving writes the properties of a JobDefinition onto a
 * node named after the job, skipping blank strings and zero times. Lookups by name or uuid turn
 * the stored node back into a bean with Content2BeanUtil. Listing runs an XPath query over the
 * config workspace, and removal deletes a node found by uuid and then saves its parent. Repository
 * errors are logged and then rethrown, either unchanged or wrapped in RuntimeException.
 */
package com.google.code.mgnlgroovy.scheduler.manager;

import com.google.code.mgnlgroovy.scheduler.JobDefinition;

import info.magnolia.cms.beans.config.ContentRepository;
import info.magnolia.cms.core.Content;
import info.magnolia.cms.core.HierarchyManager;
import info.magnolia.cms.core.ItemType;
import info.magnolia.cms.core.NodeData;
import info.magnolia.cms.core.search.Query;
import info.magnolia.cms.core.search.QueryManager;
import info.magnolia.cms.core.search.QueryResult;
import info.magnolia.cms.security.AccessDeniedException;
import info.magnolia.cms.util.ContentUtil;
import info.magnolia.cms.util.ExclusiveWrite;
import info.magnolia.cms.util.NodeDataUtil;
import info.magnolia.content2bean.Content2BeanException;
import info.magnolia.content2bean.Content2BeanUtil;
import info.magnolia.context.MgnlContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultJobDefinitionManager implements JobDefinitionManager {

	/**
	 * Uses descendant steps, so it matches content-node children of any jobs node below a
	 * scheduler and config node, not only the exact /modules/scheduler/config/jobs path used by
	 * the other methods.
	 */
	protected static final String SCHEDULER_CONFIG_JOBS_XPATH_QUERY = "//scheduler//config//jobs/*[jcr:primaryType='mgnl:contentNode']";
	protected static final Logger log = LoggerFactory.getLogger(DefaultJobDefinitionManager.class);

	public Collection<Content> findAllJobDefinitions() throws RepositoryException {

		// Takes the query manager from the current context, so what is found depends on the
		// caller's access to the config workspace, while saving and name lookup use the system
		// context.
		QueryManager qm = MgnlContext.getQueryManager(ContentRepository.CONFIG);
		try {
			Query q = qm.createQuery(SCHEDULER_CONFIG_JOBS_XPATH_QUERY, Query.XPATH);
			QueryResult qr = q.execute();
			// Keeps only content-node results from the query.
			return qr.getContent(ItemType.CONTENTNODE.getSystemName());

		} catch (RepositoryException e) {
			log.error(e.getMessage());
			throw e;
		}
	}

	public void removeJobDefinition(String uuid) throws RepositoryException, ItemNotFoundException {
		// The lookup covers the whole config workspace; a null result becomes
		// ItemNotFoundException instead of failing later on a null node.
		Content jobNode = ContentUtil.getContentByUUID(ContentRepository.CONFIG, uuid);
		if (jobNode == null) {
			String msg = "could not find node to remove with" + " uuid " + uuid;
			log.error(msg);
			throw new ItemNotFoundException(msg);
		}
		try {
			// The parent is fetched before the delete because the deletion is persisted by saving
			// the parent.
			Content parent = jobNode.getParent();
			log.info("Trying to delete job {}...", jobNode.getName());
			jobNode.delete();
			parent.save();
			log.info("Job deleted successfully");
		} catch (RepositoryException e) {
			// catch in order to log...
			log.error(e.getMessage());
			throw e;
		}

	}

	/**
	 * Returns null for a null definition. Every RepositoryException, including
	 * ItemExistsException, is caught below and wrapped in RuntimeException.
	 */
	public String saveOrUpdateJobDefinition(JobDefinition definition) throws ItemExistsException {
		if (definition == null) {
			log.warn("JobDefinition is null, returning without doing anything.");
			return null;
		}
		String uuid;
		// Locks on the shared ExclusiveWrite instance so concurrent saves in this JVM do not
		// interleave their property writes and the root save.
		synchronized (ExclusiveWrite.getInstance()) {
			HierarchyManager hm = MgnlContext.getSystemContext().getHierarchyManager(ContentRepository.CONFIG);
			Content jobNode;
			try {
				// get the base node
				Content root = hm.getContent("/modules/scheduler/config/jobs");
				// the node of the new job
				jobNode = ContentUtil.getOrCreateContent(root, definition.getName(), ItemType.CONTENTNODE);
				// An existing node with the same name is reused, so saving under a known name
				// updates it in place. The active, cron and terminatedWithError properties are
				// written on every save; the others are optional.
				NodeDataUtil.getOrCreateAndSet(jobNode, "active", definition.isActive());
				// A blank value is skipped, so it never clears a value already stored on an
				// existing node.
				if (StringUtils.isNotBlank(definition.getCatalog())) {
					NodeDataUtil.getOrCreateAndSet(jobNode, "catalog", definition.getCatalog());
				}
				if (StringUtils.isNotBlank(definition.getCommand())) {
					NodeDataUtil.getOrCreateAndSet(jobNode, "command", definition.getCommand());
				}
				if (StringUtils.isNotBlank(definition.getGroovyScript())) {
					NodeDataUtil.getOrCreateAndSet(jobNode, "groovyScript", definition.getGroovyScript());
				}
				NodeDataUtil.getOrCreateAndSet(jobNode, "cron", definition.getCron());
				// Zero means unset for the time fields; as with blank strings, a zero leaves any
				// stored value untouched.
				if (definition.getStartTime() != 0) {
					NodeDataUtil.getOrCreateAndSet(jobNode, "startTime", definition.getStartTime());
				}
				if (definition.getEndTime() != 0) {
					NodeDataUtil.getOrCreateAndSet(jobNode, "endTime", definition.getEndTime());
				}
				if (definition.getLastFireTime() != 0) {
					NodeDataUtil.getOrCreateAndSet(jobNode, "lastFireTime", definition.getLastFireTime());
				}
				// Writes nextFireTime only when it is set and, if endTime is set, lies before it.
				// For example, nextFireTime 5000 with endTime 4000 is skipped, while 5000 with
				// endTime 0 is written.
				if (definition.getNextFireTime() != 0 && (definition.getEndTime() == 0 || (definition.getEndTime() != 0 && definition.getNextFireTime() < definition.getEndTime()))) {
					NodeDataUtil.getOrCreateAndSet(jobNode, "nextFireTime", definition.getNextFireTime());
				}
				NodeDataUtil.getOrCreateAndSet(jobNode, "terminatedWithError", definition.isTerminatedWithError());
				if (StringUtils.isNotBlank(definition.getDescription())) {
					NodeDataUtil.getOrCreateAndSet(jobNode, "description", definition.getDescription());
				}
				// Replaces params as a whole: existing properties under params are deleted first,
				// so keys absent from the new map disappear. A null or empty map leaves the stored
				// params as they were.
				if (definition.getParams() != null && !definition.getParams().isEmpty()) {
					Content paramNode = ContentUtil.getOrCreateContent(jobNode, "params", ItemType.CONTENTNODE);
					Iterator children = paramNode.getNodeDataCollection().iterator();
					while (children.hasNext()) {
						NodeData node = (NodeData) children.next();
						log.debug("deleting node {}", node.getHandle());
						node.delete();
					}
					Iterator it = definition.getParams().entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry pairs = (Map.Entry) it.next();
						// Keys are cast to String, so a map with non-String keys fails here with
						// ClassCastException.
						NodeDataUtil.getOrCreateAndSet(paramNode, (String) pairs.getKey(), pairs.getValue());
					}

				}
				// Saving the root persists every change made beneath it in one step.
				root.save();
				// get the node again from the root node
				jobNode = ContentUtil.getOrCreateContent(root, definition.getName(), ItemType.CONTENTNODE);
				log.debug("saved job UUID is {}", jobNode.getUUID());
				// This uuid is the handle that callers later pass to getJobDefinitionByUUID and
				// removeJobDefinition.
				uuid = jobNode.getUUID();
			} catch (AccessDeniedException e) {
				log.error(e.getMessage());
				throw new RuntimeException("can't add job: ", e);
			} catch (RepositoryException e) {
				log.error(e.getMessage());
				throw new RuntimeException("can't add job: ", e);
			}
		}
		return uuid;
	}

	/**
	 * Converts the nodes to beans in iteration order. The first conversion failure aborts the
	 * whole list as a RuntimeException. The timing only feeds a debug log.
	 */
	protected List<JobDefinition> node2JobDefinitionList(Collection<Content> results, boolean recursive, Class<JobDefinition> clazz) {
		List<JobDefinition> list = new ArrayList<JobDefinition>();
		long start = System.currentTimeMillis();
		for (Content node : results) {
			try {
				JobDefinition jd = clazz.cast(Content2BeanUtil.toBean(node, true, clazz));
				list.add(jd);
			} catch (Content2BeanException e) {
				log.error(e.getMessage());
				throw new RuntimeException(e);
			}

		}
		long stop = System.currentTimeMillis();
		log.debug("Content2Bean on result set took {} ms", stop - start);
		return list;
	}

	/**
	 * Throws ItemNotFoundException when no job has this name or the conversion yields null.
	 * Conversion errors become RuntimeException.
	 */
	public JobDefinition getJobDefinitionByName(String jobName) throws RepositoryException {

		HierarchyManager hm = MgnlContext.getSystemContext().getHierarchyManager(ContentRepository.CONFIG);
		// get the base node
		Content root = hm.getContent("/modules/scheduler/config/jobs");
		// the node of the job; none is created for a name that is not stored
		if (!sameJobNameExists(jobName)) {
			throw new ItemNotFoundException("could not find job " + jobName);
		}
		// Existence was checked just above, so this call fetches the stored node rather than
		// creating one.
		Content jobNode = ContentUtil.getOrCreateContent(root, jobName, ItemType.CONTENTNODE);
		try {
			JobDefinition retVal = (JobDefinition) Content2BeanUtil.toBean(jobNode, true, JobDefinition.class);
			if (retVal == null) {
				throw new ItemNotFoundException();
			} else {
				return retVal;
			}
		} catch (Content2BeanException e) {
			log.error(e.getMessage());
			throw new RuntimeException(e);
		}
	}

	/**
	 * Throws ItemNotFoundException when no node has this uuid or the conversion yields null.
	 * Conversion errors become RuntimeException.
	 */
	public JobDefinition getJobDefinitionByUUID(String uuid) throws RepositoryException {
		Content jobNode = ContentUtil.getContentByUUID(ContentRepository.CONFIG, uuid);
		if (jobNode == null) {
			throw new ItemNotFoundException("could not find job with uuid " + uuid);
		}

		try {
			// Any config node with this uuid is converted, since the lookup is not limited to the
			// jobs folder.
			JobDefinition retVal = (JobDefinition) Content2BeanUtil.toBean(jobNode, true, JobDefinition.class);
			if (retVal == null) {
				throw new ItemNotFoundException();
			} else {
				return retVal;
			}
		} catch (Content2BeanException e) {
			log.error(e.getMessage());
			throw new RuntimeException(e);
		}

	}

	public boolean sameJobNameExists(String jobName) {
		HierarchyManager hm = MgnlContext.getSystemContext().getHierarchyManager(ContentRepository.CONFIG);
		// The name is appended to the path unchanged, so a name containing slashes tests a deeper
		// node.
		return hm.isExist("/modules/scheduler/config/jobs/" + jobName);

	}
}
