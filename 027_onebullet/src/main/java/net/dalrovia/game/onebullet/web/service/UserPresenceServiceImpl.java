/*
 * Tracks the signed-in user in the HTTP session under two attributes: the user's ID, which alone
 * decides whether the session counts as logged in, and the user bean itself. login stamps the
 * bean's last-login time and login count, saves it through the DAO, then stores both attributes.
 * updateUser replaces the stored bean only when the session's ID matches the bean's, and logout
 * removes both attributes. Reads catch runtime exceptions from invalidated sessions and treat them
 * as no user. The DAO must be injected through setOneBulletDao before login is called.
 */
package net.dalrovia.game.onebullet.web.service;

import java.util.Date;

import javax.servlet.http.HttpSession;

import net.dalrovia.game.onebullet.dao.OneBulletDao;
import net.dalrovia.game.onebullet.domain.UserBean;

import org.apache.log4j.Logger;

public class UserPresenceServiceImpl implements UserPresenceService
{
  private static final Logger log = Logger.getLogger(UserPresenceServiceImpl.class);
    
  protected static final String USER_ID_SESSION_ATTR = "UserPresenceServiceImpl.USER_ID";
  protected static final String USER_SESSION_ATTR = "UserPresenceServiceImpl.USER";
  
  private OneBulletDao m_oneBulletDao;

  public boolean isLoggedIn(HttpSession session)
  {
    // A null or invalidated session throws a RuntimeException here, which is caught so the result
    // falls to false.
    Long userId = null;
    try
    {
      userId = (Long)session.getAttribute(USER_ID_SESSION_ATTR);
    }
    catch(RuntimeException e)
    {
      // we had an invalidated session
    }

    if (userId != null)
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  public void login(HttpSession session, UserBean user)
  {
    // The ID comes from the bean passed in, before the save, and that value is what the session
    // stores.
    long id = user.getId();
    
    user.setLastLogin(new Date());
    user.incLoginCount();
    user = m_oneBulletDao.save(user);
    
    // The ID is set only after the save, so a failing save leaves the session logged out.
    session.setAttribute(USER_ID_SESSION_ATTR, id);
    session.setAttribute(USER_SESSION_ATTR, user);
    
    log.info("User "+user+" has logged in.");
  }
  
  public void updateUser(HttpSession session, UserBean user)
  {
    if ( ! isLoggedIn(session))
    {
      throw new IllegalStateException("Not logged in on update");
    }
    
    Long userId = (Long)session.getAttribute(USER_ID_SESSION_ATTR);
    
    if (user.getId() != userId)
    {
      throw new IllegalStateException("User ID mismatch on update");
    }
    
    // Update the cached user in the session.
    session.setAttribute(USER_SESSION_ATTR, user);
  }
  
  public void logout(HttpSession session)
  {
    if (session == null)
    {
      return;
    }
    
    // Read before the attributes are removed so the log line can still name the user.
    Long userId = getUserId(session);
    
    try
    {
      session.removeAttribute(USER_ID_SESSION_ATTR);
      session.removeAttribute(USER_SESSION_ATTR);
    }
    catch(RuntimeException e)
    {
      // we had an invalidated session
    }
    
    if (userId != null)
    {
      log.info("User "+userId+" has logged out.");
    }
  }

  public UserBean getUser(HttpSession session)
  {
    UserBean user;
    // A null or invalidated session makes this read throw; that path returns null instead.
    try
    {
      user = (UserBean)session.getAttribute(USER_SESSION_ATTR);
    }
    catch(RuntimeException e)
    {
      log.warn("Bad session trying to get user ID");
      return null;
    }
    
    if (isLoggedIn(session))
    {
      return user;
    }
    else
    {
      return user;
    }
  }
  
  private Long getUserId(HttpSession session)
  {
    try
    {
      return (Long)session.getAttribute(USER_ID_SESSION_ATTR);
    }
    catch(RuntimeException e)
    {
      log.warn("Bad session trying to get user ID");
      return null;
    }
  }
  
  public void setOneBulletDao(OneBulletDao oneBulletDao)
  {
    m_oneBulletDao = oneBulletDao;
  }
}
