/*
 * Stands in for the peer-to-peer simulator's event-driven engine: a queue of timed events, each
 * handed to a node's protocol (skipped while the node is not up) or running a control, in time
 * order (same time: the order they were added), until the end time.
 */
package peersim.edsim;

import java.util.PriorityQueue;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.Control;
import peersim.core.Node;

public class EDSimulator {
	private static class Event implements Comparable<Event> {
		final long time;
		final long seq;
		final Object event;
		final Node node;
		final int pid;
		final Control control;
		final long step;
		final long until;

		Event(long time, Object event, Node node, int pid, Control control, long step, long until) {
			this.time = time;
			this.seq = counter++;
			this.event = event;
			this.node = node;
			this.pid = pid;
			this.control = control;
			this.step = step;
			this.until = until;
		}

		public int compareTo(Event o) {
			return time != o.time ? Long.compare(time, o.time) : Long.compare(seq, o.seq);
		}
	}

	private static long counter;

	private static final PriorityQueue<Event> queue = new PriorityQueue<Event>();

	/** schedules the event for the node's protocol pid, delay time units from now */
	public static void add(long delay, Object event, Node node, int pid) {
		queue.add(new Event(CommonState.getTime() + delay, event, node, pid, null, 0, 0));
	}

	/** clears the queue and schedules every "control.NAME" */
	public static void reset() {
		queue.clear();
		for (String name : Configuration.getNames("control")) {
			String prefix = "control." + name;
			Control control = (Control) Configuration.getInstance(prefix);
			queue.add(new Event(Configuration.getLong(prefix + ".from", 0), null, null, -1, control,
					Configuration.getLong(prefix + ".step"), Configuration.getLong(prefix + ".until",
							Long.MAX_VALUE)));
		}
	}

	/** runs the events before the end time, or until a control asks to stop */
	public static void run() {
		while (!queue.isEmpty() && queue.peek().time < CommonState.getEndTime()) {
			Event e = queue.poll();
			CommonState.setTime(e.time);
			if (e.control != null) {
				if (e.control.execute())
					return;
				if (e.time + e.step < e.until)
					queue.add(new Event(e.time + e.step, null, null, -1, e.control, e.step, e.until));
			} else if (e.node.isUp())
				((EDProtocol) e.node.getProtocol(e.pid)).processEvent(e.node, e.pid, e.event);
		}
	}
}
