package com.google.code.peersim.pastry.controls;

import com.google.code.peersim.pastry.protocol.PastryId;
import com.google.code.peersim.pastry.protocol.PastryResource;

/**
 * The resources of the simulation: created with the hash of their name as Pastry id
 */
public class AssignedResources {
	/**
	 * @param name
	 *            the resource
	 * @return the resource under the hash of its name
	 */
	public static PastryResource<String> createResource(String name) {
		return new PastryResource<String>(PastryId.hash(name), name);
	}
}
