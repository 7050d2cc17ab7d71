package com.google.code.peersim.pastry.protocol;

/**
 * A resource published in the overlay under its Pastry id
 * 
 * @param <T>
 *            the type of the resource
 */
public class PastryResource<T> {
	private final PastryId resourceId;

	private final T resource;

	public PastryResource(PastryId resourceId, T resource) {
		this.resourceId = resourceId;
		this.resource = resource;
	}

	public PastryId getResourceId() {
		return resourceId;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PastryResource
				&& resourceId.equals(((PastryResource<?>) obj).resourceId);
	}

	@Override
	public int hashCode() {
		return resourceId.hashCode();
	}

	@Override
	public String toString() {
		return resource + " (" + resourceId + ")";
	}
}
