package net.dalrovia.game.onebullet.domain;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

/**
 * A named group of users run by its admin.
 */
@Entity(name="USER_GROUP")
public class GroupBean
{
    @Id
    @GeneratedValue
    private long id;
    private String name;
    @ManyToOne
    private UserBean admin;
    /**
     * Fetched with the group, since the views show the members after the DAO's transaction ends.
     */
    @ManyToMany(fetch=FetchType.EAGER)
    private Set<UserBean> members;

    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public void setAdmin(UserBean admin)
    {
        this.admin = admin;
    }
    public Set<UserBean> getMembers()
    {
        return members;
    }
    public void setMembers(Set<UserBean> members)
    {
        this.members = members;
    }
}
