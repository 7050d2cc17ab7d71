/*
 * Implements those operations on Spring's JPA template, and the class-level @Transactional runs
 * each public method in a transaction. The create and add methods call persist, while the save
 * methods call merge and return the managed copy, so callers should keep using the returned
 * object. Lookups are JPQL queries with positional parameters against the entity names USER and
 * USER_GROUP.
 */
package net.dalrovia.game.onebullet.dao;

import java.util.List;

import net.dalrovia.game.onebullet.domain.GroupBean;
import net.dalrovia.game.onebullet.domain.UserBean;

import org.springframework.orm.jpa.support.JpaDaoSupport;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class OneBulletDaoImpl extends JpaDaoSupport implements OneBulletDao
{
    @SuppressWarnings("unchecked")
    @Override
    public List<GroupBean> getGroupsForUser(UserBean admin)
    {
        return getJpaTemplate().find("select g from USER_GROUP g where g.admin=?1", admin);
    }

    @Override
    public void addGroup(GroupBean group)
    {
        getJpaTemplate().persist(group);
    }

    @Override
    public void createUser(UserBean user)
    {
        getJpaTemplate().persist(user);
    }

    @Override
    public GroupBean saveGroup(GroupBean group)
    {
        return getJpaTemplate().merge(group);
    }

    @Override
    public void vote(UserBean voter, GroupBean group, UserBean chosen)
    {
    }

    @SuppressWarnings("unchecked")
    @Override
    public UserBean getUser(Long fbId)
    {
        List<UserBean> result = getJpaTemplate().find("select u from USER u where u.facebookId=?1", fbId);
        // An unknown Facebook id yields null rather than an exception; if several rows match, the
        // first returned is used.
        if (result.isEmpty())
            return null;
        return result.get(0);
    }

    @Override
    public UserBean save(UserBean user)
    {
        return getJpaTemplate().merge(user);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GroupBean getUserGroupByName(UserBean user, String groupName)
    {
        // Both admin and name must match, so two admins may each have a group with the same name.
        List<GroupBean> result = getJpaTemplate().find("select g from USER_GROUP g where g.admin=?1 and g.name=?2", user, groupName);
        return result.isEmpty() ? null : result.get(0);
    }
}
