/*
 * Form object holding the name of a group to be created.
 */
package net.dalrovia.game.onebullet.web.controller.dto;

public class NewGroup
{
    private String m_name;

    public final String getName()
    {
        return m_name;
    }

    public final void setName(String name)
    {
        m_name = name;
    }

}
