/*
 * Declares the persistence operations the web layer uses: creating and merging users and groups,
 * finding users by Facebook id, and finding groups by admin or name.
 */
package net.dalrovia.game.onebullet.dao;

import java.util.List;

import net.dalrovia.game.onebullet.domain.GroupBean;
import net.dalrovia.game.onebullet.domain.UserBean;

public interface OneBulletDao
{
    void addGroup(GroupBean group);

    GroupBean saveGroup(GroupBean group);

    List<GroupBean> getGroupsForUser(UserBean admin);

    void createUser(UserBean user);

    void vote(UserBean currentUser, GroupBean group, UserBean loser);

    UserBean getUser(Long fbId);

    UserBean save(UserBean user);

    GroupBean getUserGroupByName(UserBean user, String groupName);
}
