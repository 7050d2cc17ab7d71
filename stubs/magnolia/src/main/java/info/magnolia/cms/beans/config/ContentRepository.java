/*
 * Stands in for the content management system's repository registry: starts one Apache Jackrabbit
 * repository held in memory, registers the mgnl node types, makes the scheduler module's jobs
 * node in the config repository (as the module's install would) and hands out one session for
 * each repository name (a workspace of that name).
 */
package info.magnolia.cms.beans.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;

import org.apache.commons.io.FileUtils;
import org.apache.jackrabbit.commons.cnd.CndImporter;
import org.apache.jackrabbit.core.RepositoryImpl;
import org.apache.jackrabbit.core.config.RepositoryConfig;

public final class ContentRepository {

	public static final String CONFIG = "config";

	private static RepositoryImpl repository;
	private static final Map<String, Session> sessions = new HashMap<String, Session>();

	private ContentRepository() {
	}

	/** The system session of a repository; the first call starts the repository. */
	public static synchronized Session getSession(String repositoryId) {
		try {
			if (repository == null) {
				start();
			}
			Session session = sessions.get(repositoryId);
			if (session == null) {
				session = repository.login(new SimpleCredentials("admin", "admin".toCharArray()), repositoryId);
				sessions.put(repositoryId, session);
			}
			return session;
		} catch (RepositoryException | IOException e) {
			throw new RuntimeException("can't open repository " + repositoryId, e);
		}
	}

	private static void start() throws RepositoryException, IOException {
		final File home = Files.createTempDirectory("repository").toFile();
		RepositoryConfig config = RepositoryConfig.create(ContentRepository.class.getResourceAsStream("repository.xml"), home.getPath());
		repository = RepositoryImpl.create(config);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			repository.shutdown();
			FileUtils.deleteQuietly(home);
		}));
		Session session = getSession(CONFIG);
		try {
			CndImporter.registerNodeTypes(new InputStreamReader(ContentRepository.class.getResourceAsStream("nodetypes.cnd"), StandardCharsets.UTF_8), session);
		} catch (Exception e) {
			throw new RepositoryException(e);
		}
		Node node = session.getRootNode();
		for (String name : "modules/scheduler/config/jobs".split("/")) {
			node = node.addNode(name, "mgnl:content");
		}
		session.save();
	}
}
