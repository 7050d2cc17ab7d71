/*
 * Tests the job definition manager from its factory end to end: saving, reading by name or UUID,
 * listing, checking names and removing. Each test uses its own job names, so definitions saved by
 * one test do not disturb the others. Only the removal test deletes what it stored. A missing name
 * or UUID is expected to throw ItemNotFoundException rather than return null.
 */
package com.google.code.mgnlgroovy.scheduler.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.code.mgnlgroovy.scheduler.JobDefinition;

import info.magnolia.cms.core.Content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.ItemNotFoundException;

import org.junit.Test;

public class DefaultJobDefinitionManagerTest {

	private final JobDefinitionManager manager = JobDefinitionManager.Factory.getInstance();

	/**
	 * Sets only the name and cron, so every other field keeps its default (false, 0 or null). The
	 * update test relies on those defaults.
	 */
	private static JobDefinition job(String name, String cron) {
		JobDefinition definition = new JobDefinition();
		definition.setName(name);
		definition.setCron(cron);
		return definition;
	}

	/**
	 * Reduces the stored definitions to their node names, so the listing can be checked against
	 * job names.
	 */
	private List<String> names() throws Exception {
		List<String> names = new ArrayList<String>();
		for (Content content : manager.findAllJobDefinitions()) {
			names.add(content.getName());
		}
		return names;
	}

	@Test
	public void savesAndUpdatesByName() throws Exception {
		JobDefinition definition = job("save", "0 0 2 * * ?");
		definition.setActive(true);
		// The first save creates the definition and returns its UUID. The second save under the
		// same name must return that same UUID, which shows it updated rather than added.
		String uuid = manager.saveOrUpdateJobDefinition(definition);
		definition.setCron("0 0 3 * * ?");
		definition.setActive(false);
		assertEquals(uuid, manager.saveOrUpdateJobDefinition(definition));
		JobDefinition read = manager.getJobDefinitionByName("save");
		assertEquals("0 0 3 * * ?", read.getCron());
		assertFalse(read.isActive());
		// A null definition stores nothing and yields null instead of throwing.
		assertNull(manager.saveOrUpdateJobDefinition(null));
	}

	@Test
	public void readsByNameAndUuid() throws Exception {
		JobDefinition definition = job("read", "0 */5 * * * ?");
		definition.setActive(true);
		definition.setCatalog("website");
		definition.setCommand("activate");
		definition.setGroovyScript("println 'x'");
		definition.setStartTime(100);
		definition.setEndTime(5000);
		definition.setLastFireTime(200);
		definition.setNextFireTime(300);
		definition.setTerminatedWithError(true);
		definition.setDescription("reads");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("to", "ops@example.org");
		// Stored as an Integer but expected back as Long 3L in the loop below.
		params.put("retries", 3);
		definition.setParams(params);
		String uuid = manager.saveOrUpdateJobDefinition(definition);
		// Both lookups must yield the same values, so name and UUID lead to the same stored
		// definition.
		for (JobDefinition read : new JobDefinition[] { manager.getJobDefinitionByName("read"), manager.getJobDefinitionByUUID(uuid) }) {
			assertEquals("read", read.getName());
			assertTrue(read.isActive() && read.isTerminatedWithError());
			assertEquals("website/activate/println 'x'/0 */5 * * * ?/reads", read.getCatalog() + "/" + read.getCommand() + "/" + read.getGroovyScript() + "/" + read.getCron() + "/" + read.getDescription());
			assertEquals("100 5000 200 300", read.getStartTime() + " " + read.getEndTime() + " " + read.getLastFireTime() + " " + read.getNextFireTime());
			assertEquals("ops@example.org", read.getParams().get("to"));
			assertEquals(3L, read.getParams().get("retries"));
		}
	}

	@Test
	public void findsAllAndTellsWhichNamesExist() throws Exception {
		manager.saveOrUpdateJobDefinition(job("listed1", "0 0 1 * * ?"));
		JobDefinition second = job("listed2", "0 0 1 * * ?");
		second.setParams(new HashMap<String, Object>(Map.of("key", "value")));
		manager.saveOrUpdateJobDefinition(second);
		List<String> names = names();
		assertTrue(names.toString(), names.contains("listed1") && names.contains("listed2"));
		// The second job's params are kept in a node named params, and the listing must not report
		// that node as a job.
		assertFalse("a params node is no job", names.contains("params"));
		assertTrue(manager.sameJobNameExists("listed2"));
		assertFalse(manager.sameJobNameExists("absent"));
	}

	@Test
	public void removesByUuid() throws Exception {
		String uuid = manager.saveOrUpdateJobDefinition(job("removed", "0 0 1 * * ?"));
		// After removal the UUID resolves to nothing: both reading it and removing it a second
		// time must throw.
		manager.removeJobDefinition(uuid);
		assertFalse(manager.sameJobNameExists("removed"));
		assertFalse(names().contains("removed"));
		try {
			manager.getJobDefinitionByUUID(uuid);
			fail();
		} catch (ItemNotFoundException expected) {
		}
		try {
			manager.removeJobDefinition(uuid);
			fail();
		} catch (ItemNotFoundException expected) {
		}
	}

	@Test
	public void unknownNameIsNotFoundAndNotStored() throws Exception {
		try {
			// An unknown name throws rather than returning null, and the failed lookup must not
			// create anything under that name.
			manager.getJobDefinitionByName("unknown");
			fail();
		} catch (ItemNotFoundException expected) {
		}
		assertFalse(manager.sameJobNameExists("unknown"));
	}

	@Test
	public void updateKeepsBlankFieldsAndReplacesParams() throws Exception {
		JobDefinition definition = job("kept", "0 0 1 * * ?");
		definition.setCatalog("website");
		definition.setDescription("first");
		definition.setStartTime(100);
		definition.setParams(new HashMap<String, Object>(Map.of("a", "1", "b", "2")));
		manager.saveOrUpdateJobDefinition(definition);

		JobDefinition update = job("kept", "0 0 2 * * ?");
		// The update's catalog is blank, its description null and its start time 0. All three
		// leave the stored values, giving "website first 100".
		update.setCatalog(" ");
		// Params are replaced as a whole: b disappears and a becomes 3.
		update.setParams(new HashMap<String, Object>(Map.of("a", "3")));
		manager.saveOrUpdateJobDefinition(update);
		JobDefinition read = manager.getJobDefinitionByName("kept");
		assertEquals("website first 100", read.getCatalog() + " " + read.getDescription() + " " + read.getStartTime());
		assertEquals(Map.of("a", "3"), read.getParams());

		// An empty map counts as no params, so the stored a=3 survives.
		update.setParams(new HashMap<String, Object>());
		manager.saveOrUpdateJobDefinition(update);
		assertEquals(Map.of("a", "3"), manager.getJobDefinitionByName("kept").getParams());
	}

	@Test
	public void nextFireTimeIsWrittenOnlyBeforeEndTime() throws Exception {
		JobDefinition definition = job("ending", "0 0 1 * * ?");
		// End 1000 and next fire 900: 900 is before the end, so it is written.
		definition.setEndTime(1000);
		definition.setNextFireTime(900);
		manager.saveOrUpdateJobDefinition(definition);
		definition.setNextFireTime(1200);
		manager.saveOrUpdateJobDefinition(definition);
		assertEquals(900, manager.getJobDefinitionByName("ending").getNextFireTime());
		// With the end time at 0, the pending 1200 is written on this save.
		definition.setEndTime(0);
		manager.saveOrUpdateJobDefinition(definition);
		assertEquals(1200, manager.getJobDefinitionByName("ending").getNextFireTime());
	}
}
