/*
 * Renders the index view with the groups whose admin is the session's user, querying the DAO on
 * each request.
 */
package net.dalrovia.game.onebullet.web.controller;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.dalrovia.game.onebullet.dao.OneBulletDao;
import net.dalrovia.game.onebullet.domain.GroupBean;
import net.dalrovia.game.onebullet.domain.UserBean;
import net.dalrovia.game.onebullet.web.service.UserPresenceService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class GroupListController extends AbstractController
{
    private static final Logger log = Logger.getLogger(GroupListController.class);

    private UserPresenceService m_userPresenceService;
    private OneBulletDao m_oneBulletDao;

    public GroupListController()
    {
        // Zero cache seconds makes the base controller send headers that prevent caching, so the
        // browser fetches the list again and does not reuse an old copy.
        setCacheSeconds(0);
    }

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request,
            HttpServletResponse response) {

        // The user is read from the session on each request rather than kept in a field, since one
        // controller instance serves all requests.
        UserBean user = m_userPresenceService.getUser(request.getSession());

        ModelAndView modelAndView = new ModelAndView("index");

        List<GroupBean> groups = m_oneBulletDao.getGroupsForUser(user);
        modelAndView.addObject("groups", groups);

        return modelAndView;
    }

    @Required
    public final void setUserPresenceService(UserPresenceService userPresenceService)
    {
        m_userPresenceService = userPresenceService;
    }

    public void setOneBulletDao(OneBulletDao oneBulletDao)
    {
        m_oneBulletDao = oneBulletDao;
    }


}
