/*
 * Puts a validation step in front of command dispatch for templated admin handlers. The final
 * execute method first calls validate, which subclasses override to fill the error list and return
 * false. On failure, the messages are rendered as an HTML list into the exception and msg
 * attributes, and the "error" view name is returned instead of running the command.
 */
package info.magnolia.module.admininterface;

import info.magnolia.cms.util.AlertUtil;
import info.magnolia.context.Context;
import info.magnolia.context.MgnlContext;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ValidatableMVCHandler extends TemplatedMVCHandler {

	protected void showErrors(List<Exception> errors) {
		StringBuilder sb = new StringBuilder("<ul>");
		for (Exception e : errors) {
			sb.append("<li>").append(e.getMessage()).append("</li>");
		}
		sb.append("</ul>");
		// Each attribute is set only when AlertUtil reports none set yet, so an earlier alert in
		// the same request takes precedence over the validation list.
		if (!AlertUtil.isExceptionSet())
			MgnlContext.getInstance().setAttribute("exception", sb.toString(), Context.LOCAL_SCOPE);
		if (!AlertUtil.isMessageSet())
			MgnlContext.getInstance().setAttribute("msg", sb.toString(), Context.LOCAL_SCOPE);

	}

	public ValidatableMVCHandler(String name, HttpServletRequest request, HttpServletResponse response) {
		super(name, request, response);
	}

	/**
	 * By default every command is accepted. Overrides add Exceptions to errors and return false to
	 * block the command.
	 */
	public boolean validate(String commandName, List<Exception> errors) {
		return true;
	}

	@Override
	public final String execute(String commandName) {
		List<Exception> errors = new ArrayList<Exception>();
		// Only the return value decides; errors added while returning true are ignored.
		if (!validate(commandName, errors)) {
			log.warn("validate for command {} returned errors", commandName);
			showErrors(errors);
			return "error";
		}
		return super.execute(commandName);

	}
}
