/*
 * Holds an election's state as a JPA entity named ELECTION, keyed by an int id. It records the
 * owning group by numeric id, a name, start and end timestamps, an administrator, an open flag,
 * the votes and a set of counters and percentages. Every accessor only reads or writes one field,
 * with no checks. Nothing in this class keeps the counters, percentages and vote list consistent
 * with one another, so whatever code sets them must keep them in step.
 */
package net.dalrovia.game.onebullet.domain;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity(name="ELECTION")
public class ElectionBean
{
    /**
     * There is no generation strategy on the key, so an id must be assigned before the entity is
     * stored.
     */
    @Id
    private int id;
    /**
     * The group is held as a bare int id, unlike the administrator, which is an object reference.
     */
    private int userGroupId;
    private String name;
    private Timestamp startDate;
    private Timestamp endDate;
    /**
     * Both list fields stay null until their setters are called, so readers must handle a null
     * list.
     */
    private List<VoteBean> votes;
    private UserBean administrator;
    private boolean open;

    /**
     * These counters start at zero, the int default, until set.
     */
    private int resultsSent;
    private int totalVotes;
    private int votesCast;
    private int suicideVotes;

    /**
     * The percentage fields default to 0.0, and this class does not fix whether they are fractions
     * of 1 or of 100.
     */
    private double turnoutPercentage;
    private double suicidePercentage;
    private int firstPlaceCount;
    private double winPercentage;
    private double nextPercentage;
    private List<UserBean> unsubscribedLosers;

    public List<UserBean> getUnsubscribedLosers()
    {
        return unsubscribedLosers;
    }
    public void setUnsubscribedLosers(List<UserBean> unsubscribedLosers)
    {
        this.unsubscribedLosers = unsubscribedLosers;
    }
    public double getSuicidePercentage()
    {
        return suicidePercentage;
    }
    public void setSuicidePercentage(double suicidePercentage)
    {
        this.suicidePercentage = suicidePercentage;
    }
    public double getTurnoutPercentage()
    {
        return turnoutPercentage;
    }
    public void setTurnoutPercentage(double turnoutPercentage)
    {
        this.turnoutPercentage = turnoutPercentage;
    }
    /**
     * The getter for this boolean uses the get prefix, which JavaBeans introspection accepts as
     * well as is, so the property name is still open.
     */
    public boolean getOpen()
    {
        return open;
    }
    public void setOpen(boolean open)
    {
        this.open = open;
    }
    public UserBean getAdministrator()
    {
        return administrator;
    }
    public void setAdministrator(UserBean administrator)
    {
        this.administrator = administrator;
    }
    public List<VoteBean> getVotes()
    {
        return votes;
    }
    public void setVotes(List<VoteBean> votes)
    {
        this.votes = votes;
    }
    public int getId()
    {
        return id;
    }
    public void setId(int id)
    {
        this.id = id;
    }
    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public Timestamp getEndDate()
    {
        return endDate;
    }
    public void setEndDate(Timestamp endDate)
    {
        this.endDate = endDate;
    }
    public Timestamp getStartDate()
    {
        return startDate;
    }
    public void setStartDate(Timestamp startDate)
    {
        this.startDate = startDate;
    }
    public int getUserGroupId()
    {
        return userGroupId;
    }
    public void setUserGroupId(int userGroupId)
    {
        this.userGroupId = userGroupId;
    }

    public int getSuicideVotes() {
        return suicideVotes;
    }
    public void setSuicideVotes(int suicideVotes) {
        this.suicideVotes = suicideVotes;
    }
    public int getTotalVotes() {
        return totalVotes;
    }
    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }
    public int getVotesCast() {
        return votesCast;
    }
    public void setVotesCast(int votesCast) {
        this.votesCast = votesCast;
    }
    public int getFirstPlaceCount() {
        return firstPlaceCount;
    }
    public void setFirstPlaceCount(int firstPlaceCount) {
        this.firstPlaceCount = firstPlaceCount;
    }
    public double getNextPercentage() {
        return nextPercentage;
    }
    public void setNextPercentage(double nextPercentage) {
        this.nextPercentage = nextPercentage;
    }
    public double getWinPercentage() {
        return winPercentage;
    }
    public void setWinPercentage(double winPercentage) {
        this.winPercentage = winPercentage;
    }
    public int getResultsSent() {
        return resultsSent;
    }
    public void setResultsSent(int resultsSent) {
        this.resultsSent = resultsSent;
    }
}
