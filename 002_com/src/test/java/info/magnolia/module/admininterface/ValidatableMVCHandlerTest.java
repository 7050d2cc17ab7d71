/*
 * Checks that a validating admin handler runs the named command method only after validate accepts
 * it. On refusal, execute returns "error" without calling the method. The collected messages are
 * joined, in the order added, into an HTML list in the context's exception attribute, and also in
 * msg unless msg is already set.
 */
package info.magnolia.module.admininterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import info.magnolia.context.Context;
import info.magnolia.context.MgnlContext;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ValidatableMVCHandlerTest {

	/** An admin page that refuses to delete without a job. */
	public static class JobsPage extends ValidatableMVCHandler {
		String ran;

		public JobsPage() {
			super("jobs", null, null);
		}

		@Override
		public boolean validate(String commandName, List<Exception> errors) {
			if (commandName.equals("delete")) {
				errors.add(new Exception("no job chosen"));
				errors.add(new Exception("not allowed"));
				// Returning false must stop execute before delete() runs, so ran stays null.
				return false;
			}
			return true;
		}

		public String show() {
			ran = "show";
			return "list";
		}

		public String delete() {
			ran = "delete";
			return "deleted";
		}
	}

	private final Context context = new Context();

	@Before
	public void newRequest() {
		// A fresh context per test keeps msg and exception from leaking between tests.
		MgnlContext.setInstance(context);
	}

	@Test
	public void runsAValidCommand() {
		JobsPage page = new JobsPage();
		assertEquals("list", page.execute("show"));
		assertEquals("show", page.ran);
		assertNull(context.getAttribute("msg"));
	}

	@Test
	public void showsTheErrorsOfAnInvalidCommand() {
		JobsPage page = new JobsPage();
		assertEquals("error", page.execute("delete"));
		assertNull(page.ran);
		assertEquals("<ul><li>no job chosen</li><li>not allowed</li></ul>", context.getAttribute("msg"));
		assertEquals("<ul><li>no job chosen</li><li>not allowed</li></ul>", context.getAttribute("exception"));
	}

	@Test
	public void keepsAnAlertSetEarlier() {
		// A msg set earlier is kept. Only exception receives the error list.
		context.setAttribute("msg", "saved", Context.LOCAL_SCOPE);
		assertEquals("error", new JobsPage().execute("delete"));
		assertEquals("saved", context.getAttribute("msg"));
		assertEquals("<ul><li>no job chosen</li><li>not allowed</li></ul>", context.getAttribute("exception"));
	}
}
