/*
 * Handles the new-group form. On submit it checks the name and the selected member ids, then
 * builds a group owned by the session's user and stores it. Every problem is added to the
 * BindException before any return, so the form can show all the messages at once. Member ids are
 * Facebook ids, and a local user is created for any id not yet known. Once the group is persisted,
 * the browser is redirected to the group list.
 */
package net.dalrovia.game.onebullet.web.controller;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.dalrovia.game.onebullet.dao.OneBulletDao;
import net.dalrovia.game.onebullet.domain.GroupBean;
import net.dalrovia.game.onebullet.domain.UserBean;
import net.dalrovia.game.onebullet.web.service.UserPresenceService;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CreateGroupController extends SimpleFormController
{
    private static final Logger log = Logger.getLogger(CreateGroupController.class);

    private UserPresenceService m_userPresenceService;
    private OneBulletDao m_oneBulletDao;

    @Override
    protected ModelAndView onSubmit(HttpServletRequest request,
            HttpServletResponse response, Object command, BindException errors) throws Exception
    {
        // When neither field was posted, the request is treated as a fresh visit and gets the
        // blank form instead of error messages.
        if (request.getParameter("ids[]") == null &&
            request.getParameter("name") == null)
            return showNewForm(request, response);

        UserBean user = m_userPresenceService.getUser(request.getSession());

        String groupName = ServletRequestUtils.getStringParameter(request, "name");
        if (!StringUtils.isEmpty(groupName))
        {
            // A name counts as a duplicate only among groups this same user administers.
            if (m_oneBulletDao.getUserGroupByName(user, groupName) != null)
            {
                log.error("Duplicate group name");
                errors.reject("new_group.duplicatename", "You already have a group with that name.");
            }
        }
        else
        {
            log.error("Missing group name");
            errors.reject("new_group.missing_name", "You must specify a name for the group.");
        }

        String[] ids = ServletRequestUtils.getStringParameters(request, "ids[]");
        if (ids == null || ids.length == 0)
        {
            log.error("Missing group members");
            errors.reject("new_group.missing_members", "You must choose at least one other member of the group.");
        }

        // Returning here also ensures the loop below runs only with a non-empty ids array.
        if (errors.hasErrors())
            return new ModelAndView(getFormView(), errors.getModel());

        GroupBean group = new GroupBean();
        group.setName(groupName);
        group.setAdmin(user);

        Set<UserBean> users = new HashSet<UserBean>();
        for (int i = 0; i < ids.length; i++)
        {
            // A value that is not a number throws NumberFormatException, which is not caught in
            // this method.
            long fbId = Long.parseLong(ids[i]);
            UserBean member = m_oneBulletDao.getUser(fbId);
            // Unknown ids get a new user persisted at once, before the group that will contain it.
            if (member == null)
            {
                member = new UserBean();
                member.setFacebookId(fbId);
                m_oneBulletDao.createUser(member);
            }
            users.add(member);
        }
        group.setMembers(users);

        // Persisting the group happens only after every member exists as a user.
        m_oneBulletDao.addGroup(group);

        return new ModelAndView("redirect:index.htm");
    }

    public final void setUserPresenceService(UserPresenceService userPresenceService)
    {
        m_userPresenceService = userPresenceService;
    }

    public void setOneBulletDao(OneBulletDao oneBulletDao)
    {
        m_oneBulletDao = oneBulletDao;
    }
}
