/*
 * Stores one vote as a JPA entity named VOTE, linking a user and a secret string to an election by
 * numeric id.
 */
package net.dalrovia.game.onebullet.domain;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity(name="VOTE")
public class VoteBean
{
    private UserBean user;
    /**
     * The key is the election id alone; the user and the secret are not part of it.
     */
    @Id
    private int electionId;
    private String secret;
    public int getElectionId()
    {
        return electionId;
    }
    public void setElectionId(int electionId)
    {
        this.electionId = electionId;
    }
    public String getSecret()
    {
        return secret;
    }
    public void setSecret(String secret)
    {
        this.secret = secret;
    }
    public UserBean getUser()
    {
        return user;
    }
    public void setUser(UserBean user)
    {
        this.user = user;
    }
}
