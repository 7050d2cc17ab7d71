/*
 * Tests TinyPM against a TinyPMServer that serves tinypm-data.xml. The server is started once for
 * the whole class on port 0, and the url is built from getPort. The tests check the fields read
 * for users, projects, stories and tasks, with the dates printed to the millisecond. An unknown id
 * gives null and the client stays usable. A wrong token raises TinyPMException with the server's
 * status.
 */
package com.google.code.tinypmclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.ws.rs.core.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tinypmserver.TinyPMServer;

public class TinyPMTest {
	private static TinyPMServer server;
	private static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new TinyPMServer(new File(TinyPMTest.class.getResource(
				"/tinypm-data.xml").toURI()), 0);
		server.start();
		// The port comes from the started server, not from the 0 that was passed in.
		url = "http://127.0.0.1:" + server.getPort() + "/tinypm/api";
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static String format(java.util.Date date) {
		// The HH and SSS fields show the hour in 24-hour form and the milliseconds, so a date read
		// wrong in either field fails the comparison.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date);
	}

	@Test
	public void readsUsers() {
		TinyPM tinyPM = new TinyPM(url, "secret");
		List<User> users = tinyPM.getAllUsers();
		assertEquals(2, users.size());
		assertEquals("bob", users.get(1).getLogin());
		User user = tinyPM.getUser(1);
		assertEquals("Anna Lee", user.getName());
		assertEquals("anna@example.org", user.getEmail());
	}

	@Test
	public void readsProjects() {
		TinyPM tinyPM = new TinyPM(url, "secret");
		List<Project> projects = tinyPM.getAllProjects();
		assertEquals(2, projects.size());
		assertEquals("INV", projects.get(1).getCode());
		Project project = tinyPM.getProject(1);
		assertEquals("Web shop", project.getName());
		assertEquals("2011-03-01 09:15:00.000", format(project.getCreationDate()));
	}

	@Test
	public void readsUserStoryWithAfternoonDate() {
		UserStory story = new TinyPM(url, "secret").getUserStory(7);
		assertEquals("Checkout", story.getName());
		assertEquals(1, story.getProjectId());
		assertEquals(Color.ORANGE, story.getColor());
		assertEquals(AcceptanceStatus.ACCEPTED, story.getStatus());
		// The hour 15 checks that the afternoon hour is read as 15 and not as a 12-hour value.
		assertEquals("2011-03-02 15:30:45.123", format(story.getCreationDate()));
	}

	@Test
	public void readsTask() {
		Task task = new TinyPM(url, "secret").getTask(21);
		assertEquals("Card form", task.getName());
		assertEquals(7, task.getUserStoryId());
		assertEquals(TaskStatus.IN_PROGRESS, task.getStatus());
		assertEquals("2011-03-03 23:05:00.000", format(task.getCreationDate()));
	}

	@Test
	public void unknownIdGivesNullAndClientGoesOn() {
		TinyPM tinyPM = new TinyPM(url, "secret");
		assertNull(tinyPM.getUser(99));
		assertNull(tinyPM.getTask(99));
		// After the two null lookups, the same client still reads story 7.
		assertEquals("Checkout", tinyPM.getUserStory(7).getName());
	}

	@Test
	public void wrongTokenThrows() {
		try {
			new TinyPM(url, "wrong").getProject(1);
			fail("no TinyPMException");
		} catch (TinyPMException e) {
			// The wrong token must surface as a TinyPMException that carries UNAUTHORIZED.
			assertEquals(Response.Status.UNAUTHORIZED, e.getStatus());
		}
	}
}
