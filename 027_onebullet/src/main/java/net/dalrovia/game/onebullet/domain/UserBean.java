/*
 * A persistent user row with a generated key, an external numeric id, the last login's date and
 * time, and a login counter. Equality and hash code depend only on the external id, so two
 * instances with the same id are equal whatever their keys. A bean whose external id is null
 * equals no bean, itself included.
 */
package net.dalrovia.game.onebullet.domain;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A player, known by the Facebook id; two beans of the same Facebook id are the same user.
 */
@Entity(name="USER")
@Table(name="USERS")
public class UserBean
{
    @Id
    @GeneratedValue
    private long id;
    /**
     * A Long rather than a long, so it can be null until set.
     */
    private Long facebookId;
    /**
     * TIMESTAMP keeps both date and time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastLogin;
    /**
     * Starts at 0 and only changes through incLoginCount.
     */
    private int loginCount;

    public long getId()
    {
        return id;
    }
    public Long getFacebookId()
    {
        return facebookId;
    }
    public void setFacebookId(Long facebookId)
    {
        this.facebookId = facebookId;
    }
    public Date getLastLogin()
    {
        return lastLogin;
    }
    public void setLastLogin(Date lastLogin)
    {
        this.lastLogin = lastLogin;
    }
    public int getLoginCount()
    {
        return loginCount;
    }
    public void incLoginCount()
    {
        loginCount++;
    }

    @Override
    public boolean equals(Object o)
    {
        // Subclasses of UserBean with the same external id compare equal too.
        return o instanceof UserBean && facebookId != null && facebookId.equals(((UserBean)o).facebookId);
    }
    @Override
    public int hashCode()
    {
        // Returns 0 for a null id, consistent with equals, since such a bean equals nothing.
        return facebookId == null ? 0 : facebookId.hashCode();
    }
}
