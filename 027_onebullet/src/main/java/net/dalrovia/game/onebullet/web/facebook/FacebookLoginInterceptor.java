/*
 * Runs before handled requests to make sure the visitor is a Facebook user who has added the app,
 * and links that user to a local account and the session. It gets the user id from the Facebook
 * helper and lets the helper redirect to the login or add page when needed. It then looks the id
 * up through the DAO, creates a user if none exists, and records the login through the presence
 * service. A request with no Facebook id passes only if the session is already logged in;
 * otherwise it ends in a redirect to a failure page.
 */
package net.dalrovia.game.onebullet.web.facebook;

import com.google.code.facebookapi.FacebookWebappHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.dalrovia.game.onebullet.dao.OneBulletDao;
import net.dalrovia.game.onebullet.domain.UserBean;
import net.dalrovia.game.onebullet.web.service.UserPresenceService;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.ModelAndViewDefiningException;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class FacebookLoginInterceptor extends HandlerInterceptorAdapter
{
	private static final Logger log = Logger.getLogger(FacebookLoginInterceptor.class);

	private OneBulletDao m_oneBulletDao;

	private String m_callbackPath;
	private String m_apiKey;
	private String m_secret;

	private UserPresenceService m_userPresenceService;

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception
	{
		log.debug("URI " + request.getRequestURI() + " sId:" + request.getSession().getId());

		FacebookWebappHelper<Object> facebook = FacebookWebappHelper.newInstanceJaxb(request, response, m_apiKey, m_secret);
		Long fbId = facebook.getUser();
		// A true result means the helper has already sent a redirect, so returning false stops the
		// handler from running.
		if (facebook.requireLogin(getNextPath(request, "index.htm?login=true")))
		{
			log.info("Require login for " + fbId);
			return false;
		}
		// Check that the user has added the app
		if (!facebook.isAdded())
		{
			if (facebook.requireAdd(getNextPath(request, "index.htm?added=true")))
			{
				log.info("Require add for " + fbId);
				return false;
			}
		}
		if (fbId != null)
		{
			// The user has logged in and has allowed us access to her data,
			// according to the facebook library. But we may need to create them an account here
			UserBean fbUser = m_oneBulletDao.getUser(fbId);
			if (fbUser != null)
			{
				// Login is recorded only when the session lacks one, so later requests from the
				// same session skip it.
				if (!m_userPresenceService.isLoggedIn(request.getSession()))
				{
					log.info(String.format("Logging in %s", fbId));
					m_userPresenceService.login(request.getSession(), fbUser);
				}

				return true;
			}

			// Create a new user.
			fbUser = new UserBean();
			fbUser.setFacebookId(fbId);
			m_oneBulletDao.createUser(fbUser);
			log.info(String.format("Created new FB user %s", fbId));

			m_userPresenceService.login(request.getSession(), fbUser);
			return true;
		}

		// An error while checking presence is logged and treated as not logged in, which falls
		// through to the failure redirect.
		try
		{
			if (m_userPresenceService.isLoggedIn(request.getSession()))
			{
				return true;
			}
		}
		catch(RuntimeException e)
		{
			log.error("Unable to check if online", e);
		}

		// The ModelAndViewDefiningException thrown next makes Spring render its redirect in place
		// of the handler.
		log.warn(String.format(	"Login failed in request to %s referrer %s for %s",
								request.getRequestURI(), request.getHeader("referer"), fbId));

		// So, show a login failed screen
		throw new ModelAndViewDefiningException(new ModelAndView("redirect:/login_failed.htm"));
	}

	/**
	 * Builds the return target for Facebook from the part of the request path after the callback
	 * prefix, plus any query string. For example, with callback /app/ and request
	 * /app/vote.htm?x=1 it yields vote.htm?x=1. A path outside the prefix, or exactly equal to it,
	 * gets the given default.
	 */
	private String getNextPath(HttpServletRequest request, String defaultNext)
	{
		String requestURI = request.getRequestURI();
		if (requestURI.startsWith(m_callbackPath) && requestURI.length() > m_callbackPath.length())
		{
			String nextUrl = requestURI.substring(m_callbackPath.length());
			if (request.getQueryString() != null)
				nextUrl = nextUrl + "?" + request.getQueryString();
			return nextUrl;
		}
		return defaultNext;
	}

	public void setCallbackPath(String callbackPath)
	{
		m_callbackPath = callbackPath;
	}

	public void setApiKey(String apiKey)
	{
		m_apiKey = apiKey;
	}

	public void setSecret(String secret)
	{
		m_secret = secret;
	}

	public void setOneBulletDao(OneBulletDao oneBulletDao)
	{
		m_oneBulletDao = oneBulletDao;
	}

	public void setUserPresenceService(UserPresenceService userPresenceService)
	{
		m_userPresenceService = userPresenceService;
	}
}
