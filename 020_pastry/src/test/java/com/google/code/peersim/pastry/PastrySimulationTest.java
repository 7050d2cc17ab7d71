/*
 * Runs the PeerSim simulator on pastry.cfg with key=value overrides, keeps what the run prints to
 * standard error as the stats text, and then checks the network the run leaves in the static
 * Network and CommonState. The first test checks that each resource sits only on the node whose id
 * is nearest to it, that the log counts agree with the assigner's hop totals, that lookups work
 * after the run, and that listeners are not cloned. The second test ends a run early and checks
 * the pending count. The third test checks PastryId's ring distance, digits and prefixes directly.
 */
package com.google.code.peersim.pastry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.code.peersim.pastry.controls.AssignedResources;
import com.google.code.peersim.pastry.protocol.PastryId;
import com.google.code.peersim.pastry.protocol.PastryNode;
import com.google.code.peersim.pastry.protocol.PastryResourceAssignLsnrIfc;
import com.google.code.peersim.pastry.protocol.PastryResourceAssignLsnrIfc.ResourceAssignedInfo;
import com.google.code.peersim.pastry.protocol.PastryResourceAssignLsnrIfc.ResourceReceivedInfo;
import com.google.code.peersim.pastry.protocol.PastryResourceAssignLsnrIfc.ResourceRoutedInfo;
import com.google.code.peersim.pastry.protocol.PastryResourceDiscoveryLsnrIfc.ResourceDiscoveredInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import peersim.Simulator;
import peersim.core.CommonState;
import peersim.core.Network;
import peersim.edsim.EDSimulator;

/**
 * Runs the shipped pastry.cfg through the simulator, with logging on or a smaller network.
 */
public class PastrySimulationTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Passes pastry.cfg first and the overrides after it, and returns all that was written to
	 * System.err during the run.
	 */
	private static String simulate(String... overrides) throws Exception {
		List<String> args = new ArrayList<String>(List.of("pastry.cfg"));
		args.addAll(List.of(overrides));
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The old stream is put back in finally, so output from later tests is not lost even when
		// Simulator.main throws.
		System.setErr(new PrintStream(out, true));
		try {
			Simulator.main(args.toArray(new String[0]));
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	/**
	 * Scans every node of the network the last run left. Only a strictly smaller distance replaces
	 * best, so on a tie the node with the lower index wins.
	 */
	private static PastryNode closest(PastryId id) {
		PastryNode best = (PastryNode) Network.get(0);
		for (int i = 1; i < Network.size(); i++) {
			PastryNode n = (PastryNode) Network.get(i);
			if (n.getPastryId().distance(id).compareTo(best.getPastryId().distance(id)) < 0)
				best = n;
		}
		return best;
	}

	/**
	 * MULTILINE makes ^ and $ match at each log line, so "has joined$" counts only lines that end
	 * with those words.
	 */
	private static int count(String text, String regex) {
		Matcher m = Pattern.compile(regex, Pattern.MULTILINE).matcher(text);
		int n = 0;
		while (m.find())
			n++;
		return n;
	}

	// seed 10 has joins that overlap; before their nodes learnt of each other, Res. 83 was stored
	// on a node that was not the closest
	@Test
	public void publishesEachResourceToTheClosestNodeAndLooksItUp() throws Exception {
		String dir = tmp.newFolder().getPath();
		String stats = simulate("random.seed=10", "network.node.doLog=true",
				"network.node.log=" + dir + "/node", "control.assigner.doLog=true",
				"control.assigner.log=" + dir + "/assigner");
		// These three lines together require that all 500 resources were published, that all 500
		// were assigned, and that none is left pending.
		assertTrue(stats, stats.contains("Assigned resources: 500\nPublished resources: 500\n"
				+ "Pending resources: (0) []"));
		// For each resource only the nearest node may hold it, and that node must hold it: a copy
		// on any other node fails, and so does a miss on the nearest one. The "(" after the number
		// keeps "Res. 8" from matching "Res. 83".
		for (int k = 0; k < 500; k++) {
			String name = "Res. " + k + " (";
			PastryNode owner = closest(AssignedResources.createResource("Res. " + k)
					.getResourceId());
			for (int i = 0; i < Network.size(); i++) {
				PastryNode n = (PastryNode) Network.get(i);
				assertEquals(name, n == owner, n.localStoreAsString().contains(name));
			}
		}
		String nodeLog = Files.readString(new File(dir, "node00000.log").toPath());
		String assignerLog = Files.readString(new File(dir, "assigner00000.log").toPath());
		// 100 join lines, and one store line and one delivery line for each of the 500 resources.
		assertEquals(100, count(nodeLog, "has joined$"));
		assertEquals(500, count(nodeLog, "has stored resource"));
		assertEquals(500, count(nodeLog, "has delivered resource"));
		// every hop of a resource is one routing step, and the assigner logs "n) id hops"
		int hops = 0;
		// Each assigner line has the form "n) <32 hex digits> hops". The sum of the hops must
		// equal the node log's routed lines, and Avg-hops must print sum/500.0; for example, 1250
		// hops gives "Avg-hops: 2.5".
		Matcher m = Pattern.compile("^\\d+\\) \\p{XDigit}{32} (\\d+)$", Pattern.MULTILINE).matcher(
				assignerLog);
		while (m.find())
			hops += Integer.parseInt(m.group(1));
		assertEquals(hops, count(nodeLog, "has routed resource"));
		assertTrue(stats, stats.contains("Avg-hops: " + hops / 500.0 + "\n"));

		PastryNode searcher = (PastryNode) Network.get(5);
		List<ResourceDiscoveredInfo> found = new ArrayList<ResourceDiscoveredInfo>();
		searcher.addResourceDiscoveryListener(found::add);
		PastryId published = AssignedResources.createResource("Res. 83").getResourceId();
		searcher.lookupResource(published);
		searcher.lookupResource(AssignedResources.createResource("never published")
				.getResourceId());
		// Raising the end time lets EDSimulator.run deliver both lookups. Only the published id is
		// found, and it is found at the nearest node.
		CommonState.setEndTime(21000);
		EDSimulator.run();
		assertEquals(1, found.size());
		assertEquals(published, found.get(0).getResourceId());
		assertEquals(closest(published), found.get(0).getNode());
		assertFalse(searcher.isSearching());

		// a clone of a node starts without the node's listeners
		List<ResourceRoutedInfo> routed = new ArrayList<ResourceRoutedInfo>();
		searcher.addResourceRoutedListener(new PastryResourceAssignLsnrIfc() {
			public void resourceAssigned(ResourceAssignedInfo info) {
			}

			public void resourceReceived(ResourceReceivedInfo info) {
			}

			public void resourceRouted(ResourceRoutedInfo info) {
				routed.add(info);
			}
		});
		// The listener was added to searcher before the clone, so a routed event on the copy must
		// leave routed empty.
		PastryNode copy = (PastryNode) searcher.clone();
		copy.resourceRouted(new ResourceRoutedInfo(AssignedResources.createResource("Res. 0"), 1, copy));
		assertTrue(routed.isEmpty());
	}

	@Test
	public void listsTheResourcesStillOnTheirWayAtTheEndAsPending() throws Exception {
		// The assigner starts at 1990, the run ends at 2000, and every message takes exactly 20,
		// so no message sent in that window can arrive before the end.
		String stats = simulate("SIZE=60", "control.assigner.resources=40",
				"control.assigner.startTime=1990", "simulation.endtime=2000",
				"protocol.transport.mindelay=20", "protocol.transport.maxdelay=20");
		Matcher m = Pattern.compile("Assigned resources: (\\d+)\nPublished resources: 10\n"
				+ "Pending resources: \\((\\d+)\\)").matcher(stats);
		assertTrue(stats, m.find());
		// only resources stored by their own publisher are assigned before the end
		assertTrue(stats, Integer.parseInt(m.group(2)) > 0);
		// Each of the 10 published resources is either assigned or pending, never both.
		assertEquals(10, Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)));
	}

	@Test
	public void idsAreDigitsOnARing() {
		// top is 2^128-1. Going around the ring from top to 1 passes 2^128-1 -> 0 -> 1, which is 2
		// steps in either direction. Every hex digit of top is 15. The values 1 and 10 differ only
		// in their last hex digit (1 against a), so they share 31 of the 32 digits.
		BigInteger top = BigInteger.ONE.shiftLeft(128).subtract(BigInteger.ONE);
		PastryId high = new PastryId(top);
		PastryId low = new PastryId(BigInteger.ONE);
		assertEquals(BigInteger.TWO, high.distance(low));
		assertEquals(BigInteger.TWO, low.distance(high));
		assertEquals(15, high.digit(31));
		assertEquals(0, low.sharedPrefixLength(high));
		assertEquals(31, low.sharedPrefixLength(new PastryId(BigInteger.TEN)));
	}
}
