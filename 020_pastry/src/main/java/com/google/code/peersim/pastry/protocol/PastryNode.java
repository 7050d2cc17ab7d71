package com.google.code.peersim.pastry.protocol;

import com.google.code.peersim.metrics.ProximityMetricIfc;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.GeneralNode;
import peersim.util.FileNameGenerator;

/**
 * Node that owns the PastryProtocol at pastryPID. It registers itself as that protocol's listener
 * and relays each upcall to its own listener sets, with optional per-node logging.
 */
public class PastryNode extends GeneralNode implements
		PastryProtocolListenerIfc {
	public static final String PASTRY = "pastry";

	public static final String LOG_FILE = "log";

	public static final String DO_LOG = "doLog";

	/**
	 * are we printing?
	 */
	private final boolean doLog;
	/**
	 * the local store
	 */
	private Set<PastryResource> localStore;
	/**
	 * the listeners to join upcalls
	 */
	private Set<PastryJoinLsnrIfc> joinLsnrs;
	/**
	 * the listeners of newly resource lookup responses
	 */
	private Set<PastryResourceDiscoveryLsnrIfc> resLookupLsnrs;
	/**
	 * the listeners of newly assigned resource
	 */
	private Set<PastryResourceAssignLsnrIfc> resAssignLsnrs;
	/**
	 * the listeners of newly received resources
	 */
	private Set<PastryResourceAssignLsnrIfc> resRcvdLsnrs;
	/**
	 * the listeners of newly routed resources
	 */
	private Set<PastryResourceAssignLsnrIfc> resRoutedLsnrs;
	/**
	 * the file where printing logs
	 */
	private String fileName;
	/**
	 * the print stream
	 */
	private PrintStream stream;
	/**
	 * the protocol identifier
	 */
	private final int pastryPID;

	public PastryNode(String prefix) throws FileNotFoundException {
		super(prefix);
		// This must be resolved first, because getPastryProtocol looks the protocol up by
		// pastryPID.
		pastryPID = Configuration.getPid(prefix + "." + PASTRY);
		// we have to notify ourself!
		this.getPastryProtocol().registerListener(this);
		this.doLog = Configuration.getBoolean(prefix + "." +DO_LOG);
		if (doLog) {
			// Each logging node gets its own numbered file from the generator's counter.
			fileName = new FileNameGenerator(Configuration.getString(prefix
					+ "." + LOG_FILE), ".log").nextCounterName();
			stream = new PrintStream(new FileOutputStream(fileName));
		}
	}

	/**
	 * Add a listener to the PASTRY JOIN upcall
	 * 
	 * @param lsnr
	 *            the lsnr to add
	 */
	public void addJoinListener(PastryJoinLsnrIfc lsnr) {
		// Listener sets are created lazily. Null means no listener, and every remove and notify
		// method checks for it.
		if (joinLsnrs == null)
			joinLsnrs = new HashSet<PastryJoinLsnrIfc>();
		joinLsnrs.add(lsnr);
	}

	/**
	 * Add a listener of the assignment of a resource just published
	 * 
	 * @param lsnr
	 *            the lsnr to add
	 */
	public void addResourceAssignListener(PastryResourceAssignLsnrIfc lsnr) {
		if (resAssignLsnrs == null)
			resAssignLsnrs = new HashSet<PastryResourceAssignLsnrIfc>();
		// The HashSet keeps one copy of a listener added twice, so it is notified once per event.
		resAssignLsnrs.add(lsnr);
	}

	/**
	 * Add a listener of newly received resources
	 * 
	 * @param lsnr
	 *            the lsnr to add
	 */
	public void addResourceReceivedListener(PastryResourceAssignLsnrIfc lsnr) {
		if (resRcvdLsnrs == null)
			resRcvdLsnrs = new HashSet<PastryResourceAssignLsnrIfc>();
		resRcvdLsnrs.add(lsnr);
	}

	/**
	 * Add a listener of to the routing resource event
	 * 
	 * @param lsnr
	 *            the lsnr to add
	 */
	public void addResourceRoutedListener(PastryResourceAssignLsnrIfc lsnr) {
		if (resRoutedLsnrs == null)
			resRoutedLsnrs = new HashSet<PastryResourceAssignLsnrIfc>();
		resRoutedLsnrs.add(lsnr);
	}

	/**
	 * Add a listener of to the response of a lookup operation
	 * 
	 * @param lsnr
	 *            the lsnr to add
	 */
	public void addResourceDiscoveryListener(PastryResourceDiscoveryLsnrIfc lsnr) {
		if (resLookupLsnrs == null)
			resLookupLsnrs = new HashSet<PastryResourceDiscoveryLsnrIfc>();
		resLookupLsnrs.add(lsnr);
	}

	/**
	 * Check timeouts
	 */
	public void checkTimeouts() {
		this.getPastryProtocol().checkTimeouts();
	}

	@Override
	public Object clone() {
		// Object.clone copies field references, so without the resets below the clone would share
		// the original's sets.
		PastryNode clone = (PastryNode) super.clone();
		// we do not want to clone listeners
		clone.joinLsnrs = null;
		clone.localStore = null;
		clone.resAssignLsnrs = null;
		clone.resLookupLsnrs = null;
		clone.resRcvdLsnrs = null;
		clone.resRoutedLsnrs = null;
		// we have to notify ourself!
		clone.getPastryProtocol().registerListener(clone);
		return clone;
	}

	/**
	 * Get the pastry id of a node
	 * 
	 * @return the pastry id
	 */
	public PastryId getPastryId() {
		return getPastryProtocol().getPastryId();
	}

	/**
	 * Get the pastry pid of a node
	 * 
	 * @return the pastry protocol identifier
	 */
	public int getPastryPID() {
		return this.pastryPID;
	}

	/**
	 * Get the pastry proximity protocol of a node
	 * 
	 * @return the pastry proximity protocol
	 */
	public <T extends ProximityMetricIfc.MeasurableEntityIfc> T getProximityProtocol() {
		return getPastryProtocol().getProximityProtocol(this);
	}

	/**
	 * Get the pastry protocol of a node
	 */
	public PastryProtocol getPastryProtocol() {
		// Throws ClassCastException if the protocol at pastryPID is not a PastryProtocol.
		return (PastryProtocol) getProtocol(pastryPID);
	}

	/**
	 * Equality depends only on the Pastry id, so distinct node objects with the same id are equal.
	 * hashCode follows the same id. If the id changes while the node is in a hash set, the node
	 * can no longer be found there.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof PastryNode))
			return false;
		PastryNode other = (PastryNode) obj;
		return this.getPastryId().equals(other.getPastryId());
	}

	@Override
	public int hashCode() {
		return this.getPastryId().hashCode();
	}

	/**
	 * Initialize the pastry protocol of this node
	 */
	public void initPastry() {
		this.getPastryProtocol().init(this);
	}

	/**
	 * Is this node joinable?
	 * 
	 * @return true if the node is up and it is joinable, false otherwise
	 */
	public boolean isJoinable() {
		// Both parts must hold: a DOWN or DEAD node reports false whatever the protocol state.
		return super.isUp() && this.getPastryProtocol().isJoinable();
	}

	/**
	 * Is this node joined?
	 * 
	 * @return true if the node is up and it is joined, false otherwise
	 */
	public boolean isJoined() {
		return super.isUp() && this.getPastryProtocol().isJoined();
	}

	/**
	 * Is this node searching?
	 * 
	 * @return true if the node is searching a node, false otherwise
	 */
	public boolean isSearching() {
		return this.getPastryProtocol().isSearching();
	}

	/**
	 * Is this node sending?
	 * 
	 * @return true if the node is sending messages, false otherwise
	 */
	public boolean isSending() {
		return this.getPastryProtocol().isSending();
	}

	/**
	 * Lookup a resource
	 * 
	 * @param resId
	 *            the Pastry id of the queried resource
	 */
	public void lookupResource(PastryId resId) {
		this.getPastryProtocol().lookupResource(resId, 0);
	}

	/**
	 * Insert a resource
	 * 
	 * @param resource
	 *            the resource to publish
	 */
	@SuppressWarnings("unchecked")
	public void publishResource(PastryResource resource) {
		this.getPastryProtocol().publishResource(resource, 0);
	}

	/**
	 * Detach a listener for newly joined nodes
	 * 
	 * @param lsnr
	 *            the lsnr to detach
	 */
	public void removeJoinListener(PastryJoinLsnrIfc lsnr) {
		if (joinLsnrs != null)
			joinLsnrs.remove(lsnr);
	}

	/**
	 * Detach a listener for newly assigned resources
	 * 
	 * @param lsnr
	 *            the lsnr to detach
	 */
	public void removeResourceAssignListener(PastryResourceAssignLsnrIfc lsnr) {
		if (resAssignLsnrs != null)
			resAssignLsnrs.remove(lsnr);
	}

	/**
	 * Detach a listener for newly received resources
	 * 
	 * @param lsnr
	 *            the lsnr to detach
	 */
	public void removeResourceReceivedListener(PastryResourceAssignLsnrIfc lsnr) {
		if (resRcvdLsnrs != null)
			resRcvdLsnrs.remove(lsnr);
	}

	/**
	 * Detach a listener for newly routed resources
	 * 
	 * @param lsnr
	 *            the lsnr to detach
	 */
	public void removeResourceRoutedListener(PastryResourceAssignLsnrIfc lsnr) {
		if (resRoutedLsnrs != null)
			resRoutedLsnrs.remove(lsnr);
	}

	/**
	 * Detach a listener for newly resource lookup responses
	 * 
	 * @param lsnr
	 *            the lsnr to detach
	 */
	public void removeResourceLookupListener(PastryResourceDiscoveryLsnrIfc lsnr) {
		if (resLookupLsnrs != null)
			resLookupLsnrs.remove(lsnr);
	}

	@Override
	public void setFailState(int failState) {
		// Only DEAD, DOWN and OK are logged. The log line is written before the state actually
		// changes.
		if (doLog && failState == GeneralNode.DEAD)
			stream.println(CommonState.getTime() + ") node " + getPastryId()
					+ " has been set as DEAD");
		if (doLog && failState == GeneralNode.DOWN)
			stream.println(CommonState.getTime() + ") node " + getPastryId()
					+ " has been set as DOWN");
		if (doLog && failState == GeneralNode.OK)
			stream.println(CommonState.getTime() + ") node " + getPastryId()
					+ " has been set as OK");
		super.setFailState(failState);
	}

	/**
	 * Set the node as joined
	 */
	public void setJoined() {
		this.getPastryProtocol().setJoined();
	}

	@Override
	public String toString() {
		return this.getPastryProtocol().getState() + " "
				+ this.getPastryId().toString();
	}

	/**
	 * Get a string representation of the local store
	 * 
	 * @return its representation
	 */
	public String localStoreAsString() {
		// Gives "[]" before any resource is stored, the same text as an empty set.
		if (localStore != null)
			return localStore.toString();
		return "[]";
	}

	/**
	 * Add a resource to the local store
	 * 
	 * @param resource
	 *            the resource to store
	 */
	private void addResourceToLocalStore(PastryResource resource) {
		if (localStore == null)
			localStore = new HashSet<PastryResource>();
		localStore.add(resource);
	}

	/**
	 * Notify the listeners about newly creation of a pastry node
	 * 
	 * @param info
	 *            the info to be notify
	 */
	private void notifyJoinListeners(JoinedInfo info) {
		// These loops run directly over the live set. A listener that adds or removes listeners of
		// the same kind during its callback causes a ConcurrentModificationException.
		if (joinLsnrs != null)
			for (PastryJoinLsnrIfc lsnr : joinLsnrs)
				lsnr.joined(info);
	}

	/**
	 * Notify the listeners about a newly assigned resource
	 * 
	 * @param info
	 *            the info
	 */
	private void notifyResourceAssignListeners(ResourceAssignedInfo info) {
		if (resAssignLsnrs != null)
			for (PastryResourceAssignLsnrIfc lsnr : resAssignLsnrs)
				lsnr.resourceAssigned(info);
	}

	/**
	 * Notify the listeners about a newly lookup for a resource
	 * 
	 * @param info
	 *            the info
	 */
	private void notifyResourceLookupListeners(ResourceDiscoveredInfo info) {
		if (resLookupLsnrs != null)
			for (PastryResourceDiscoveryLsnrIfc lsnr : resLookupLsnrs)
				lsnr.resourceDiscovered(info);
	}

	/**
	 * Notify the listeners about a newly received resource
	 * 
	 * @param info
	 *            the info
	 */
	private void notifyResourceReceivedListeners(ResourceReceivedInfo info) {
		if (resRcvdLsnrs != null)
			for (PastryResourceAssignLsnrIfc lsnr : resRcvdLsnrs)
				lsnr.resourceReceived(info);
	}

	/**
	 * Notify the listeners about a newly routed resource
	 * 
	 * @param info
	 *            the info
	 */
	private void notifyRoutedResourceListeners(ResourceRoutedInfo info) {
		if (resRoutedLsnrs != null)
			for (PastryResourceAssignLsnrIfc lsnr : resRoutedLsnrs)
				lsnr.resourceRouted(info);
	}

	// ///////////////////////////////////////////////////////////////////////
	// Specific listeners
	// ///////////////////////////////////////////////////////////////////////

	@Override
	public void joined(JoinedInfo info) {
		if (doLog)
			stream.println(CommonState.getTime() + ") node " + getPastryId()
					+ " has joined");
		notifyJoinListeners(info);
	}

	@Override
	public void resourceAssigned(ResourceAssignedInfo info) {
		if (doLog)
			stream.println(CommonState.getTime() + ") node " + getPastryId()
					+ " has delivered resource " + info.getResource());
		notifyResourceAssignListeners(info);
	}

	@Override
	public void resourceDiscovered(ResourceDiscoveredInfo info) {
		if (doLog)
			stream.println(CommonState.getTime() + ") node " + getPastryId()
					+ " has found resource " + info.getResourceId());
		notifyResourceLookupListeners(info);
	}

	@Override
	public void resourceReceived(ResourceReceivedInfo info) {
		if (doLog)
			stream.println(CommonState.getTime() + ") node " + getPastryId()
					+ " has stored resource " + info.getResource());
		// The resource is stored before listeners are notified, so they already find it in the
		// local store.
		addResourceToLocalStore(info.getResource());
		notifyResourceReceivedListeners(info);
	}

	@Override
	public void resourceRouted(ResourceRoutedInfo info) {
		if (doLog)
			stream.println(CommonState.getTime() + ") node " + getPastryId()
					+ " has routed resource " + info.getResource());
		notifyRoutedResourceListeners(info);
	}

}
