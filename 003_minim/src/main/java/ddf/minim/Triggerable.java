package ddf.minim;

/**
 * A <code>Triggerable</code> provides a way for a controller to pass on a trigger action.
 */
 
public interface Triggerable
{
	/** 
	 * Performs the triggered action.
	 */
	 
	void trigger();
}
