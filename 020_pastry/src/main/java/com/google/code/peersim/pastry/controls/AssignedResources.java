package com.google.code.peersim.pastry.controls;

import com.google.code.peersim.pastry.protocol.PastryId;
import com.google.code.peersim.pastry.protocol.PastryResource;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The resources of the simulation: created with the hash of their name as Pastry id, and
 * collected once they are assigned to a node
 */
public class AssignedResources {
	private static final Set<PastryResource<?>> assigned = new LinkedHashSet<PastryResource<?>>();

	/**
	 * @param name
	 *            the resource
	 * @return the resource under the hash of its name
	 */
	public static PastryResource<String> createResource(String name) {
		return new PastryResource<String>(PastryId.hash(name), name);
	}

	/**
	 * Collect a resource that has been assigned to a node
	 */
	public static void addAssignedResource(PastryResource<?> resource) {
		assigned.add(resource);
	}
}
