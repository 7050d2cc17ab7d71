/*
 * Defines how web code records, reads, replaces and clears the logged-in user kept in an HTTP
 * session.
 */
package net.dalrovia.game.onebullet.web.service;

import javax.servlet.http.HttpSession;

import net.dalrovia.game.onebullet.domain.UserBean;

public interface UserPresenceService
{
  public boolean isLoggedIn(HttpSession session);
  
  public void logout(HttpSession session);
  
  public void login(HttpSession session, UserBean user);

  public UserBean getUser(HttpSession session);
  
  public void updateUser(HttpSession session, UserBean user);
}
