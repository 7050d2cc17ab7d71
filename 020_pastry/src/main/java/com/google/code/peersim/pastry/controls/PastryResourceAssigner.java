package com.google.code.peersim.pastry.controls;

import com.google.code.peersim.pastry.protocol.PastryNode;
import com.google.code.peersim.pastry.protocol.PastryResource;
import com.google.code.peersim.pastry.protocol.PastryResourceAssignLsnrIfc;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.Control;
import peersim.core.Network;
import peersim.util.FileNameGenerator;
import peersim.util.IncrementalStats;

/**
 * Control that publishes at most one resource per run, from startTime on, until the configured
 * number has been published. It also counts assignments and hop statistics through the assign
 * upcall.
 */
public class PastryResourceAssigner implements Control,
		PastryResourceAssignLsnrIfc {
	public static final String RESOURCES = "resources";

	public static final String START_TIME = "startTime";

	public static final String LOG_FILE = "log";

	public static final String DO_LOG = "doLog";

	/**
	 * Static, so this one switch covers every assigner instance. While it is false, execute
	 * publishes nothing but can still print the final stats.
	 */
	private static boolean enabled = true;

	public static void enable() {
		enabled = true;
	}

	public static void disable() {
		enabled = false;
	}

	/**
	 * the resources should start being published after startTime
	 */
	private long startTime;
	/**
	 * the number of resources to published
	 */
	private final int resources;
	/**
	 * the number of published resources
	 */
	private int publishedResources = 0;
	/**
	 * the number of assigned resources
	 */
	private int assignedResources = 0;

	/**
	 * the print stream for this assigner
	 */
	private PrintStream stream;
	/**
	 * the name of the file for this assigner
	 */
	private String fileName;
	/**
	 * the statatistics about the number of hops needed for assigning the
	 * resources
	 */
	private IncrementalStats stats;
	/**
	 * Shall we log the result?
	 */
	private boolean doLog;

	/** the resources that have not been delivered yet */
	private Set<PastryResource<?>> pendingResources = new HashSet<PastryResource<?>>();

	/**
	 * @param prefix
	 *            the prefix for the configuration
	 * @throws FileNotFoundException
	 */
	public PastryResourceAssigner(String prefix) throws FileNotFoundException {
		this.resources = Configuration
				.getInt(prefix + "." + RESOURCES);
		this.startTime = Configuration.getInt(prefix + "."
				+ START_TIME);
		this.doLog = Configuration.getBoolean(prefix + "."
				+ DO_LOG);
		if (doLog) {
			this.fileName = new FileNameGenerator(Configuration.getString(prefix
					+ "." + LOG_FILE), ".log").nextCounterName();
			this.stream = new PrintStream(new FileOutputStream(fileName));
		}
		this.stats = new IncrementalStats();
	}

	@Override
	public boolean execute() {
		// At most one resource per call. Publishing stops for good once publishedResources reaches
		// the configured count.
		if (enabled && CommonState.getTime() >= startTime
				&& publishedResources < resources)
			publishResource();
		// This prints only if the control runs at exactly endTime - 1; a schedule that skips that
		// step prints no summary.
		if (CommonState.getTime() == (CommonState.getEndTime() - 1))
			printFinalStats();
		// Always false, so this control never ends the simulation itself.
		return false;
	}

	/**
	 * Notify me that a resource has been assigned to me
	 */
	@Override
	public void resourceAssigned(ResourceAssignedInfo info) {
		// The counter is incremented only after the print, so the first assignment is logged as
		// "1) ...".
		if (doLog)
			stream.println((assignedResources + 1) + ") "
					+ info.getResource().getResourceId() + " "
					+ info.getHops());
		assignedResources++;
		stats.add(info.getHops());
		// Only resources still unassigned remain here, and they are listed as pending in the final
		// stats.
		pendingResources.remove(info.getResource());
		printStats();
	}

	@Override
	public void resourceReceived(ResourceReceivedInfo info) {
	}

	@Override
	public void resourceRouted(ResourceRoutedInfo info) {
	}

	/**
	 * Print the final stats
	 */
	private void printFinalStats() {
		System.err.println(this.getClass().getName() //
				+ "\nAvg-hops: " + stats.getAverage() //
				+ "\nMax-hops: " + stats.getMax() //
				+ "\nMin-hops: " + stats.getMin() //
				+ "\nStddev-hops: " + stats.getStD() //
				+ "\nVar-hops: " + stats.getVar() //
				+ "\nAssigned resources: " + stats.getN() //
				+ "\nPublished resources: " + publishedResources //
				+ "\nPending resources: (" + pendingResources.size() + ") " + pendingResources //
				+ "\n");
	}

	/**
	 * Print some statistics
	 */
	private void printStats() {
		if (doLog)
			stream.println("Avg-hops: " + stats.getAverage() //
					+ " Max-hops: " + stats.getMax() //
					+ " Min-hops: " + stats.getMin() //
					+ " Stddev-hops: " + stats.getStD() //
					+ " Var-hops: " + stats.getVar());
	}

	/**
	 * publish a random resource from a random node
	 */
	private void publishResource() {
		PastryNode node = null;
		int dim = Network.size();
		int i = 0;
		// take a random node to be checked
		do {
			int index = CommonState.r.nextInt(Network.size());
			node = (PastryNode) Network.get(index);
			i++;
		} while (!node.isJoined() && i < dim);
		if (node != null && node.isJoined()) {
			node.addResourceAssignListener(this);
			// Post-increment: the name uses the count before this publish, so the first resource
			// is "Res. 0".
			PastryResource<String> res = AssignedResources.createResource("Res. " + publishedResources++);
			// Added before publishing, so an assign upcall that arrives inside publishResource can
			// still remove it.
			pendingResources.add(res);
			node.publishResource(res);
		}
	}

}
