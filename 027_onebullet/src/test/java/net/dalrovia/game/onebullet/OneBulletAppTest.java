/*
 * Starts one DispatcherServlet for all tests from the web app's configuration under
 * src/main/webapp. Each test drives it with mock requests carrying the signed user parameters.
 * Results are read from the last mock response and from attributes the controllers left on the
 * request, and the DAO bean from the same context checks what was stored. The servlet, context and
 * stored data are shared, so tests use different user ids. The tests cover login counting per
 * session, redirects for a missing user or app flag, group creation and listing, form errors, and
 * the login-failed page.
 */
package net.dalrovia.game.onebullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.dalrovia.game.onebullet.dao.OneBulletDao;
import net.dalrovia.game.onebullet.domain.GroupBean;
import net.dalrovia.game.onebullet.domain.UserBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Runs the web app's dispatcher from its own WEB-INF configuration; the views are not rendered,
 * their model is read from the forwarded request.
 */
public class OneBulletAppTest
{
    /**
     * Static, so every test works against the same context and data.
     */
    private static DispatcherServlet servlet;
    private static OneBulletDao dao;
    /**
     * Replaced by each call; helpers and asserts read the last one.
     */
    private MockHttpServletResponse response;

    @BeforeClass
    public static void start() throws Exception
    {
        servlet = new DispatcherServlet();
        // By DispatcherServlet's naming rule, the servlet name "onebullet" selects its context
        // file under WEB-INF.
        servlet.init(new MockServletConfig(new MockServletContext("src/main/webapp", new FileSystemResourceLoader()), "onebullet"));
        dao = servlet.getWebApplicationContext().getBean(OneBulletDao.class);
    }

    /** A request as the canvas sends it: the user's id, if any, and the app added. */
    private MockHttpServletRequest call(MockHttpSession session, String method, String uri, Long user, String... params) throws Exception
    {
        MockHttpServletRequest request = new MockHttpServletRequest(method, uri);
        request.setSession(session);
        // A null user sends neither parameter, so the request looks unsigned.
        if (user != null)
        {
            request.addParameter("fb_sig_user", user.toString());
            request.addParameter("fb_sig_added", "1");
        }
        // params are name and value pairs, so they must come in even numbers.
        for (int i = 0; i < params.length; i += 2)
            request.addParameter(params[i], params[i + 1]);
        response = new MockHttpServletResponse();
        // Runs the request synchronously; the response then records any forward or redirect.
        servlet.service(request, response);
        return request;
    }

    private List<String> listGroups(MockHttpSession session, long user) throws Exception
    {
        List<String> names = new ArrayList<String>();
        // Each group becomes its name followed by its member count, for example "Friends2".
        for (Object group : (List<?>)call(session, "GET", "/index.htm", user).getAttribute("groups"))
            names.add(((GroupBean)group).getName() + ((GroupBean)group).getMembers().size());
        return names;
    }

    private List<String> formErrors(MockHttpServletRequest request)
    {
        // A failing form is shown again rather than redirected; its global error codes come from
        // the binding result of "command".
        assertEquals("/WEB-INF/jsp/new_group.jsp", response.getForwardedUrl());
        List<String> codes = new ArrayList<String>();
        for (ObjectError error : ((BindingResult)request.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command")).getGlobalErrors())
            codes.add(error.getCode());
        return codes;
    }

    @Test
    public void signInCreatesTheAccountOnceAndStampsEachLogin() throws Exception
    {
        MockHttpSession session = new MockHttpSession();
        // The first request of a new session creates the account with a login count of 1.
        call(session, "GET", "/index.htm", 501L);
        assertEquals("/WEB-INF/jsp/index.jsp", response.getForwardedUrl());
        UserBean user = dao.getUser(501L);
        assertEquals(1, user.getLoginCount());
        assertNotNull(user.getLastLogin());

        // The same session does not count again, a new session does, and the account keeps its id.
        call(session, "GET", "/index.htm", 501L);
        assertEquals(1, dao.getUser(501L).getLoginCount());
        call(new MockHttpSession(), "GET", "/index.htm", 501L);
        assertEquals(2, dao.getUser(501L).getLoginCount());
        assertEquals(user.getId(), dao.getUser(501L).getId());
    }

    @Test
    public void withoutUserOrAddedAppThePageIsNotShown() throws Exception
    {
        call(new MockHttpSession(), "GET", "/index.htm", null);
        // The login redirect carries the page to return to as next=index.htm.
        assertTrue(response.getRedirectedUrl(), response.getRedirectedUrl().contains("login"));
        assertTrue(response.getRedirectedUrl(), response.getRedirectedUrl().endsWith("next=index.htm"));

        // A user id without fb_sig_added leads to an "add" redirect, and no user row is created.
        call(new MockHttpSession(), "GET", "/new_group.htm", null, "fb_sig_user", "502");
        assertTrue(response.getRedirectedUrl(), response.getRedirectedUrl().contains("add"));
        assertNull(response.getForwardedUrl());
        assertNull(dao.getUser(502L));
    }

    @Test
    public void createdGroupsAreListedForTheirAdminOnly() throws Exception
    {
        MockHttpSession ann = new MockHttpSession();
        MockHttpSession bob = new MockHttpSession();
        call(ann, "GET", "/new_group.htm", 511L);
        assertEquals("/WEB-INF/jsp/new_group.jsp", response.getForwardedUrl());
        // Makes 512 a known user before being added as a member.
        call(bob, "GET", "/index.htm", 512L);

        // Repeated ids[] give two members; success redirects to index.htm, and 513, unseen so far,
        // gets an account.
        call(ann, "POST", "/new_group.htm", 511L, "name", "Friends", "ids[]", "512", "ids[]", "513");
        assertEquals("index.htm", response.getRedirectedUrl());
        call(ann, "POST", "/new_group.htm", 511L, "name", "Work", "ids[]", "512");
        // A group name already used by another admin is accepted.
        call(bob, "POST", "/new_group.htm", 512L, "name", "Friends", "ids[]", "511");

        assertNotNull("a new member id becomes a user", dao.getUser(513L));
        // Each admin sees only their own groups.
        assertEquals(List.of("Friends2", "Work1"), listGroups(ann, 511L));
        assertEquals(List.of("Friends1"), listGroups(bob, 512L));
    }

    @Test
    public void eachFaultOfTheNewGroupIsReportedAndNothingSaved() throws Exception
    {
        MockHttpSession session = new MockHttpSession();
        // Creates Club so the second post below hits a duplicate name.
        call(session, "POST", "/new_group.htm", 521L, "name", "Club", "ids[]", "522");

        // Each faulty post yields exactly one error code, and the final listing shows that none of
        // them stored a group.
        assertEquals(List.of("new_group.missing_name"), formErrors(call(session, "POST", "/new_group.htm", 521L, "ids[]", "522")));
        assertEquals(List.of("new_group.duplicatename"), formErrors(call(session, "POST", "/new_group.htm", 521L, "name", "Club", "ids[]", "522")));
        assertEquals(List.of("new_group.missing_members"), formErrors(call(session, "POST", "/new_group.htm", 521L, "name", "Other")));
        assertEquals(List.of("Club1"), listGroups(session, 521L));
    }

    @Test
    public void loginFailedPageNeedsNoSignIn() throws Exception
    {
        // Reached with no user at all, yet served directly.
        call(new MockHttpSession(), "GET", "/login_failed.htm", null);
        assertEquals("/WEB-INF/jsp/login_failed.jsp", response.getForwardedUrl());
        // No Location header confirms there was no redirect.
        assertFalse(response.containsHeader("Location"));
    }
}
