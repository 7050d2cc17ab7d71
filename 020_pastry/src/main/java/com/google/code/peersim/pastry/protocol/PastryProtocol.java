package com.google.code.peersim.pastry.protocol;

import com.google.code.peersim.metrics.ProximityMetricIfc;
import com.google.code.peersim.pastry.protocol.PastryJoinLsnrIfc.JoinedInfo;
import com.google.code.peersim.pastry.protocol.PastryResourceAssignLsnrIfc.ResourceAssignedInfo;
import com.google.code.peersim.pastry.protocol.PastryResourceAssignLsnrIfc.ResourceReceivedInfo;
import com.google.code.peersim.pastry.protocol.PastryResourceAssignLsnrIfc.ResourceRoutedInfo;
import com.google.code.peersim.pastry.protocol.PastryResourceDiscoveryLsnrIfc.ResourceDiscoveredInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.Network;
import peersim.core.Node;
import peersim.edsim.EDProtocol;
import peersim.edsim.EDSimulator;
import peersim.transport.Transport;

/**
 * The Pastry protocol of a node: a routing table (a row for each shared prefix length, a column
 * for each next digit, the nearest candidate by the proximity protocol) and a leaf set (the
 * numerically closest ids on each side). Messages are routed by prefix to the node whose id is
 * numerically closest to the key, and travel through the transport protocol.
 */
public class PastryProtocol implements EDProtocol {
	public static final String TRANSPORT = "transport";

	public static final String PROXIMITY = "proximity";

	public static final String LEAF_SET_SIZE = "leafSetSize";

	public static final String TIMEOUT = "timeout";

	/**
	 * the life of a node in the overlay
	 */
	public enum State {
		NEW, JOINABLE, JOINING, JOINED
	}

	private enum Type {
		JOIN_START, JOIN, STATE, ANNOUNCE, LEAF_SET, PUBLISH, ASSIGNED, LOOKUP, FOUND
	}

	/**
	 * A message between Pastry nodes
	 */
	private static class Message {
		final Type type;
		final PastryNode origin;
		final PastryId key;
		PastryNode sender;
		PastryResource<?> resource;
		int hops;
		List<PastryNode> nodes;
		boolean last;

		Message(Type type, PastryNode origin, PastryId key, int hops) {
			this.type = type;
			this.origin = origin;
			this.key = key;
			this.hops = hops;
		}
	}

	private final int transportPID;

	private final int proximityPID;

	private final int halfLeafSet;

	private final long timeout;

	private PastryNode node;

	private PastryId pastryId;

	private State state = State.NEW;

	private PastryProtocolListenerIfc listener;

	private PastryNode[][] routingTable;

	/** the leaf set: the closest ids below (counter-clockwise) and above, nearest first */
	private List<PastryNode> smallerLeafs;

	private List<PastryNode> largerLeafs;

	private Map<PastryId, PastryResource<?>> store;

	/** the start times of the publications and lookups that have no answer yet */
	private Map<PastryId, Long> sending;

	private Map<PastryId, Long> searching;

	private int statesReceived;

	private int statesExpected;

	public PastryProtocol(String prefix) {
		transportPID = Configuration.getPid(prefix + "." + TRANSPORT);
		proximityPID = Configuration.getPid(prefix + "." + PROXIMITY);
		halfLeafSet = Configuration.getInt(prefix + "." + LEAF_SET_SIZE, 16) / 2;
		timeout = Configuration.getLong(prefix + "." + TIMEOUT, Long.MAX_VALUE);
		reset();
	}

	private void reset() {
		routingTable = new PastryNode[PastryId.DIGITS][1 << PastryId.DIGIT_BITS];
		smallerLeafs = new ArrayList<PastryNode>();
		largerLeafs = new ArrayList<PastryNode>();
		store = new HashMap<PastryId, PastryResource<?>>();
		sending = new HashMap<PastryId, Long>();
		searching = new HashMap<PastryId, Long>();
	}

	@Override
	public Object clone() {
		try {
			PastryProtocol clone = (PastryProtocol) super.clone();
			clone.node = null;
			clone.pastryId = null;
			clone.state = State.NEW;
			clone.listener = null;
			clone.reset();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Set the one listener of the upcalls, the node itself
	 */
	public void registerListener(PastryProtocolListenerIfc lsnr) {
		listener = lsnr;
	}

	/**
	 * Give the node its random id; it is then joinable
	 */
	public void init(PastryNode node) {
		this.node = node;
		pastryId = PastryId.random();
		state = State.JOINABLE;
	}

	/**
	 * Join the overlay after delay, through the nearest joined node
	 */
	public void join(long delay) {
		EDSimulator.add(delay, new Message(Type.JOIN_START, node, pastryId, 0), node,
				node.getPastryPID());
	}

	/**
	 * Set the node as joined, as the first node of the overlay is
	 */
	public void setJoined() {
		state = State.JOINED;
		listener.joined(new JoinedInfo(node));
	}

	public PastryId getPastryId() {
		return pastryId;
	}

	public State getState() {
		return state;
	}

	public boolean isJoinable() {
		return state == State.JOINABLE;
	}

	public boolean isJoined() {
		return state == State.JOINED;
	}

	public boolean isSearching() {
		return !searching.isEmpty();
	}

	public boolean isSending() {
		return !sending.isEmpty();
	}

	@SuppressWarnings("unchecked")
	public <T extends ProximityMetricIfc.MeasurableEntityIfc> T getProximityProtocol(Node node) {
		return (T) node.getProtocol(proximityPID);
	}

	/**
	 * Forget the publications and lookups that have waited longer than the timeout for an answer
	 */
	public void checkTimeouts() {
		for (Map<PastryId, Long> pending : List.of(sending, searching))
			pending.values().removeIf(start -> CommonState.getTime() - start > timeout);
	}

	/**
	 * Publish a resource: route it to the node whose id is numerically closest to its id
	 * 
	 * @param hops
	 *            the hops already taken
	 */
	public void publishResource(PastryResource<?> resource, int hops) {
		sending.put(resource.getResourceId(), CommonState.getTime());
		Message m = new Message(Type.PUBLISH, node, resource.getResourceId(), hops);
		m.resource = resource;
		route(m);
	}

	/**
	 * Look a resource up at the node whose id is numerically closest to its id
	 * 
	 * @param hops
	 *            the hops already taken
	 */
	public void lookupResource(PastryId resId, int hops) {
		searching.put(resId, CommonState.getTime());
		route(new Message(Type.LOOKUP, node, resId, hops));
	}

	@Override
	public void processEvent(Node node, int pid, Object event) {
		checkTimeouts();
		Message m = (Message) event;
		switch (m.type) {
		case JOIN_START:
			startJoin();
			break;
		case JOIN:
			PastryNode next = nextHop(m.key, m.origin);
			Message reply = new Message(Type.STATE, this.node, m.key, m.hops);
			reply.nodes = new ArrayList<PastryNode>(knownNodes());
			reply.last = next == null;
			send(m.origin, reply);
			if (next != null) {
				m.hops++;
				send(next, m);
			}
			add(m.origin);
			break;
		case STATE:
			add(m.sender);
			for (PastryNode n : m.nodes)
				add(n);
			statesReceived++;
			if (m.last)
				statesExpected = m.hops + 1;
			if (statesReceived == statesExpected && state == State.JOINING) {
				setJoined();
				for (PastryNode n : knownNodes())
					send(n, new Message(Type.ANNOUNCE, this.node, pastryId, 0));
			}
			break;
		case ANNOUNCE:
			// answered with the leaf set: nodes whose joins overlap learn of each other this way
			add(m.origin);
			Message answer = new Message(Type.LEAF_SET, this.node, pastryId, 0);
			answer.nodes = new ArrayList<PastryNode>(leafs());
			send(m.origin, answer);
			break;
		case LEAF_SET:
			for (PastryNode n : m.nodes)
				if (!leafs().contains(n)) {
					add(n);
					if (leafs().contains(n))
						send(n, new Message(Type.ANNOUNCE, this.node, pastryId, 0));
				}
			break;
		case PUBLISH:
		case LOOKUP:
			route(m);
			break;
		case ASSIGNED:
		case FOUND:
			answered(m);
			break;
		}
	}

	private void startJoin() {
		if (state != State.JOINABLE)
			return;
		ProximityMetricIfc.MeasurableEntityIfc me = getProximityProtocol(node);
		PastryNode bootstrap = null;
		double best = Double.MAX_VALUE;
		for (int i = 0; i < Network.size(); i++) {
			PastryNode n = (PastryNode) Network.get(i);
			if (n.isJoined() && proximity(me, n) < best) {
				bootstrap = n;
				best = proximity(me, n);
			}
		}
		if (bootstrap == null) {
			setJoined();
			return;
		}
		state = State.JOINING;
		statesReceived = 0;
		statesExpected = -1;
		send(bootstrap, new Message(Type.JOIN, node, pastryId, 0));
	}

	/**
	 * Route a publication or lookup one hop on, or handle it here if this node is the closest
	 */
	private void route(Message m) {
		PastryNode next = nextHop(m.key, null);
		if (next != null) {
			if (m.type == Type.PUBLISH)
				listener.resourceRouted(new ResourceRoutedInfo(m.resource, m.hops, node));
			m.hops++;
			send(next, m);
			return;
		}
		Message answer = new Message(m.type == Type.PUBLISH ? Type.ASSIGNED : Type.FOUND, m.origin,
				m.key, m.hops);
		if (m.type == Type.PUBLISH) {
			store.put(m.key, m.resource);
			listener.resourceReceived(new ResourceReceivedInfo(m.resource, m.hops, node));
		}
		answer.resource = store.get(m.key);
		answer.sender = node;
		if (m.origin == node)
			answered(answer);
		else
			send(m.origin, answer);
	}

	/**
	 * The publisher or searcher gets the answer
	 */
	private void answered(Message m) {
		if (m.type == Type.ASSIGNED) {
			sending.remove(m.key);
			listener.resourceAssigned(new ResourceAssignedInfo(m.resource, m.hops, m.sender));
		} else {
			searching.remove(m.key);
			if (m.resource != null)
				listener.resourceDiscovered(new ResourceDiscoveredInfo(m.key, m.hops, m.sender));
		}
	}

	/**
	 * The Pastry routing step
	 * 
	 * @return the next node towards key, null if this node is the numerically closest it knows
	 */
	private PastryNode nextHop(PastryId key, PastryNode exclude) {
		BigInteger best = pastryId.distance(key);
		PastryNode next = null;
		if (inLeafRange(key)) {
			for (PastryNode n : leafs())
				if (n != exclude && n.getPastryId().distance(key).compareTo(best) < 0) {
					next = n;
					best = n.getPastryId().distance(key);
				}
			return next;
		}
		int l = pastryId.sharedPrefixLength(key);
		if (l == PastryId.DIGITS)
			return null;
		PastryNode entry = routingTable[l][key.digit(l)];
		if (entry != null && entry != exclude)
			return entry;
		for (PastryNode n : knownNodes())
			if (n != exclude && n.getPastryId().sharedPrefixLength(key) >= l
					&& n.getPastryId().distance(key).compareTo(best) < 0) {
				next = n;
				best = n.getPastryId().distance(key);
			}
		return next;
	}

	private boolean inLeafRange(PastryId key) {
		// a short or overlapping leaf set holds every node of the ring
		if (smallerLeafs.size() < halfLeafSet || largerLeafs.size() < halfLeafSet
				|| !Collections.disjoint(smallerLeafs, largerLeafs))
			return true;
		PastryId low = smallerLeafs.get(smallerLeafs.size() - 1).getPastryId();
		PastryId high = largerLeafs.get(largerLeafs.size() - 1).getPastryId();
		return low.clockwise(key).compareTo(low.clockwise(high)) <= 0;
	}

	/**
	 * Learn of a node: it may enter the leaf set and the routing table
	 */
	private void add(PastryNode n) {
		if (n == null || n == node)
			return;
		addLeaf(largerLeafs, n, pastryId.clockwise(n.getPastryId()), true);
		addLeaf(smallerLeafs, n, n.getPastryId().clockwise(pastryId), false);
		int l = pastryId.sharedPrefixLength(n.getPastryId());
		if (l == PastryId.DIGITS)
			return;
		int d = n.getPastryId().digit(l);
		PastryNode current = routingTable[l][d];
		ProximityMetricIfc.MeasurableEntityIfc me = getProximityProtocol(node);
		if (current == null || proximity(me, n) < proximity(me, current))
			routingTable[l][d] = n;
	}

	private void addLeaf(List<PastryNode> leafs, PastryNode n, BigInteger distance,
			boolean clockwise) {
		if (leafs.contains(n))
			return;
		int i = 0;
		while (i < leafs.size() && distanceOf(leafs.get(i), clockwise).compareTo(distance) < 0)
			i++;
		if (i < halfLeafSet) {
			leafs.add(i, n);
			if (leafs.size() > halfLeafSet)
				leafs.remove(halfLeafSet);
		}
	}

	private BigInteger distanceOf(PastryNode n, boolean clockwise) {
		return clockwise ? pastryId.clockwise(n.getPastryId()) : n.getPastryId().clockwise(
				pastryId);
	}

	private Set<PastryNode> leafs() {
		Set<PastryNode> leafs = new LinkedHashSet<PastryNode>(smallerLeafs);
		leafs.addAll(largerLeafs);
		return leafs;
	}

	private Set<PastryNode> knownNodes() {
		Set<PastryNode> known = leafs();
		for (PastryNode[] row : routingTable)
			for (PastryNode n : row)
				if (n != null)
					known.add(n);
		return known;
	}

	private double proximity(ProximityMetricIfc.MeasurableEntityIfc me, PastryNode other) {
		return ((ProximityMetricIfc) me).proximity(me, getProximityProtocol(other));
	}

	private void send(PastryNode dest, Message m) {
		m.sender = node;
		((Transport) node.getProtocol(transportPID)).send(node, dest, m, node.getPastryPID());
	}
}
